/*
 * Stand-in for the norvora platform's CustomFunctionMINUS: the difference of two numbers.
 */
package norvora.util.rules.functor;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;

/**
 * the difference of two numbers.
 */
public class CustomFunctionMINUS extends CustomFunctor {

  @Override
  public Adaptor getAdaptorValue(final RulesParameters p)
    throws AppException, InformationalException {
    return add(parameter(0, p), parameter(1, p), -1, p);
  }
}
