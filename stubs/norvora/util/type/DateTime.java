/*
 * Stand-in for the norvora platform's DateTime: a moment, to the second.
 */
package norvora.util.type;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * A date and time.
 */
public class DateTime implements Comparable<DateTime> {

  /** The ISO 8601 form used by the datastore. */
  private static final String kFormat = "yyyyMMdd'T'HHmmss";

  /** Milliseconds since the epoch. */
  private final long millis;

  /**
   * @param millis milliseconds since the epoch
   */
  public DateTime(final long millis) {
    this.millis = millis;
  }

  /**
   * @param iso the moment as yyyyMMddTHHmmss in the default time zone
   * @return the moment.
   */
  public static DateTime fromISO8601(final String iso) {
    try {
      return new DateTime(new SimpleDateFormat(kFormat).parse(iso).getTime());
    } catch (final ParseException e) {
      throw new IllegalArgumentException(iso, e);
    }
  }

  /**
   * @return milliseconds since the epoch.
   */
  public long asLong() {
    return millis;
  }

  /**
   * @param days the number of days to add, negative to subtract
   * @return the moment that many days later.
   */
  public DateTime addDays(final int days) {
    return new DateTime(millis + days * 86400000L);
  }

  @Override
  public int compareTo(final DateTime other) {
    return Long.compare(millis, other.millis);
  }

  /**
   * @return the moment as yyyyMMddTHHmmss.
   */
  @Override
  public String toString() {
    return new SimpleDateFormat(kFormat).format(new java.util.Date(millis));
  }
}
