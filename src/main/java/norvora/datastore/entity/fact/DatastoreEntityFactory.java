package norvora.datastore.entity.fact;

import norvora.datastore.entity.base.DatastoreEntity;
import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Concrete factory for the Datastore Entity. It extends the entity base class
 * and returns the instance registered with the ProcessFactory, registering a
 * new one if none is present.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreEntityFactory extends
  DatastoreEntity {

  /**
   * Default constructor for the class.
   */
  private DatastoreEntityFactory() {
    /*
     * prevents this class from being instantiated outside newInstance
     */
  }

  /**
   * Returns an instance of a Datastore Entity.
   *
   * @return The Datastore Entity instance.
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  public static norvora.datastore.entity.intf.DatastoreEntity newInstance() {
    norvora.datastore.entity.intf.DatastoreEntity result;

    result =
      (norvora.datastore.entity.intf.DatastoreEntity) ProcessFactory.getInstance(norvora.datastore.entity.intf.DatastoreEntity.class);

    if (result == null) {
      result =
        (norvora.datastore.entity.intf.DatastoreEntity) ProcessFactory.useInstance(new DatastoreEntityFactory());
    }

    return result;
  }
}
