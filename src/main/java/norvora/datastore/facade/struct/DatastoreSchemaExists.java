package norvora.datastore.facade.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaExists extends Struct<DatastoreSchemaExists> {

  /**
   * Default empty struct constructor.
   */
  public DatastoreSchemaExists() {

  }

  /**
   * domain : DATASTORE_SCHEMA_EXIST boolean for whether the schema exists.
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_EXIST",
    mandatory = false, base = "DATASTORE_SCHEMA_EXIST")
  public boolean schemaExists = false;

  /**
   * Struct version id.
   */
  private static final long serialVersionUID = -1970960280L;

}
