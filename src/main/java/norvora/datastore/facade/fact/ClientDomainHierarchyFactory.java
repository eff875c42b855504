package norvora.datastore.facade.fact;

import norvora.util.internal.ProcessFactory;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Facade for retrieving Client-related information.
 * 
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ClientDomainHierarchyFactory extends
  norvora.datastore.facade.impl.ClientDomainHierarchy {

  /**
   * Default constructor for the class
   * 
   */
  private ClientDomainHierarchyFactory() {

    super();

  }

  /**
   * Returns a new instance of the facade class.
   * 
   * This method is used for obtaining a facade instance instead of usual
   * "new norvora.datastore.facade.fact.ClientDomainHierarchyFactory()" call.
   * 
   * @return a new instance of the facade class.
   * 
   */
  @AccessLevel(AccessLevelType.INTERNAL)
  public static norvora.datastore.facade.intf.ClientDomainHierarchy newInstance() {

    norvora.datastore.facade.intf.ClientDomainHierarchy result = (norvora.datastore.facade.intf.ClientDomainHierarchy) ProcessFactory.getInstance(norvora.datastore.facade.intf.ClientDomainHierarchy.class);
    if (result == null) {
      result = (norvora.datastore.facade.intf.ClientDomainHierarchy) ProcessFactory.useInstance(new ClientDomainHierarchyFactory());
    }
    return result;
  }

}
