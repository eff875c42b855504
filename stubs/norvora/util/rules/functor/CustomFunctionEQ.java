/*
 * Stand-in for the norvora platform's CustomFunctionEQ: the operator ==.
 */
package norvora.util.rules.functor;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;

/**
 * the operator ==.
 */
public class CustomFunctionEQ extends CustomFunctor {

  @Override
  public Adaptor getAdaptorValue(final RulesParameters p)
    throws AppException, InformationalException {
    return AdaptorFactory.getBooleanAdaptor(equalParameters(p));
  }
}
