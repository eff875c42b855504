/*
 * Stand-in for the norvora platform's Money: an amount of money.
 */
package norvora.util.type;

import java.math.BigDecimal;

/**
 * An amount of money.
 */
public class Money {

  /** The amount. */
  private final BigDecimal amount;

  /**
   * @param amount the amount
   */
  public Money(final BigDecimal amount) {
    this.amount = amount;
  }

  /**
   * @return the amount.
   */
  public double getValue() {
    return amount.doubleValue();
  }

  /**
   * @return the amount in English form, such as "1234.5".
   */
  @Override
  public String toString() {
    return amount.toPlainString();
  }
}
