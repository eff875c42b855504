package norvora.datastore.impl.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * POJO represents a relationship between two entities, holding the
 * uniqueIDs of the entities being joined.
 */
@AccessLevel(AccessLevelType.INTERNAL)
class EntityRoleImpl implements EntityRole {
  /**
   * UniqueID of ENTITYA.
   */
  private long roleA;

  /**
   * UniqueID of ENTITYB.
   */
  private long roleB;

  /**
   * {@inheritDoc}
   */
  @Override
  public long getRoleA() {
    return roleA;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public long getRoleB() {
    return roleB;
  }
}
