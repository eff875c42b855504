/*
 * Reads the domain XML from the datastore opened under the all-domains schema name and returns it
 * inside a new DomainHierarchy. Any exception from creating the factory, opening the datastore or
 * reading the XML is caught and rethrown as a DatastoreRuntimeException.
 */
package norvora.datastore.facade.impl;

import norvora.datastore.facade.struct.DomainHierarchy;
import norvora.datastore.impl.Datastore;
import norvora.datastore.impl.DatastoreFactory;
import norvora.datastore.impl.DatastoreRuntimeException;
import norvora.datastore.message.DATASTORE;
import norvora.datastore.validator.impl.ValidationConstants;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

public class ClientDomainHierarchy
  extends norvora.datastore.facade.base.ClientDomainHierarchy {

  @Override
  public DomainHierarchy get() throws AppException, InformationalException {

    // BEGIN CUSTOM CODE
    String domainsSchema = ValidationConstants.kAllDomainsSchemaName;

    DomainHierarchy domainHierarchy = new DomainHierarchy();

    try {
      DatastoreFactory df = DatastoreFactory.newInstance();
      Datastore ds = df.openDatastore(domainsSchema);
      domainHierarchy.document = ds.getDomainXML();

      return domainHierarchy;
    } catch (Exception e) {
      // The catch takes checked and runtime exceptions alike, so callers see only this unchecked
      // I/O message, built with the original exception passed along.
      throw new DatastoreRuntimeException(DATASTORE.RUN_IOEXCEPTION, e);
    }

    // END CUSTOM CODE

  }

}
