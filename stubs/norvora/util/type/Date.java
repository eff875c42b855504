/*
 * Stand-in for the norvora platform's Date: a calendar date, held as the
 * milliseconds of its midnight in GMT.
 */
package norvora.util.type;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * A calendar date.
 */
public class Date implements Comparable<Date> {

  /** The time zone of the dates' midnights. */
  private static final TimeZone kGMT = TimeZone.getTimeZone("GMT");

  /** Milliseconds of the date's midnight. */
  private final long millis;

  /**
   * Today's date.
   */
  public Date() {
    this(System.currentTimeMillis());
  }

  /**
   * @param millis any moment of the date
   */
  public Date(final long millis) {
    final Calendar calendar = Calendar.getInstance(kGMT);
    calendar.setTimeInMillis(millis);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    this.millis = calendar.getTimeInMillis();
  }

  /**
   * @param iso the date as yyyyMMdd
   * @return the date.
   */
  public static Date fromISO8601(final String iso) {
    try {
      return new Date(format("yyyyMMdd").parse(iso).getTime());
    } catch (final ParseException e) {
      throw new IllegalArgumentException(iso, e);
    }
  }

  /**
   * @return the milliseconds of the date's midnight.
   */
  public long asLong() {
    return millis;
  }

  /**
   * @param days the number of days to add, negative to subtract
   * @return the date that many days later.
   */
  public Date addDays(final int days) {
    final Calendar calendar = Calendar.getInstance(kGMT);
    calendar.setTimeInMillis(millis);
    calendar.add(Calendar.DATE, days);
    return new Date(calendar.getTimeInMillis());
  }

  @Override
  public int compareTo(final Date other) {
    return Long.compare(millis, other.millis);
  }

  /**
   * @return the date as yyyyMMdd.
   */
  @Override
  public String toString() {
    return format("yyyyMMdd").format(new java.util.Date(millis));
  }

  /**
   * @param pattern a SimpleDateFormat pattern
   * @return a format of that pattern for the dates' time zone.
   */
  public static SimpleDateFormat format(final String pattern) {
    final SimpleDateFormat format = new SimpleDateFormat(pattern);
    format.setTimeZone(kGMT);
    return format;
  }
}
