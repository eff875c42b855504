/*
 * Stand-in for the norvora platform's BusinessObjectInformationFactoryImpl.
 */
package norvora.util.ctm.bom.businessobjectinformation;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;

/**
 * Makes business object descriptions.
 */
public final class BusinessObjectInformationFactoryImpl {

  /** The factory. */
  private static final BusinessObjectInformationFactoryImpl kInstance =
    new BusinessObjectInformationFactoryImpl();

  private BusinessObjectInformationFactoryImpl() {
  }

  /** @return the factory. */
  public static BusinessObjectInformationFactoryImpl get() {
    return kInstance;
  }

  /**
   * @param informationalName the name shown for it
   * @param identifier the business object
   * @return its description.
   */
  public BusinessObjectInformation createBusinessObjectInformation(
    final String informationalName, final BusinessObjectIdentifier identifier) {
    return new BusinessObjectInformation(informationalName, identifier);
  }
}
