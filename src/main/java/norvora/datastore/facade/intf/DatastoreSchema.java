package norvora.datastore.facade.intf;

import norvora.datastore.entity.struct.DatastoreSchemaDtls;
import norvora.datastore.entity.struct.DatastoreSchemaKey;
import norvora.datastore.facade.struct.DatastoreExportDetails;
import norvora.datastore.facade.struct.DatastoreSchemaDetails;
import norvora.datastore.facade.struct.DatastoreSchemaDetailsImport;
import norvora.datastore.facade.struct.DatastoreSchemaExists;
import norvora.datastore.facade.struct.DatastoreSchemaSearchKey;
import norvora.datastore.facade.struct.DatastoreSchemaTranslationModifyKey;
import norvora.datastore.facade.struct.DatastoreSchemaType;
import norvora.datastore.facade.struct.ListSchemaDetails;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;

/**
 * Create, view, edit and delete of schemas.
 */
@BizInterface(BizInterfaceType.FACADE)
@AccessLevel(AccessLevelType.INTERNAL)
public interface DatastoreSchema {

  /**
   * Create a schema based on a given schema xml.
   * @param schemaDetails structure containing schema name and xml file to be created.
   * @throws AppException
   * @throws InformationalException
   */
  public void createSchema(DatastoreSchemaDetails schemaDetails)
    throws AppException, InformationalException;

  /**
   * Create a blank schema.
   * @param schemaDetails structure containing schema name, type, etc.
   * @throws AppException
   * @throws InformationalException
   */
  public void createBlankSchema(DatastoreSchemaDetails schemaDetails)
    throws AppException, InformationalException;
  /**
   * Removes a schema from datastore
   * @param schemaKey key of schema to be removed.
   * @throws AppException
   * @throws InformationalException
   */
  public void removeSchema(DatastoreSchemaKey schemaKey)
    throws AppException, InformationalException;

  /**
   * View schema details (including name) using the schema key.
   * @param schemaKey key of schema to be viewed.
   * @return schema details for the provided key.
   * @throws AppException
   * @throws InformationalException
   */
  public DatastoreSchemaDtls viewSchema(DatastoreSchemaKey schemaKey)
    throws AppException, InformationalException;

  /**
   * List all available schemas.
   */
  public ListSchemaDetails listSchemas()
   throws AppException, InformationalException;

  /**
   *  List all available schemas omitting given schema type.
   */
  public ListSchemaDetails listSchemasOmitType(DatastoreSchemaType schemaType)
   throws AppException, InformationalException;

  /**
   * List all available schemas excluding configuration types.
   */
  public ListSchemaDetails listSchemasOmitConfigTypes()
   throws AppException, InformationalException;
  
  /**
   * Checks the provided schemaName exists.
   */
  public DatastoreSchemaExists schemaExists(DatastoreSchemaKey schemaName)
   throws AppException, InformationalException;

  /**
   * Import a schema based on uploaded file.
   * @param schemaFileDetails schemaFileDetails object containing schema filename, schema data (blob) and mode (overwriteInd)
   * @throws AppException
   * @throws InformationalException
   */
  public void importSchema(DatastoreSchemaDetailsImport schemaFileDetails)
    throws AppException, InformationalException;

  /**
   * View schema details using the schema key.
   * @param schemaKey key of schema to be viewed.
   * @return schema details for the provided key.
   * @throws AppException
   * @throws InformationalException
   */
  public norvora.datastore.entity.struct.DatastoreSchemaDetails viewSchemaDetails(DatastoreSchemaKey schemaKey)
    throws AppException, InformationalException;

  public ListSchemaDetails searchSchemas(DatastoreSchemaSearchKey schemaSearchKey)
   throws AppException, InformationalException;

  public void editSchemaDisplayName(DatastoreSchemaTranslationModifyKey modifyKey)
      throws AppException, InformationalException;

  /**
   * Exports a schema using the schema key.
   * @param exportDetails key of schema to be exported.
   * @return DatastoreExportDetails with schema blob to be exported.
   * @throws AppException
   * @throws InformationalException
   */
  public DatastoreExportDetails exportSchema(DatastoreSchemaKey exportDetails)
    throws AppException, InformationalException;

}
