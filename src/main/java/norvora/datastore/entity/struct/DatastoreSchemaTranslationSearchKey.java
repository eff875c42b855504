package norvora.datastore.entity.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * <pre>
 * Key used for the search index that retrieves an attribute based on the translated name.
 * </pre>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaTranslationSearchKey extends
  norvora.util.type.struct.Struct<DatastoreSchemaTranslationSearchKey> {

  /**
   * Four-letter locale identifier
   * 
   * 
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_LOCALE", mandatory = false, base = "DATASTORE_LOCALE")
  public String localeIdentifier;

  /**
   * Translation type
   * 
   * 
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_TRANSLATION_TYPE", mandatory = false, base = "CODETABLE_CODE")
  public String type;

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
   * Constructor
   */
  public DatastoreSchemaTranslationSearchKey() {

    this.localeIdentifier = "";

    this.type = "";

    this.localizedText = "";

  }

  /**
   * UID
   * 
   */
  private static final long serialVersionUID = -226424645L;

}
