/*
 * Stand-in for the norvora platform's Blob: bytes passed in and out of a
 * facade.
 */
package norvora.util.type;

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
}
