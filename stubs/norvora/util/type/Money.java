/*
 * Stand-in for the norvora platform's Money: an amount of money.
 */
package norvora.util.type;

import java.math.BigDecimal;

/**
 * An amount of money.
 */
public class Money implements Comparable<Money> {

  /** The amount. */
  private final BigDecimal amount;

  /**
   * @param amount the amount
   */
  public Money(final BigDecimal amount) {
    this.amount = amount;
  }

  /**
   * @param amount the amount
   */
  public Money(final double amount) {
    this(BigDecimal.valueOf(amount));
  }

  /**
   * @return the amount.
   */
  public double getValue() {
    return amount.doubleValue();
  }

  @Override
  public int compareTo(final Money other) {
    return amount.compareTo(other.amount);
  }

  @Override
  public boolean equals(final Object obj) {
    return obj instanceof Money && ((Money) obj).amount.compareTo(amount) == 0;
  }

  @Override
  public int hashCode() {
    return Double.hashCode(getValue());
  }

  /**
   * @return the amount in English form, such as "1234.5".
   */
  @Override
  public String toString() {
    return amount.toPlainString();
  }
}
