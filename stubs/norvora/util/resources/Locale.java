/*
 * Stand-in for the norvora platform's Locale helpers.
 */
package norvora.util.resources;

import norvora.util.type.Date;

/**
 * Locale formatting.
 */
public final class Locale {

  private Locale() {
  }

  /**
   * @param date the date
   * @param pattern a SimpleDateFormat pattern
   * @return the date in that pattern.
   */
  public static String getFormattedDate(final Date date, final String pattern) {
    return Date.format(pattern).format(new java.util.Date(date.asLong()));
  }
}
