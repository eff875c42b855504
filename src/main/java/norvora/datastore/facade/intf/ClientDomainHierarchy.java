package norvora.datastore.facade.intf;

import norvora.datastore.facade.struct.DomainHierarchy;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;

/**
 * Retrieves the domain hierarchy.
 */
@BizInterface(BizInterfaceType.FACADE)
@AccessLevel(AccessLevelType.INTERNAL)
public interface ClientDomainHierarchy {

  /**
   * Get the domain hierarchy
   * @return the domain hierarchy
   * @throws AppException
   * @throws InformationalException
   */
  public DomainHierarchy get() throws AppException, InformationalException;

}
