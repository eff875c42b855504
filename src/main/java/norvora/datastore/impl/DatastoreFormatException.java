package norvora.datastore.impl;

import norvora.datastore.message.DATASTOREFORMAT;
import norvora.util.message.CatEntry;

import org.apache.xerces.xs.XSAttributeDeclaration;
import org.apache.xerces.xs.XSElementDeclaration;
import org.apache.xerces.xs.XSTypeDefinition;

/**
 * XML Datastore format exception.
 * <p>
 * This exception is thrown when the format of the datastore
 * could not be handled.
 * </p>
 *
 */
public class DatastoreFormatException extends DatastoreRuntimeException {
  
  /**
   * An exception object can be serialized, so define a stream unique
   * version identifier.
   */
  private static final long serialVersionUID = 1L;

  /** Creates a new instance of format runtime exception. */
  public DatastoreFormatException(CatEntry reason) {
    super(reason);
  }
  
  /** Creates a new instance of format runtime exception. */
  public DatastoreFormatException(CatEntry reason, Throwable e) {
    super(reason, e);
  }
  
  /** Creates a new instance of format runtime exception. */
  public DatastoreFormatException(XSTypeDefinition domain, CatEntry reason) {
    super(DATASTOREFORMAT.RUN_DOMAIN, domain.getName(), reason);
  }
  
  /** Creates a new instance of format runtime exception. */
  public DatastoreFormatException(XSElementDeclaration elem, CatEntry reason) {
    super(DATASTOREFORMAT.RUN_ELEM, elem.getName(), reason);
  }
  
  /** Creates a new instance of format runtime exception. */
  public DatastoreFormatException(XSElementDeclaration elem,
      XSAttributeDeclaration attribute, CatEntry reason) {
    super(DATASTOREFORMAT.RUN_ELEM_ATTR, elem.getName(), attribute.getName(),
        reason);
  }
  
  

}
