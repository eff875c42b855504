package norvora.datastore.entity.fact;

import norvora.datastore.entity.base.DatastoreEntityRole;
import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Concrete factory for the Datastore Entity Role. It extends the entity base
 * class and returns the instance registered with the ProcessFactory,
 * registering a new one if none is present.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreEntityRoleFactory extends
  DatastoreEntityRole {

  /**
   * Default constructor for the class.
   */
  private DatastoreEntityRoleFactory() {
    /*
     * prevents this class from being instantiated outside newInstance
     */
  }

  /**
   * Returns an instance of a Datastore Entity Role.
   *
   * @return The Datastore Entity Role instance.
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  public static norvora.datastore.entity.intf.DatastoreEntityRole newInstance() {
    norvora.datastore.entity.intf.DatastoreEntityRole result;

    result =
      (norvora.datastore.entity.intf.DatastoreEntityRole) ProcessFactory.getInstance(norvora.datastore.entity.intf.DatastoreEntityRole.class);

    if (result == null) {
      result =
        (norvora.datastore.entity.intf.DatastoreEntityRole) ProcessFactory.useInstance(new DatastoreEntityRoleFactory());
    }

    return result;
  }
}
