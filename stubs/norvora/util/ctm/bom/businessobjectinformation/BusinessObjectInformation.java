/*
 * Stand-in for the norvora platform's BusinessObjectInformation.
 */
package norvora.util.ctm.bom.businessobjectinformation;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;

/**
 * The description of a business object.
 */
public class BusinessObjectInformation {

  /** The name shown for it. */
  private final String informationalName;

  /** The business object. */
  private final BusinessObjectIdentifier identifier;

  /**
   * @param informationalName the name shown for it
   * @param identifier the business object
   */
  public BusinessObjectInformation(final String informationalName,
    final BusinessObjectIdentifier identifier) {
    this.informationalName = informationalName;
    this.identifier = identifier;
  }

  /** @return the name shown for it. */
  public String getInformationalName() {
    return informationalName;
  }

  /** @return the business object. */
  public BusinessObjectIdentifier getIdentifier() {
    return identifier;
  }
}
