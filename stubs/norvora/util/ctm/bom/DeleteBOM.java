/*
 * Stand-in for the norvora platform's DeleteBOM.
 */
package norvora.util.ctm.bom;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import org.w3c.dom.Document;

/**
 * Deletes a business object.
 */
public interface DeleteBOM {

  /**
   * @param boIdentifier the business object
   * @param boDocument its transported XML
   */
  void delete(BusinessObjectIdentifier boIdentifier, Document boDocument)
    throws AppException, InformationalException;
}
