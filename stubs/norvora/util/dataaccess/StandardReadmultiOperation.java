/*
 * Stand-in for the norvora platform's StandardReadmultiOperation.
 */
package norvora.util.dataaccess;

import norvora.util.type.ValueList;

/**
 * Adds each row to a list.
 *
 * @param <T> the struct of a row
 */
public class StandardReadmultiOperation<T> implements ReadmultiOperation<T> {

  /** The most rows to read; 0 for no limit. */
  private final int maxRows;

  /** The list the rows go into. */
  private final ValueList<T> target;

  /**
   * @param maxRows the most rows to read; 0 for no limit
   * @param target the list the rows go into
   * @param forUpdate whether the rows are read for update
   */
  public StandardReadmultiOperation(final int maxRows,
    final ValueList<T> target, final boolean forUpdate) {
    this.maxRows = maxRows;
    this.target = target;
  }

  @Override
  public boolean operation(final T dtls) {
    target.add(dtls);
    return maxRows == 0 || target.size() < maxRows;
  }
}
