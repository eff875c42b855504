package norvora.datastore.impl.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Models a particular mapping for an EntityRole. This is the logical
 * concept of two entities joined with a relationship.
 */
@AccessLevel(AccessLevelType.INTERNAL)
interface EntityRole {

  /**
   * Get the RoleA of the EntityRole.
   * @return long uniqueID.
   */
  long getRoleA();

  /**
   * Get the RoleB of the EntityRole.
   * @return long uniqueID.
   */
  long getRoleB();

}
