package norvora.datastore.impl.impl;

import norvora.datastore.impl.Datastore;
import norvora.datastore.impl.Entity;
import norvora.datastore.impl.EntityType;

/**
 * Utility methods for use by the datastore module only.
 */
public final class DatastoreUtility {

  private DatastoreUtility(){
  }

  /**
   * <p>Adds a child to the specified parent entity given the expectation that some
   * other process will apply the parent relation to the child. 
   */
  public static void addChildEntityNoAutoID(Entity parent, Entity child) {
    ((EntityImpl) parent).addChildEntityNoAutoID(child);
  }

  /**
   * <p>
   * Creates a new entity with an ID that is unique over the whole datastore.
   * Just like DatastoreImpl.newEntityIDGenerated() but takes a EntityType as
   * opposed to String entityType.
   * </p>
   * 
   * @see DatastoreImpl#newEntityIDGenerated(EntityType)
   * @param entityType
   *          Entity type
   * @return Entity object
   *
   */
  public static Entity newEntityIDGenerated(Datastore datastore,
      EntityType entityType) {
    return ((DatastoreImpl) datastore).newEntityIDGenerated(entityType);
  }

  /**
   * <p>
   * Creates a new entity with an ID that is unique over the whole datastore.
   * </p>
   * 
   * @see DatastoreImpl#newEntityIDGenerated(String)
   * @param entityType
   *          Entity name
   * @return Entity object
   *
   */
  public static Entity newEntityIDGenerated(Datastore datastore, String entityType) {
    return ((DatastoreImpl) datastore).newEntityIDGenerated(entityType);
  }

  /**
   * <p>
   * Deletes an entity from the datastore and its children, returning a
   * count of deleted entities
   * </p>
   * 
   * <p>
   * All Entity objects associated with this entity or the deleted
   * children are to be considered orphaned and must be relinquished
   * by the client.
   * </p>
   * 
   * @param entity
   *          Entity to delete (nulls are ignored)
   * @return number of entities deleted
   *
   */
  public static long deleteWithCount(Entity entity) {
    if (entity == null) {
      return 0;
    } else {
      return ((EntityImpl) entity).deleteWithCount();
    }
  }

  /**
   * <p>
   * Provides a count of all the descendants of this entity.  It does not
   * include this entity in the count; the child entities are included.
   * </p>
   *
   * @param parent  The entity to count the descendants of.
   *
   * @return The number of descendant entities.
   *
   */
  public static long countDescendants(Entity parent) {
    if (parent == null) {
      return 0;
    } else {
      return ((EntityImpl) parent).countDescendants();
    }
  }  

}
