/*
 * Stand-in for the norvora platform's ByteArrayUtil.
 */
package norvora.util.resources;

import java.util.Base64;

/**
 * Base64 conversions.
 */
public final class ByteArrayUtil {

  private ByteArrayUtil() {
  }

  /**
   * @param bytes the bytes
   * @return them in base64.
   */
  public static String byteArrayToBase64EncodedString(final byte[] bytes) {
    return Base64.getEncoder().encodeToString(bytes);
  }

  /**
   * @param s base64 text
   * @return its bytes.
   */
  public static byte[] base64EncodedStringToByteArray(final String s) {
    return Base64.getMimeDecoder().decode(s);
  }
}
