package norvora.datastore.entity.fact;

import norvora.datastore.entity.base.DatastoreSchemaTranslation;
import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Concrete factory for the Datastore Schema Translation. It extends the entity
 * base class and returns the instance registered with the ProcessFactory,
 * registering a new one if none is present.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaTranslationFactory extends
  DatastoreSchemaTranslation {

  /**
   * Default constructor for the class.
   */
  private DatastoreSchemaTranslationFactory() {
    /*
     * prevents this class from being instantiated outside newInstance
     */
  }

  /**
   * Returns an instance of Datastore Schema Translation
   *
   * @return The Datastore Schema Translation instance
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  public static norvora.datastore.entity.intf.DatastoreSchemaTranslation newInstance() {
    norvora.datastore.entity.intf.DatastoreSchemaTranslation result;

    result =
      (norvora.datastore.entity.intf.DatastoreSchemaTranslation) ProcessFactory.getInstance(norvora.datastore.entity.intf.DatastoreSchemaTranslation.class);

    if (result == null) {
      result =
        (norvora.datastore.entity.intf.DatastoreSchemaTranslation) ProcessFactory.useInstance(new DatastoreSchemaTranslationFactory());
    }

    return result;
  }
}
