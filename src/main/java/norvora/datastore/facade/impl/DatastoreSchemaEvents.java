package norvora.datastore.facade.impl;

import norvora.datastore.entity.struct.DatastoreSchemaKey;
import norvora.datastore.facade.struct.DatastoreSchemaDetails;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

/**
 * This interface allows customers to add extra behaviour to datastore schema create or remove operations.
 * norvora.datastore.facade.impl.DatastoreSchema#createSchema and norvora.datastore.facade.impl.DatastoreSchema#removeSchema 
 * dispatch datastore create and remove schema events which are received by the implementing class.
 */
public interface DatastoreSchemaEvents {
	void createSchema(DatastoreSchemaDetails datastoreSchemaDetails) throws AppException, InformationalException ;
	void removeSchema(DatastoreSchemaKey key) throws AppException, InformationalException ;
}
