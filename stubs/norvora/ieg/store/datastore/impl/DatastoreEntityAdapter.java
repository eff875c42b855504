/*
 * Stand-in for the norvora IEG module's DatastoreEntityAdapter: an IEG view
 * of a datastore entity.
 */
package norvora.ieg.store.datastore.impl;

import norvora.datastore.impl.Entity;

/**
 * Wraps a datastore entity.
 */
public class DatastoreEntityAdapter {

  /** The entity. */
  private final Entity entity;

  /**
   * @param entity the entity
   */
  public DatastoreEntityAdapter(final Entity entity) {
    this.entity = entity;
  }

  /**
   * @return the entity.
   */
  public Entity getEntity() {
    return entity;
  }
}
