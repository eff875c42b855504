package norvora.datastore.validator.impl;

import norvora.datastore.impl.DatastoreFormatException;
import norvora.datastore.impl.DomainType;
import norvora.datastore.message.DATASTOREFORMAT;

import org.apache.xerces.xs.XSObject;

/**
 * Validate that the namespace does not vary throughout the schema.
 */
class NamespaceValidator {

  /** The namespace, only set when we have detected one namespace */
  private String schemaNamespace;

  /** We flag when we have set the namespace to something (can be null!) */
  private boolean isNamespaceSet;

  /**
   * Get the namespace of the current schema.
   *
   * @return The target namespace of the current schema.
   */
  String getNamespace() {

    // Returns null both for a no-namespace schema and before any object was validated.
    return schemaNamespace;
  }

  /**
   * Validates that the namespace of an object matches the schema namespace.
   *
   * @param xsobj Object whose namespace is to be validated.
   */
  protected void validateNamespace(XSObject xsobj) {

    String ns = xsobj.getNamespace();

    // If we're processing BaseDomains, this is allowed
    if (DomainType.kBaseDomainsNS.equals(ns)) {
      return;
    }

    // If we're setting the namespace for the first time, we're good
    if (!isNamespaceSet) {
      schemaNamespace = ns;
      isNamespaceSet = true;
      return;
    }

    // We do not allow multiple namespaces
    if (schemaNamespace == null) {
      // Null is handled apart because equals cannot be called on a null schemaNamespace.
      if (ns == null) {
        return; // ok
      }
    } else {
      if (schemaNamespace.equals(ns)) {
        return; // ok
      }
    }

    // All other cases are errors
    throw new DatastoreFormatException(
      DATASTOREFORMAT.RUN_MULTIPLE_NAMESPACES);
  }

}
