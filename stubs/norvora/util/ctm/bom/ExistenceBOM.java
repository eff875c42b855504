/*
 * Stand-in for the norvora platform's ExistenceBOM.
 */
package norvora.util.ctm.bom;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import org.w3c.dom.Document;

/**
 * Tells whether a business object exists.
 */
public interface ExistenceBOM {

  /**
   * @param boIdentifier the business object
   * @param boDocument its transported XML
   * @return true when it exists here.
   */
  boolean isBusinessObjectExist(BusinessObjectIdentifier boIdentifier,
    Document boDocument) throws AppException, InformationalException;
}
