package norvora.datastore.facade.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaSearchKey extends
  Struct<DatastoreSchemaSearchKey> {

  /**
   * Default empty struct constructor.
   */
  public DatastoreSchemaSearchKey() {

  }

  /**
   * domain : DATASTORE_SCHEMA_TYPE The type of the datastore schema entry
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_TYPE",
    mandatory = false, base = "DATASTORE_SCHEMA_TYPE")
  public String schemaType = "";

  /**
   * domain : DATASTORE_SCHEMA_TRANSLATED_TEXT Externalized, translatable
   * text.
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_TRANSLATED_TEXT",
    mandatory = false, base = "DATASTORE_SCHEMA_TRANSLATED_TEXT")
  public String schemaName = "";

  /**
   * Struct version id.
   */
  private static final long serialVersionUID = -552084634L;

}
