package norvora.datastore.impl;

import norvora.util.exception.AppException;
import norvora.util.message.CatEntry;

/** Datastore errors detected at runtime. */
public class DatastoreRuntimeException extends RuntimeException {
  
  /** Generated serial ID. */
  private static final long serialVersionUID = 1L;

  /** The message for this exception. */
  private Message message;
  
  /** Creates a new instance of this exception. */
  public DatastoreRuntimeException(CatEntry catEntry, Object... args) {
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
  
  /** Returns the norvora <code>AppException</code> for this message. */
  public AppException getAppException() {
    return message.getAppException();
  }
 
}
