package norvora.datastore.impl;

import norvora.datastore.impl.impl.DatastoreUtility;

/**
 * 
 * Use this class to access methods provided by the Datastore that are not published by the Datastore
 * interface.
 * 
 */
public class DatastoreUtil {
  
  /**
   * Deletes the given Entity.
   * 
   * @param aEntity the entity to delete.
   * @return the number of entities deleted.
   */
  public static long deleteWithCount(Entity aEntity) {
    
    return DatastoreUtility.deleteWithCount(aEntity);
    
  }

  /**
   * Counts the descendants of the given Entity.
   * 
   * @param aEntity the entity whose descendants are counted.
   * @return the number of descendants.
   */
  public static long countDescendants(Entity aEntity) {

    return DatastoreUtility.countDescendants(aEntity);

  }
  
}
