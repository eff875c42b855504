/*
 * Stand-in for the norvora platform's AdaptorFactory: adaptors of constant
 * values.
 */
package norvora.util.rules.functor;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;
import norvora.util.type.Date;
import norvora.util.type.DateTime;

/**
 * Makes adaptors of constant values.
 */
public final class AdaptorFactory {

  private AdaptorFactory() {
  }

  /** @return an adaptor of the value. */
  public static Adaptor.BooleanAdaptor getBooleanAdaptor(final Boolean value) {
    return new BooleanConstant(value);
  }

  /** @return an adaptor of the value. */
  public static Adaptor.StringAdaptor getStringAdaptor(final String value) {
    return new StringConstant(value);
  }

  /** @return an adaptor of the value. */
  public static Adaptor.DateAdaptor getDateAdaptor(final Date value) {
    return new DateConstant(value);
  }

  /** @return an adaptor of the value. */
  public static Adaptor.DateTimeAdaptor getDateTimeAdaptor(
    final DateTime value) {
    return new DateTimeConstant(value);
  }

  /** @return an adaptor of the value. */
  public static Adaptor.IntegerAdaptor getIntegerAdaptor(final Integer value) {
    return new IntegerConstant(value);
  }

  /** @return an adaptor of the value. */
  public static Adaptor.DoubleAdaptor getDoubleAdaptor(final Double value) {
    return new DoubleConstant(value);
  }

  /**
   * A constant value, compared with another value of its kind.
   */
  private abstract static class Constant implements Adaptor {

    /** The value. */
    final Object value;

    Constant(final Object value) {
      this.value = value;
    }

    @Override
    public Adaptor getAdaptorValue(final RulesParameters p) {
      return this;
    }

    @Override
    public int compareTo(final Adaptor other, final RulesParameters p)
      throws AppException, InformationalException {
      if (value instanceof Number && other instanceof Adaptor.DoubleAdaptor) {
        return Double.compare(((Number) value).doubleValue(),
          ((Adaptor.DoubleAdaptor) other).getDoubleValue(p));
      } else if (value instanceof String
        && other instanceof Adaptor.StringAdaptor) {
        return ((String) value).compareTo(
          ((Adaptor.StringAdaptor) other).getStringValue(p));
      } else if (this instanceof Adaptor.DateTimeAdaptor
        && other instanceof Adaptor.DateTimeAdaptor) {
        return ((Adaptor.DateTimeAdaptor) this).getDateTime(p).compareTo(
          ((Adaptor.DateTimeAdaptor) other).getDateTime(p));
      } else if (value instanceof Boolean
        && other instanceof Adaptor.BooleanAdaptor) {
        return Boolean.compare((Boolean) value,
          ((Adaptor.BooleanAdaptor) other).getValue(p));
      }
      return Adaptor.super.compareTo(other, p);
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /** A boolean constant. */
  private static final class BooleanConstant extends Constant
    implements Adaptor.BooleanAdaptor {

    BooleanConstant(final Boolean value) {
      super(value);
    }

    @Override
    public boolean getValue(final RulesParameters p) {
      return (Boolean) value;
    }
  }

  /** A string constant. */
  private static final class StringConstant extends Constant
    implements Adaptor.StringAdaptor {

    StringConstant(final String value) {
      super(value);
    }

    @Override
    public String getStringValue(final RulesParameters p) {
      return (String) value;
    }
  }

  /** A number constant. */
  private static class DoubleConstant extends Constant
    implements Adaptor.DoubleAdaptor {

    DoubleConstant(final Number value) {
      super(value);
    }

    @Override
    public double getDoubleValue(final RulesParameters p) {
      return ((Number) value).doubleValue();
    }
  }

  /** A whole number constant. */
  private static final class IntegerConstant extends DoubleConstant
    implements Adaptor.IntegerAdaptor {

    IntegerConstant(final Integer value) {
      super(value);
    }

    @Override
    public long getLongValue(final RulesParameters p) {
      return ((Number) value).longValue();
    }

    @Override
    public int getIntegerValue(final RulesParameters p) {
      return ((Number) value).intValue();
    }
  }

  /** A date and time constant. */
  private static class DateTimeConstant extends Constant
    implements Adaptor.DateTimeAdaptor {

    DateTimeConstant(final Object value) {
      super(value);
    }

    @Override
    public DateTime getDateTime(final RulesParameters p) {
      return (DateTime) value;
    }
  }

  /** A date constant. */
  private static final class DateConstant extends Constant
    implements Adaptor.DateAdaptor {

    DateConstant(final Date value) {
      super(value);
    }

    @Override
    public Date getValue(final RulesParameters p) {
      return (Date) value;
    }

    @Override
    public DateTime getDateTime(final RulesParameters p) {
      return new DateTime(((Date) value).asLong());
    }
  }
}
