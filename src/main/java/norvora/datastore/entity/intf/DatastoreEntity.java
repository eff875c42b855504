/*
 * Declares the row operations for one entity record, carried in DatastoreEntityDtls and keyed by
 * the single long entityID in DatastoreEntityKey: insert, four read overloads, modify, remove and
 * a second insert method, insertNoAutoID. Every method declares both AppException and
 * InformationalException, so callers must handle both.
 */
package norvora.datastore.entity.intf;

import norvora.datastore.entity.struct.DatastoreEntityDtls;
import norvora.datastore.entity.struct.DatastoreEntityKey;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;

@AccessLevel(AccessLevelType.INTERNAL)
@BizInterface(BizInterfaceType.ENTITY)
public interface DatastoreEntity {
  void	insert(DatastoreEntityDtls dtls)throws AppException, InformationalException;
  DatastoreEntityDtls 	read(DatastoreEntityKey key)throws AppException, InformationalException;
  /**
   * The read overloads differ only by an optional NotFoundIndicator passed first and an optional
   * forUpdate flag passed last; the one-argument form takes neither.
   */
  DatastoreEntityDtls 	read(DatastoreEntityKey key, boolean forUpdate)throws AppException, InformationalException;
  DatastoreEntityDtls 	read(NotFoundIndicator notFoundIndicator, DatastoreEntityKey key)throws AppException, InformationalException;
  DatastoreEntityDtls 	read(NotFoundIndicator notFoundIndicator, DatastoreEntityKey key, boolean forUpdate)throws AppException, InformationalException;
  void 	modify(DatastoreEntityKey key, DatastoreEntityDtls dtls)throws AppException, InformationalException;
  void 	remove(DatastoreEntityKey key)throws AppException, InformationalException;
  void	insertNoAutoID(DatastoreEntityDtls dtls)throws AppException, InformationalException;
}
