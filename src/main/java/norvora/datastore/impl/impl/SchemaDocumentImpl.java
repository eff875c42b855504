package norvora.datastore.impl.impl;

import norvora.datastore.impl.NoSuchSchemaException;
import norvora.util.common.util.StringUtils;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Represents a single XML schema entry.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public class SchemaDocumentImpl {
  private String logicalName; // ID of XML schema document
  private String displayName; // display name of XML schema document (can be translated)
  private String schemaType;
  private String schemaXML;

  /**
   * Creates a new schema document.
   */
  SchemaDocumentImpl(String logicalName, String schemaType, String schemaXML) {
    this(logicalName, logicalName, schemaType, schemaXML);
  }

  /**
   * Creates a new schema document.
   */
  SchemaDocumentImpl(String logicalName, String displayName, String schemaType, String schemaXML) {
    this.logicalName = logicalName;
    this.displayName = displayName;
    this.schemaXML = schemaXML;
    this.schemaType = schemaType;
  }

  /**
   * @return The ID of the schema.
   */
  public String getLogicalName() {
    return logicalName;
  }

  /**
   * Gets the display name of the schema.
   *
   * @return The un-localized or localized display name of the schema.
   */
  public String getDisplayName() {
    return displayName;
  }

  /**
   * @return the schema type, will be empty if not set
   */
  public String getSchemaType() {
    String answer = "";
    if (!StringUtils.isNullOrEmpty(schemaType)) {
      answer = schemaType;
    }
    return answer;
  }

  /**
   * @return The raw XML Schema document source.
   */
  public String getSchemaXML() {
    return schemaXML;
  }

  /**
   * Inserts the entity into the data store
   */
  void insert() {
    SchemaDocumentAdapter.insert(this);
  }

  void overwrite() throws NoSuchSchemaException {
    SchemaDocumentAdapter.overwrite(this);
  }
}
