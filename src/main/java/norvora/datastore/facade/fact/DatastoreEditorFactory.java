package norvora.datastore.facade.fact;

import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * A web-based tool for browsing and editing data held in Datastore.
 * 
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreEditorFactory extends
  norvora.datastore.facade.impl.DatastoreEditor {

  /**
   * Default constructor for the class
   * 
   */
  private DatastoreEditorFactory() {

    super();

  }

  /**
   * Returns a new instance of the facade class.
   * 
   * This method is used for obtaining a facade instance instead of usual
   * "new norvora.datastore.facade.fact.DatastoreEditorFactory()" call.
   * 
   * @return a new instance of the facade class.
   * 
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  public static norvora.datastore.facade.intf.DatastoreEditor newInstance() {

    norvora.datastore.facade.intf.DatastoreEditor result = (norvora.datastore.facade.intf.DatastoreEditor) ProcessFactory.getInstance(norvora.datastore.facade.intf.DatastoreEditor.class);
    if (result == null) {
      result = (norvora.datastore.facade.intf.DatastoreEditor) ProcessFactory.useInstance(new DatastoreEditorFactory());
    }
    return result;
  }

}
