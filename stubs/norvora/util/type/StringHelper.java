/*
 * Stand-in for the norvora platform's StringHelper.
 */
package norvora.util.type;

/**
 * String helpers.
 */
public final class StringHelper {

  private StringHelper() {
  }

  /**
   * @param s a string, or null
   * @return true when it is null or empty.
   */
  public static boolean isEmpty(final String s) {
    return s == null || s.isEmpty();
  }
}
