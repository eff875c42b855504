/*
 * Holds one stored schema record: its name, text and type as strings defaulting to empty, plus an
 * int versionNo starting at 0.
 */
package norvora.datastore.entity.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaDtls extends Struct<DatastoreSchemaDtls>{

  /**
   * schemaName shares the DATASTORE_SCHEMA_NAME domain with schemaName, the only field of
   * DatastoreSchemaKey.
   */
  @DomainDefinitionAnnotation(
    main = "DATASTORE_SCHEMA_NAME", mandatory = false, base = "DATASTORE_SCHEMA_NAME")
  public String schemaName = "";

  @DomainDefinitionAnnotation(
    main = "DATASTORE_SCHEMA", mandatory = false, base = "DATASTORE_SCHEMA")
  public String schemaText = "";

  @DomainDefinitionAnnotation(
    main = "DATASTORE_SCHEMA_TYPE", mandatory = false, base = "DATASTORE_SCHEMA_TYPE")
  public String schemaType = "";

  @DomainDefinitionAnnotation(
    main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;

  private static final long serialVersionUID = -1891831284L;

}
