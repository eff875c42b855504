/*
 * Stand-in for the norvora platform's CustomFunctionAND: the operator &&,
 * evaluating its second operand only when the first is true.
 */
package norvora.util.rules.functor;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;

/**
 * the operator &amp;&amp;, evaluating its second operand only when the first is true.
 */
public class CustomFunctionAND extends CustomFunctor {

  @Override
  public Adaptor getAdaptorValue(final RulesParameters p)
    throws AppException, InformationalException {
    return AdaptorFactory.getBooleanAdaptor(booleanParameter(0, p)
      && booleanParameter(1, p));
  }
}
