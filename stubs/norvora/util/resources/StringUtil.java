/*
 * Stand-in for the norvora platform's StringUtil.
 */
package norvora.util.resources;

/**
 * String helpers.
 */
public final class StringUtil {

  private StringUtil() {
  }

  /**
   * @param s a string, or null
   * @return true when it is null or empty.
   */
  public static boolean isNullOrEmpty(final String s) {
    return s == null || s.isEmpty();
  }

  /**
   * Strips double quotes from both ends of a string.
   *
   * @param s the string
   * @return the string without its quotes.
   */
  public static String unquote(final String s) {
    return unquote(s, '"', '"');
  }

  /**
   * Strips the given quotes from both ends of a string, when both are there.
   *
   * @param s the string
   * @param open the opening quote
   * @param close the closing quote
   * @return the string without its quotes.
   */
  public static String unquote(final String s, final char open,
    final char close) {
    if (s.length() >= 2 && s.charAt(0) == open
      && s.charAt(s.length() - 1) == close) {
      return s.substring(1, s.length() - 1);
    }
    return s;
  }
}
