package norvora.datastore.entity.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * <pre>
 * Key to search translated attribute names by type, locale and schema names
 * </pre>
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaSearchKey extends
  norvora.util.type.struct.Struct<DatastoreSchemaSearchKey> {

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
   * Schema name.
   * 
   * E.g. PERSON, RESIDENTIAL_ADDRESS
   * 
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_NAME", mandatory = false, base = "DATASTORE_SCHEMA_NAME")
  public String schemaName;

  /**
   * Constructor
   */
  public DatastoreSchemaSearchKey() {

    this.localeIdentifier = "";

    this.type = "";

    this.schemaName = "";

  }

  /**
   * UID
   * 
   */
  private static final long serialVersionUID = -226424645L;

}
