/*
 * Stand-in for the norvora platform's TransactionInfo.
 */
package norvora.util.transaction;

import norvora.util.resources.Configuration;

/**
 * Facts about the current transaction.
 */
public final class TransactionInfo {

  private TransactionInfo() {
  }

  /**
   * @return the program locale, from the property norvora.locale.
   */
  public static String getProgramLocale() {
    return Configuration.getProperty("norvora.locale");
  }

  /**
   * @return the identifier of the current thread's transaction.
   */
  public static int getIdentifierForThisThread() {
    return (int) Thread.currentThread().getId();
  }
}
