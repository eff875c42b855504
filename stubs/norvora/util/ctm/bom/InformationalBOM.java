/*
 * Stand-in for the norvora platform's InformationalBOM.
 */
package norvora.util.ctm.bom;

import java.util.List;
import java.util.Set;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectinformation.BusinessObjectInformation;
import norvora.util.ctm.bom.businessobjectinformation.HomePageParameter;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

/**
 * Describes the business objects of a type.
 */
public interface InformationalBOM {

  /**
   * @return every business object of the type.
   */
  List<BusinessObjectInformation> getAllBusinessObjectInformation()
    throws AppException, InformationalException;

  /**
   * @param boIdentifier the business object
   * @return its description.
   */
  BusinessObjectInformation getBusinessObjectInformation(
    BusinessObjectIdentifier boIdentifier)
    throws AppException, InformationalException;

  /**
   * @param boIdentifier the business object
   * @return the parameters of its home page.
   */
  Set<HomePageParameter> getHomePageParameters(
    BusinessObjectIdentifier boIdentifier)
    throws AppException, InformationalException;

  /**
   * @return the home page of the type.
   */
  String getHomePage();
}
