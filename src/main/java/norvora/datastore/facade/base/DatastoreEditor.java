package norvora.datastore.facade.base;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * A web-based tool for browsing and editing data held in Datastore.
 * 
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public abstract class DatastoreEditor implements
  norvora.datastore.facade.intf.DatastoreEditor {

}
