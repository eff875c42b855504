package norvora.datastore.facade.base;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Facade for retrieving Client-related information.
 * 
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public abstract class ClientDomainHierarchy implements
  norvora.datastore.facade.intf.ClientDomainHierarchy {

}
