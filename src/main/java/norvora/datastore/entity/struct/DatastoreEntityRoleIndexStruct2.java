/*
 * Holds the two role identifiers with roleB declared before roleA, the reverse of
 * DatastoreEntityRoleDtls, each a DATASTORE_UID long defaulting to 0.
 */
package norvora.datastore.entity.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreEntityRoleIndexStruct2 extends Struct<DatastoreEntityRoleIndexStruct2>{

  @DomainDefinitionAnnotation(
    main = "DATASTORE_UID", mandatory = false, base = "INTERNAL_ID")
  public long roleB = 0;

  @DomainDefinitionAnnotation(
    main = "DATASTORE_UID", mandatory = false, base = "INTERNAL_ID")
  public long roleA = 0;

  private static final long serialVersionUID = -1666718318L;

}
