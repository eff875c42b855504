package norvora.datastore.facade.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaTranslationModifyKey extends
  Struct<DatastoreSchemaTranslationModifyKey> {

  /**
   * Default empty struct constructor.
   */
  public DatastoreSchemaTranslationModifyKey() {

  }

  /**
   * domain : DATASTORE_SCHEMA_NAME The name of the datastore schema.
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_NAME",
    mandatory = false, base = "DATASTORE_SCHEMA_NAME")
  public String schemaName = "";

  /**
   * domain : DATASTORE_SCHEMA_TRANSLATED_TEXT Externalized, translatable
   * text.
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_TRANSLATED_TEXT",
    mandatory = false, base = "DATASTORE_SCHEMA_TRANSLATED_TEXT")
  public String schemaDisplayName = "";

  /**
   * Struct version id.
   */
  private static final long serialVersionUID = -552084634L;


}
