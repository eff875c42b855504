package norvora.datastore.facade.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.Blob;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaDetailsImport
    extends Struct<DatastoreSchemaDetailsImport> {

  /**
   * Default empty struct constructor.
   */
  public DatastoreSchemaDetailsImport() {

  }

  /**
   * domain : DATASTORE_SCHEMA_NAME name of the schema for indexing
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_NAME", mandatory = false, base = "DATASTORE_SCHEMA_NAME")
  public String schemaName = "";

  /**
   * domain : RESOURCE_CONTENT document definition of schema
   */
  @DomainDefinitionAnnotation(main = "RESOURCE_CONTENT", mandatory = false, base = "RESOURCE_CONTENT")
  public Blob schemaText = Blob.kEmptyBlob;

  /**
   * domain : DATASTORE_SCHEMA_OVERWRITE whether a schema can be overwritten
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_OVERWRITE", mandatory = false, base = "DATASTORE_SCHEMA_OVERWRITE")
  public boolean overwriteInd = false;

  /**
   * domain : DATASTORE_SCHEMA_TYPE type of schema
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_TYPE", mandatory = false, base = "DATASTORE_SCHEMA_TYPE")
  public String schemaType = "";

  /**
   * domain : DATASTORE_SCHEMA_TRANSLATED_TEXT Externalized, translatable
   * text.
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_TRANSLATED_TEXT", mandatory = false, base = "DATASTORE_SCHEMA_TRANSLATED_TEXT")
  public String schemaDisplayName = "";

  /**
   * Struct version id.
   */
  private static final long serialVersionUID = -1261153083L;

}
