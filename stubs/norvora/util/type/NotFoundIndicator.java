/*
 * Stand-in for the norvora platform's NotFoundIndicator: passed to a read,
 * it is set instead of raising RecordNotFoundException.
 */
package norvora.util.type;

/**
 * Tells whether a read found its record.
 */
public class NotFoundIndicator {

  /** Whether the record was not found. */
  private boolean notFound;

  /**
   * @return true when the read found no record.
   */
  public boolean isNotFound() {
    return notFound;
  }

  /**
   * @param notFound whether the read found no record
   */
  public void setNotFound(final boolean notFound) {
    this.notFound = notFound;
  }
}
