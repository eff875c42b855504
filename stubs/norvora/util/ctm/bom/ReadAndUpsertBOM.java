/*
 * Stand-in for the norvora platform's ReadAndUpsertBOM.
 */
package norvora.util.ctm.bom;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import org.w3c.dom.Document;

/**
 * Reads a business object into XML, and upserts it from XML.
 */
public interface ReadAndUpsertBOM {

  /**
   * @param boIdentifier the business object
   * @return its XML.
   */
  Document convertBusinessObjectContentToXML(
    BusinessObjectIdentifier boIdentifier)
    throws AppException, InformationalException;

  /**
   * @param boIdentifier the business object
   * @param boDocument its XML
   */
  void upsert(BusinessObjectIdentifier boIdentifier, Document boDocument)
    throws AppException, InformationalException;

  /**
   * @param entityName the entity of the row
   * @param entityDtlsObj the row's struct
   */
  void upsertEntity(String entityName, Object entityDtlsObj)
    throws AppException, InformationalException;
}
