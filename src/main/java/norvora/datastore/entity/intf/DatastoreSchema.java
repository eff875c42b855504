/*
 * Declares storage operations for schema records held in DatastoreSchemaDtls and keyed by the
 * String schemaName in DatastoreSchemaKey. Besides insert, the read overloads, modify and remove,
 * it offers readAll over the stored rows and several searches that return DatastoreSchemaDetails
 * rather than the stored Dtls struct. Each multi-row query has a list-returning form and a void
 * form taking a ReadmultiOperation typed to its row struct. All methods declare AppException and
 * InformationalException.
 */
package norvora.datastore.entity.intf;

import norvora.datastore.entity.struct.DatastoreSchemaDetails;
import norvora.datastore.entity.struct.DatastoreSchemaDetailsList;
import norvora.datastore.entity.struct.DatastoreSchemaDtls;
import norvora.datastore.entity.struct.DatastoreSchemaDtlsList;
import norvora.datastore.entity.struct.DatastoreSchemaKey;
import norvora.datastore.entity.struct.DatastoreSchemaLocaleKey;
import norvora.datastore.entity.struct.DatastoreSchemaSearchByTypeKey;
import norvora.datastore.entity.struct.DatastoreSchemaSearchKey;
import norvora.datastore.entity.struct.DatastoreSchemaTranslationSearchKey;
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
public interface DatastoreSchema {
  void	insert(DatastoreSchemaDtls dtls)throws AppException, InformationalException;
  DatastoreSchemaDtls 	read(DatastoreSchemaKey key)throws AppException, InformationalException;
  DatastoreSchemaDtls 	read(DatastoreSchemaKey key, boolean forUpdate)throws AppException, InformationalException;
  DatastoreSchemaDtls 	read(NotFoundIndicator notFoundIndicator, DatastoreSchemaKey key)throws AppException, InformationalException;
  DatastoreSchemaDtls 	read(NotFoundIndicator notFoundIndicator, DatastoreSchemaKey key, boolean forUpdate)throws AppException, InformationalException;
  void 	modify(DatastoreSchemaKey key, DatastoreSchemaDtls dtls)throws AppException, InformationalException;
  void 	remove(DatastoreSchemaKey key)throws AppException, InformationalException;
  /**
   * readAll takes no key, so it is the only query here without a filter argument; its callback
   * form returns nothing, so results reach the caller only through op.
   */
  DatastoreSchemaDtlsList readAll()throws AppException, InformationalException;
  void readAll(ReadmultiOperation<DatastoreSchemaDtls> op) throws AppException, InformationalException;
  /**
   * searchAllSchemas is filtered by a DatastoreSchemaLocaleKey, unlike readAll, and yields
   * DatastoreSchemaDetails instead of DatastoreSchemaDtls.
   */
  DatastoreSchemaDetailsList searchAllSchemas(DatastoreSchemaLocaleKey key)throws AppException, InformationalException;
  void 	searchAllSchemas(DatastoreSchemaLocaleKey key, ReadmultiOperation<DatastoreSchemaDetails> op)throws AppException, InformationalException;
  /**
   * readSchema and searchBySchemaName share DatastoreSchemaSearchKey: readSchema returns a single
   * DatastoreSchemaDetails while searchBySchemaName returns a list, so pick by how many rows the
   * caller expects back.
   */
  DatastoreSchemaDetails readSchema(DatastoreSchemaSearchKey key)throws AppException, InformationalException;
  DatastoreSchemaDetailsList searchBySchemaName(DatastoreSchemaSearchKey key)throws AppException, InformationalException;
  void 	searchBySchemaName(DatastoreSchemaSearchKey key, ReadmultiOperation<DatastoreSchemaDetails> op)throws AppException, InformationalException;
  /**
   * The display-name search takes DatastoreSchemaTranslationSearchKey, the same key type that
   * DatastoreSchemaTranslation uses for searchSchemasForTranslation.
   */
  DatastoreSchemaDetailsList searchBySchemaDisplayName(DatastoreSchemaTranslationSearchKey key)throws AppException, InformationalException;
  void 	searchBySchemaDisplayName(DatastoreSchemaTranslationSearchKey key, ReadmultiOperation<DatastoreSchemaDetails> op)throws AppException, InformationalException;
  DatastoreSchemaDetailsList searchBySchemaType(DatastoreSchemaSearchByTypeKey key)throws AppException, InformationalException;
  void 	searchBySchemaType(DatastoreSchemaSearchByTypeKey key, ReadmultiOperation<DatastoreSchemaDetails> op)throws AppException, InformationalException;
}
