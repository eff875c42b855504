/*
 * Stand-in for the norvora platform's Blob: bytes passed in and out of a
 * facade.
 */
package norvora.util.type;

import java.util.Arrays;

/**
 * A block of bytes.
 */
public class Blob {

  /** An empty blob. */
  public static final Blob kEmptyBlob = new Blob(new byte[0]);

  /** The bytes. */
  private final byte[] bytes;

  /**
   * @param bytes the bytes, copied
   */
  public Blob(final byte[] bytes) {
    this.bytes = bytes.clone();
  }

  /**
   * @return a copy of the bytes.
   */
  public byte[] copyBytes() {
    return bytes.clone();
  }

  @Override
  public boolean equals(final Object obj) {
    return obj instanceof Blob && Arrays.equals(((Blob) obj).bytes, bytes);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(bytes);
  }
}
