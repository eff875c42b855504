package norvora.datastore.entity.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * <pre>
 * 
 * Key used to identify a row in DatastoreSchemaTranslation table.
 * </pre>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaTranslationKey extends
  norvora.util.type.struct.Struct<DatastoreSchemaTranslationKey> {

  /**
   * Name of the schema to which the attribute belongs to.
   * E.g., PERSON, RESIDENTIAL_ADDRESS
   * 
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_NAME", mandatory = false, base = "DATASTORE_SCHEMA_NAME")
  public String schemaName;

  /**
   * Translation type
   * 
   * 
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_TRANSLATION_TYPE", mandatory = false, base = "CODETABLE_CODE")
  public String type;

  /**
   * <pre>
   * Four-letter locale identifier.
   * 
   * In Datastore schema, language is identified by a code consisting of 4 letters. To indicate
   * regional differences, the code is qualified. The following are examples:
   * 
   * EN_US -- American English
   * FR_FR -- French
   * IT_CH -- Italian (Switzerland)
   * </pre>
   * 
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_LOCALE", mandatory = false, base = "DATASTORE_LOCALE")
  public String localeIdentifier;

  /**
   * Constructor
   */
  public DatastoreSchemaTranslationKey() {

    this.schemaName = "";

    this.type = "";

    this.localeIdentifier = "";

  }

  /**
   * UID
   * 
   */
  private static final long serialVersionUID = -226424645L;

}
