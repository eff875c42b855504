/*
 * Stand-in for the norvora platform's CacheOperationException: a checked
 * error of a cache loader.
 */
package norvora.util.cache.exception;

/**
 * A cache loader failed.
 */
public class CacheOperationException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  /**
   * @param cause the loader's error
   */
  public CacheOperationException(final Throwable cause) {
    super(cause);
  }
}
