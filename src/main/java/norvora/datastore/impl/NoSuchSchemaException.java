package norvora.datastore.impl;

import norvora.datastore.message.DATASTORE;

/** Exception thrown when the schema cannot be found. */
public class NoSuchSchemaException extends Exception {
  
  /**
   * An exception object can be serialized, so define a stream unique
   * version identifier.
   */
  private static final long serialVersionUID = 1L;
  
  /** Create the exception with the schema name. */
  public NoSuchSchemaException(String schemaName) {
    super(new Message(DATASTORE.RUN_NOSUCHSCHEMA, schemaName).getMessage());
  }
  
}
