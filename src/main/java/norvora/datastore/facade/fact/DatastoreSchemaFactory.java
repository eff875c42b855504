package norvora.datastore.facade.fact;

import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Facade for querying and updating information held in the Datastore Schema.
 * 
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaFactory extends
  norvora.datastore.facade.impl.DatastoreSchema {

  /**
   * Default constructor for the class
   * 
   */
  private DatastoreSchemaFactory() {

    super();

  }

  /**
   * Returns a new instance of the facade class.
   * 
   * This method is used for obtaining a facade instance instead of usual
   * "new norvora.datastore.facade.fact.DatastoreSchemaFactory()" call.
   * 
   * @return a new instance of the facade class.
   * 
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  public static norvora.datastore.facade.intf.DatastoreSchema newInstance() {

    norvora.datastore.facade.intf.DatastoreSchema result = (norvora.datastore.facade.intf.DatastoreSchema) ProcessFactory.getInstance(norvora.datastore.facade.intf.DatastoreSchema.class);
    if (result == null) {
      result = (norvora.datastore.facade.intf.DatastoreSchema) ProcessFactory.useInstance(new DatastoreSchemaFactory());
    }
    return result;
  }

}
