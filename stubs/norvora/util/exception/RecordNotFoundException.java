/*
 * Stand-in for the norvora platform's RecordNotFoundException: a read found
 * no row and no NotFoundIndicator was passed.
 */
package norvora.util.exception;

import norvora.util.message.CatEntry;

/**
 * A record that was read does not exist.
 */
public class RecordNotFoundException extends AppException {

  private static final long serialVersionUID = 1L;

  /**
   * @param catEntry the catalog entry of the error
   */
  public RecordNotFoundException(final CatEntry catEntry) {
    super(catEntry);
  }
}
