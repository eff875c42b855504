package norvora.datastore.entity.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * <pre>
 * Key to search translated attribute names by type ordered by the schema names
 * </pre>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaSearchByTypeKey extends
  norvora.util.type.struct.Struct<DatastoreSchemaSearchByTypeKey> {

  /**
   * Four-letter locale identifier
   * 
   * 
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_LOCALE", mandatory = false, base = "DATASTORE_LOCALE")
  public String localeIdentifier;

  /**
   * Type of translation
   * 
   * 
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_TRANSLATION_TYPE", mandatory = false, base = "CODETABLE_CODE")
  public String type;

  /**
   * Datastore alphanumeric type of the schema.
   * 
   * E.g. &quot;PERSON&quot;, &quot;RESIDENTIAL_ADDRESS&quot;
   * 
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_TYPE", mandatory = false, base = "DATASTORE_SCHEMA_TYPE")
  public String schemaType;

  /**
   * Constructor
   */
  public DatastoreSchemaSearchByTypeKey() {

    this.localeIdentifier = "";

    this.type = "";

    this.schemaType = "";

  }

  /**
   * UID
   * 
   */
  private static final long serialVersionUID = -226424645L;

}
