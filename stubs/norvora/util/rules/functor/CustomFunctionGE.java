/*
 * Stand-in for the norvora platform's CustomFunctionGE: the operator >=.
 */
package norvora.util.rules.functor;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;

/**
 * the operator &gt;=.
 */
public class CustomFunctionGE extends CustomFunctor {

  @Override
  public Adaptor getAdaptorValue(final RulesParameters p)
    throws AppException, InformationalException {
    return AdaptorFactory.getBooleanAdaptor(compareParameters(p) >= 0);
  }
}
