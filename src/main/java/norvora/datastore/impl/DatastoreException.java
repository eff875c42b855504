package norvora.datastore.impl;

import norvora.util.exception.AppException;
import norvora.util.message.CatEntry;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Datastore-wide checked exception.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public class DatastoreException extends Exception {

  /** Generated serial ID. */
  private static final long serialVersionUID = 1L;
  
  /** The message for this exception. */
  private Message message;
  
  /** Creates a new instance of this exception with the input message. */
  protected DatastoreException(CatEntry catEntry, Object... args) {
    this.message = new Message(catEntry, args);
  }

  /**  {@inheritDoc} */  
  @Override
  public String getMessage() {
    return message.getMessage();
  }
  
  /**  {@inheritDoc} */
  @Override
  public String getLocalizedMessage() {
    return message.getLocalizedMessage();
  }
  
  /** Get the norvora <code>AppException</code> for this message. */
  public AppException getAppException() {
    return message.getAppException();
  }
  
  
}
