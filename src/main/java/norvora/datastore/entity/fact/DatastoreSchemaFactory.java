package norvora.datastore.entity.fact;

import norvora.datastore.entity.base.DatastoreSchema;
import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Concrete factory for the Datastore Schema. It extends the entity base class
 * and returns the instance registered with the ProcessFactory, registering a
 * new one if none is present.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaFactory extends
  DatastoreSchema {

  /**
   * Default constructor for the class.
   */
  private DatastoreSchemaFactory() {
    /*
     * prevents this class from being instantiated outside newInstance
     */
  }

  /**
   * Returns an instance of a Datastore Schema.
   *
   * @return The Datastore Schema instance.
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  public static norvora.datastore.entity.intf.DatastoreSchema newInstance() {
    norvora.datastore.entity.intf.DatastoreSchema result;

    result =
      (norvora.datastore.entity.intf.DatastoreSchema) ProcessFactory.getInstance(norvora.datastore.entity.intf.DatastoreSchema.class);

    if (result == null) {
      result =
        (norvora.datastore.entity.intf.DatastoreSchema) ProcessFactory.useInstance(new DatastoreSchemaFactory());
    }

    return result;
  }
}
