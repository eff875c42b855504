/*
 * Identifies a schema by schemaName alone, a String defaulting to empty; both DatastoreSchema and
 * DatastoreSchemaTranslation take this key.
 */
package norvora.datastore.entity.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaKey extends Struct<DatastoreSchemaKey>{

  @DomainDefinitionAnnotation(
    main = "DATASTORE_SCHEMA_NAME", mandatory = false, base = "DATASTORE_SCHEMA_NAME")
  public String schemaName = "";

  private static final long serialVersionUID = -1726826593L;

}
