package norvora.datastore.facade.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.Blob;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaFileDetails
    extends Struct<DatastoreSchemaFileDetails> {

  /**
   * Default empty struct constructor.
   */
  public DatastoreSchemaFileDetails() {

  }

  /**
   * domain : RESOURCE_CONTENT the document/schema definition.
   */
  @DomainDefinitionAnnotation(main = "RESOURCE_CONTENT", mandatory = false, base = "RESOURCE_CONTENT")
  public Blob schemaContent = Blob.kEmptyBlob;

  /**
   * domain : RESOURCENAME The name of the document/schema.
   */
  @DomainDefinitionAnnotation(main = "RESOURCENAME", mandatory = false, base = "RESOURCENAME")
  public String schemaName = "";

  /**
   * Struct version id.
   */
  private static final long serialVersionUID = -1120500671L;

}
