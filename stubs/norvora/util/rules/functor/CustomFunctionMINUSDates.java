/*
 * Stand-in for the norvora platform's CustomFunctionMINUSDates: a date less a number of days.
 */
package norvora.util.rules.functor;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;

/**
 * a date less a number of days.
 */
public class CustomFunctionMINUSDates extends CustomFunctor {

  @Override
  public Adaptor getAdaptorValue(final RulesParameters p)
    throws AppException, InformationalException {
    return addDays(parameter(0, p), parameter(1, p), -1, p);
  }
}
