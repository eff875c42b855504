package norvora.datastore.entity.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * <pre>
 * Search index used to find an attribute by its translated name.
 * </pre>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaTranslationSearchIdx extends
  norvora.util.type.struct.Struct<DatastoreSchemaTranslationSearchIdx> {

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
  public DatastoreSchemaTranslationSearchIdx() {

    this.localizedText = "";

  }

  /**
   * UID
   * 
   */
  private static final long serialVersionUID = -1726826593L;

}
