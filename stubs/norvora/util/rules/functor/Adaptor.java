/*
 * Stand-in for the norvora platform's rules Adaptor: a value of a rules
 * expression, computed each time it is asked.
 */
package norvora.util.rules.functor;

import norvora.intelligentevidencegathering.message.IEG;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;
import norvora.util.type.Date;
import norvora.util.type.DateTime;

/**
 * A value of a rules expression.
 */
public interface Adaptor {

  /**
   * @param rulesParameters the evaluation context
   * @return the adaptor holding this value now.
   */
  Adaptor getAdaptorValue(RulesParameters rulesParameters)
    throws AppException, InformationalException;

  /**
   * @param adaptor the value compared with
   * @param rulesParameters the evaluation context
   * @return below, at or above 0 as this value is less than, equal to or
   * greater than the other.
   * @throws AppException when the values cannot be compared
   */
  default int compareTo(final Adaptor adaptor,
    final RulesParameters rulesParameters)
    throws AppException, InformationalException {
    throw new AppException(IEG.ID_INVALID_DATATYPE)
      .arg(String.valueOf(adaptor));
  }

  /**
   * @param adaptor the value compared with
   * @param rulesParameters the evaluation context
   * @return true when the values are equal.
   */
  default boolean equals(final Adaptor adaptor,
    final RulesParameters rulesParameters)
    throws AppException, InformationalException {
    return compareTo(adaptor, rulesParameters) == 0;
  }

  /** A boolean value. */
  interface BooleanAdaptor extends Adaptor {

    /** @return the value. */
    boolean getValue(RulesParameters rulesParameters)
      throws AppException, InformationalException;
  }

  /** A string value. */
  interface StringAdaptor extends Adaptor {

    /** @return the value. */
    String getStringValue(RulesParameters rulesParameters)
      throws AppException, InformationalException;
  }

  /** A number. */
  interface DoubleAdaptor extends Adaptor {

    /** @return the value. */
    double getDoubleValue(RulesParameters rulesParameters)
      throws AppException, InformationalException;
  }

  /** A whole number. */
  interface LongAdaptor extends DoubleAdaptor {

    /** @return the value. */
    long getLongValue(RulesParameters rulesParameters)
      throws AppException, InformationalException;
  }

  /** A whole number of 32 bits or less. */
  interface IntegerAdaptor extends LongAdaptor {

    /** @return the value. */
    int getIntegerValue(RulesParameters rulesParameters)
      throws AppException, InformationalException;
  }

  /** An amount of money. */
  interface MoneyAdaptor extends DoubleAdaptor {
  }

  /** A date and time. */
  interface DateTimeAdaptor extends Adaptor {

    /** @return the value. */
    DateTime getDateTime(RulesParameters rulesParameters)
      throws AppException, InformationalException;
  }

  /** A date. */
  interface DateAdaptor extends DateTimeAdaptor {

    /** @return the value. */
    Date getValue(RulesParameters rulesParameters)
      throws AppException, InformationalException;
  }
}
