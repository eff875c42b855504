/*
 * Stand-in for the norvora platform's CustomFunctionUNARYMINUS: a number negated.
 */
package norvora.util.rules.functor;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;

/**
 * a number negated.
 */
public class CustomFunctionUNARYMINUS extends CustomFunctor {

  @Override
  public Adaptor getAdaptorValue(final RulesParameters p)
    throws AppException, InformationalException {
    return add(AdaptorFactory.getIntegerAdaptor(0), parameter(0, p), -1, p);
  }
}
