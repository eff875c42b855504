/*
 * Declares storage operations for translation records in DatastoreSchemaTranslationDtls, keyed by
 * DatastoreSchemaTranslationKey. Alongside insert, modify, the read overloads and remove, two
 * methods take the parent schema's DatastoreSchemaKey, one removing and one searching, which ties
 * translations to a schemaName. Multi-row searches come as pairs of a list-returning form and a
 * ReadmultiOperation form.
 */
package norvora.datastore.entity.intf;

import norvora.datastore.entity.struct.DatastoreSchemaKey;
import norvora.datastore.entity.struct.DatastoreSchemaTranslationDtls;
import norvora.datastore.entity.struct.DatastoreSchemaTranslationDtlsList;
import norvora.datastore.entity.struct.DatastoreSchemaTranslationKey;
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
public interface DatastoreSchemaTranslation {
  void	insert(DatastoreSchemaTranslationDtls dtls)throws AppException, InformationalException;
  void 	modify(DatastoreSchemaTranslationKey key, DatastoreSchemaTranslationDtls dtls)throws AppException, InformationalException;
  DatastoreSchemaTranslationDtls 	read(DatastoreSchemaTranslationKey key)throws AppException, InformationalException;
  DatastoreSchemaTranslationDtls 	read(DatastoreSchemaTranslationKey key, boolean forUpdate)throws AppException, InformationalException;
  DatastoreSchemaTranslationDtls 	read(NotFoundIndicator notFoundIndicator, DatastoreSchemaTranslationKey key)throws AppException, InformationalException;
  DatastoreSchemaTranslationDtls 	read(NotFoundIndicator notFoundIndicator, DatastoreSchemaTranslationKey key, boolean forUpdate)throws AppException, InformationalException;
  void 	remove(DatastoreSchemaTranslationKey key)throws AppException, InformationalException;
  /**
   * Takes the schema's DatastoreSchemaKey rather than a translation key, the same argument
   * searchTranslationsForSchema uses, so both are addressed by schemaName alone.
   */
  void 	removeTranslationsForSchema(DatastoreSchemaKey key)throws AppException, InformationalException;
  DatastoreSchemaTranslationDtlsList 	searchTranslationsForSchema(DatastoreSchemaKey key)throws AppException, InformationalException;
  void 	searchTranslationsForSchema(DatastoreSchemaKey key, ReadmultiOperation<DatastoreSchemaTranslationDtls> op)throws AppException, InformationalException;
  /**
   * searchSchemasForTranslation uses the same search key type as
   * DatastoreSchema.searchBySchemaDisplayName but returns translation rows instead of schema
   * details.
   */
  DatastoreSchemaTranslationDtlsList 	searchSchemasForTranslation(DatastoreSchemaTranslationSearchKey key)throws AppException, InformationalException;
  void 	searchSchemasForTranslation(DatastoreSchemaTranslationSearchKey key, ReadmultiOperation<DatastoreSchemaTranslationDtls> op)throws AppException, InformationalException;
}
