/*
 * Declares operations on role records, each holding two long fields, roleA and roleB, in the same
 * DATASTORE_UID domain as an entity's entityID. Single rows are inserted, read and removed through
 * DatastoreEntityRoleKey; unlike DatastoreEntity there is no modify method. Multi-row searches
 * come in pairs: one form returns a whole list struct, the other returns nothing and instead takes
 * a ReadmultiOperation typed to the row struct.
 */
package norvora.datastore.entity.intf;

import norvora.datastore.entity.struct.DatastoreEntityDtls;
import norvora.datastore.entity.struct.DatastoreEntityDtlsList;
import norvora.datastore.entity.struct.DatastoreEntityRoleDtls;
import norvora.datastore.entity.struct.DatastoreEntityRoleDtlsList;
import norvora.datastore.entity.struct.DatastoreEntityRoleKey;
import norvora.datastore.entity.struct.DatastoreEntityRoleReadmultiKey1;
import norvora.datastore.entity.struct.DatastoreEntityRoleReadmultiKey2;
import norvora.datastore.entity.struct.SearchChildEntitiesKey;
import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;

@AccessLevel(AccessLevelType.INTERNAL)
@BizInterface(BizInterfaceType.ENTITY)
public interface DatastoreEntityRole {
  void	insert(DatastoreEntityRoleDtls dtls)throws AppException, InformationalException;
  DatastoreEntityRoleDtls 	read(DatastoreEntityRoleKey key)throws AppException, InformationalException;
  DatastoreEntityRoleDtls 	read(DatastoreEntityRoleKey key, boolean forUpdate)throws AppException, InformationalException;
  DatastoreEntityRoleDtls 	read(NotFoundIndicator notFoundIndicator, DatastoreEntityRoleKey key)throws AppException, InformationalException;
  DatastoreEntityRoleDtls 	read(NotFoundIndicator notFoundIndicator, DatastoreEntityRoleKey key, boolean forUpdate)throws AppException, InformationalException;
  void 	remove(DatastoreEntityRoleKey key)throws AppException, InformationalException;
  /**
   * searchRoleA and searchRoleB take different readmulti key structs, so each search has its own
   * input shape and the two cannot be swapped by passing the other key.
   */
  DatastoreEntityRoleDtlsList 	searchRoleA(DatastoreEntityRoleReadmultiKey1 key)throws AppException, InformationalException;
  void 	searchRoleA(DatastoreEntityRoleReadmultiKey1 key, ReadmultiOperation<DatastoreEntityRoleDtls> op)throws AppException, InformationalException;
  DatastoreEntityRoleDtlsList 	searchRoleB(DatastoreEntityRoleReadmultiKey2 key)throws AppException, InformationalException;
  void 	searchRoleB(DatastoreEntityRoleReadmultiKey2 key, ReadmultiOperation<DatastoreEntityRoleDtls> op)throws AppException, InformationalException;
  /**
   * Unlike the role searches, searchChildEntities yields DatastoreEntityDtls rows rather than role
   * rows, so its results share the types used by the DatastoreEntity interface.
   */
  DatastoreEntityDtlsList 	searchChildEntities(SearchChildEntitiesKey key)throws AppException, InformationalException;
  void 	searchChildEntities(SearchChildEntitiesKey key, ReadmultiOperation<DatastoreEntityDtls> op)throws AppException, InformationalException;
}
