/*
 * Stand-in for the norvora platform's ReadmultiOperation.
 */
package norvora.util.dataaccess;

/**
 * Receives the rows of a read-multi operation.
 *
 * @param <T> the struct of a row
 */
public interface ReadmultiOperation<T> {

  /**
   * @param dtls one row
   * @return true to go on reading, false to stop.
   */
  boolean operation(T dtls);
}
