package norvora.datastore.entity.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * <pre>
 * Struct encapsulates the locale information and the translation type.
 * </pre>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaLocaleKey extends
  norvora.util.type.struct.Struct<DatastoreSchemaLocaleKey> {

  /**
   * Four-letter locale identifier.
   * 
   * 
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_LOCALE", mandatory = false, base = "DATASTORE_LOCALE")
  public String localeIdentifier;

  /**
   * Type of translation.
   * 
   * 
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_TRANSLATION_TYPE", mandatory = false, base = "CODETABLE_CODE")
  public String type;

  /**
   * Constructor
   */
  public DatastoreSchemaLocaleKey() {

    this.localeIdentifier = "";

    this.type = "";

  }

  /**
   * UID
   * 
   */
  private static final long serialVersionUID = -552084634L;

}
