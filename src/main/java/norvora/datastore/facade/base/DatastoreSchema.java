package norvora.datastore.facade.base;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Facade for querying and updating information held in the Datastore Schema.
 * 
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public abstract class DatastoreSchema implements
  norvora.datastore.facade.intf.DatastoreSchema {

}
