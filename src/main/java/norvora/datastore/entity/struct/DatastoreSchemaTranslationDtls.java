package norvora.datastore.entity.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * <pre>
 * 
 * Struct that encapsulates details of an attribute or the translation of the
 * attribute in a given locale.
 * </pre>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaTranslationDtls extends
  norvora.util.type.struct.Struct<DatastoreSchemaTranslationDtls> {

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
   * Four-letter locale identifier.
   * 
   * In Datastore schema, language is identified by a code consisting of 4 letters. To indicate
   * regional differences, the code is qualified. The following are examples:
   * 
   * EN_US -- American English
   * FR_FR -- French
   * IT_CH -- Italian (Switzerland)
   * 
   * 
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_LOCALE", mandatory = false, base = "DATASTORE_LOCALE")
  public String localeIdentifier;

  /**
   * Translated text for the locale.
   * 
   * This is the translation of the attribute name for the specified locale. This could also
   * contain the translation for the data stored by the attribute
   * 
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_TRANSLATED_TEXT", mandatory = false, base = "DATASTORE_SCHEMA_TRANSLATED_TEXT")
  public String localizedText;

  /**
   * Version number of the translation.
   * Used by the optimistic locking process.
   * 
   */
  @DomainDefinitionAnnotation(main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo;

  /**
   * Constructor
   */
  public DatastoreSchemaTranslationDtls() {

    this.schemaName = "";

    this.type = "";

    this.localeIdentifier = "";

    this.localizedText = "";

    this.versionNo = 0;

  }

  /**
   * UID
   * 
   */
  private static final long serialVersionUID = -708022157L;

}
