/*
 * Wraps DatastoreEntityRoleDtls rows returned by the list forms of searchRoleA and searchRoleB;
 * dtls is final, so the list is filled and read in place.
 */
package norvora.datastore.entity.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreEntityRoleDtlsList extends Struct<DatastoreEntityRoleDtlsList>{

  public final ValueList<DatastoreEntityRoleDtls> dtls =
    new ValueList<DatastoreEntityRoleDtls>(DatastoreEntityRoleDtls.class);

  private static final long serialVersionUID = 1784869832L;

}
