package norvora.datastore.facade.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * a type definition of a schema
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaType extends Struct<DatastoreSchemaType> {


  public DatastoreSchemaType() {

  }

  /**
   * The type of the datastore schema entry
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_TYPE",
    mandatory = false, base = "DATASTORE_SCHEMA_TYPE")
  public String schemaType = "";

  /**
   * Struct version id.
   */
  private static final long serialVersionUID = -1726826593L;

}
