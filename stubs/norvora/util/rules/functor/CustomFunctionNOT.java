/*
 * Stand-in for the norvora platform's CustomFunctionNOT: the operator !.
 */
package norvora.util.rules.functor;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;

/**
 * the operator !.
 */
public class CustomFunctionNOT extends CustomFunctor {

  @Override
  public Adaptor getAdaptorValue(final RulesParameters p)
    throws AppException, InformationalException {
    return AdaptorFactory.getBooleanAdaptor(!booleanParameter(0, p));
  }
}
