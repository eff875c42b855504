/*
 * Identifies one role row by entityRoleID, matching the field in DatastoreEntityRoleDtls;
 * DatastoreEntityRole's read and remove methods take this key.
 */
package norvora.datastore.entity.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreEntityRoleKey extends Struct<DatastoreEntityRoleKey>{

  @DomainDefinitionAnnotation(
    main = "DATASTORE_UID", mandatory = false, base = "INTERNAL_ID")
  public long entityRoleID = 0;

  private static final long serialVersionUID = 999795048L;

}
