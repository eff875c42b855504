/*
 * Stand-in for the norvora platform's DependentBOM.
 */
package norvora.util.ctm.bom;

import java.util.Set;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

/**
 * Names the business objects a business object depends on.
 */
public interface DependentBOM {

  /**
   * @param boIdentifier the business object
   * @return the business objects it depends on.
   */
  Set<BusinessObjectIdentifier> getDependentBusinessObjectIdentifiers(
    BusinessObjectIdentifier boIdentifier)
    throws AppException, InformationalException;
}
