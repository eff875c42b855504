/*
 * Stand-in for the norvora platform's StringUtils.
 */
package norvora.util.common.util;

/**
 * String helpers.
 */
public final class StringUtils {

  private StringUtils() {
  }

  /**
   * @param s a string, or null
   * @return true when it is null or empty.
   */
  public static boolean isNullOrEmpty(final String s) {
    return s == null || s.isEmpty();
  }
}
