/*
 * Stand-in for the norvora platform's CustomFunctor: a rules function or
 * operator that keeps its parameters and computes its value each time it is
 * asked.
 */
package norvora.util.rules.functor;

import java.util.ArrayList;
import java.util.List;

import norvora.intelligentevidencegathering.message.IEG;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;

/**
 * A rules function.
 */
public abstract class CustomFunctor implements Adaptor {

  /** The parameters. */
  private final List<Adaptor> parameters = new ArrayList<Adaptor>();

  /**
   * @param parameters the parameters, in order
   */
  public void setParameters(final List<Adaptor> parameters) {
    this.parameters.clear();
    this.parameters.addAll(parameters);
  }

  /**
   * Drops the parameters.
   */
  public void clearParameters() {
    parameters.clear();
  }

  /**
   * @param index the parameter's position
   * @param p the evaluation context
   * @return the parameter's current value.
   */
  protected Adaptor parameter(final int index, final RulesParameters p)
    throws AppException, InformationalException {
    return parameters.get(index).getAdaptorValue(p);
  }

  /**
   * @return the current value of a boolean parameter.
   */
  protected boolean booleanParameter(final int index, final RulesParameters p)
    throws AppException, InformationalException {
    final Adaptor a = parameter(index, p);
    if (a instanceof Adaptor.BooleanAdaptor) {
      return ((Adaptor.BooleanAdaptor) a).getValue(p);
    }
    throw new AppException(IEG.ID_INVALID_DATATYPE).arg(String.valueOf(a));
  }

  /**
   * @return the first parameter compared with the second.
   */
  protected int compareParameters(final RulesParameters p)
    throws AppException, InformationalException {
    return parameter(0, p).compareTo(parameter(1, p), p);
  }

  /**
   * @return true when the first parameter equals the second.
   */
  protected boolean equalParameters(final RulesParameters p)
    throws AppException, InformationalException {
    return parameter(0, p).equals(parameter(1, p), p);
  }

  /**
   * @param a a number
   * @param b a number
   * @param sign 1 to add, -1 to subtract
   * @return whole sum when both are whole, else a decimal one.
   */
  protected static Adaptor add(final Adaptor a, final Adaptor b,
    final int sign, final RulesParameters p)
    throws AppException, InformationalException {
    if (a instanceof Adaptor.IntegerAdaptor
      && b instanceof Adaptor.IntegerAdaptor) {
      return AdaptorFactory.getIntegerAdaptor(
        ((Adaptor.IntegerAdaptor) a).getIntegerValue(p)
          + sign * ((Adaptor.IntegerAdaptor) b).getIntegerValue(p));
    } else if (a instanceof Adaptor.DoubleAdaptor
      && b instanceof Adaptor.DoubleAdaptor) {
      return AdaptorFactory.getDoubleAdaptor(
        ((Adaptor.DoubleAdaptor) a).getDoubleValue(p)
          + sign * ((Adaptor.DoubleAdaptor) b).getDoubleValue(p));
    }
    throw new AppException(IEG.ID_INVALID_DATATYPE).arg(String.valueOf(b));
  }

  /**
   * @param a a date or date and time
   * @param b a number of days
   * @param sign 1 to add, -1 to subtract
   * @return the date or date and time that many days later or earlier.
   */
  protected static Adaptor addDays(final Adaptor a, final Adaptor b,
    final int sign, final RulesParameters p)
    throws AppException, InformationalException {
    final int days = sign * (int) ((Adaptor.DoubleAdaptor) b).getDoubleValue(p);
    if (a instanceof Adaptor.DateAdaptor) {
      return AdaptorFactory.getDateAdaptor(
        ((Adaptor.DateAdaptor) a).getValue(p).addDays(days));
    }
    return AdaptorFactory.getDateTimeAdaptor(
      ((Adaptor.DateTimeAdaptor) a).getDateTime(p).addDays(days));
  }
}
