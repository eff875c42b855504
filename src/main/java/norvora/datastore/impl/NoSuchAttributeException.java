package norvora.datastore.impl;

import norvora.datastore.message.DATASTORE;

/** Exception for a field not defined in the datastore. */
public class NoSuchAttributeException extends DatastoreRuntimeException {
    
  /**
   * An exception object can be serialized, so define a stream unique
   * version identifier.
   */
  private static final long serialVersionUID = 1L;

  /** Creates the exception for the named attribute of the given entity. */
  public NoSuchAttributeException(Entity entity, String attributeName) {
    super(DATASTORE.RUN_NOSUCHATTRIBUTE,
        attributeName, entity==null ? null : entity.getEntityType().getName());
  }
  
}
