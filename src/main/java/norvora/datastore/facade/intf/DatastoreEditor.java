package norvora.datastore.facade.intf;

import norvora.datastore.entity.struct.DatastoreSchemaDtls;
import norvora.datastore.entity.struct.DatastoreSchemaKey;
import norvora.datastore.facade.struct.DatastoreSchemaDetails;
import norvora.datastore.facade.struct.ListSchemaDetails;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;

/**
 * Create, view and delete of schema documents.
 */
@BizInterface(BizInterfaceType.FACADE)
@AccessLevel(AccessLevelType.INTERNAL)
public interface DatastoreEditor {

  /**
   * Create a schema based on a given schema document.
   * @param schemaDetails structure containing schema name and document to be created.
   * @throws AppException
   * @throws InformationalException
   */
  public void createSchemaDocument(DatastoreSchemaDetails schemaDetails)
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
   * Removes a schema from datastore
   * @param schemaKey key of schema to be removed.
   * @throws AppException
   * @throws InformationalException
   */
  public void removeSchemaDocument(DatastoreSchemaKey schemaKey)
    throws AppException, InformationalException;

  /**
   * List all available schemas
   * @return list of available schemas.
   * @throws AppException
   * @throws InformationalException
   */
  public ListSchemaDetails listSchemas()
      throws AppException, InformationalException;

  /**
   * View schema document using the schema key.
   * @param schemaKey key of schema which has the document.
   * @return schema document.
   * @throws AppException
   * @throws InformationalException
   */
  public DatastoreSchemaDtls viewSchemaDocument(DatastoreSchemaKey schemaKey)
      throws AppException, InformationalException;
}
