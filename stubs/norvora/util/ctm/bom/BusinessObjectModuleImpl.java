/*
 * Stand-in for the norvora platform's BusinessObjectModuleImpl.
 */
package norvora.util.ctm.bom;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectType;

/**
 * The base of a business object module.
 */
public class BusinessObjectModuleImpl {

  /** The type of the business objects. */
  private final BusinessObjectType businessObjectType;

  /** The order in which modules of the type run. */
  private final int order;

  /**
   * @param businessObjectType the type of the business objects
   * @param order the order in which modules of the type run
   */
  public BusinessObjectModuleImpl(final BusinessObjectType businessObjectType,
    final int order) {
    this.businessObjectType = businessObjectType;
    this.order = order;
  }

  /**
   * @return the type of the business objects.
   */
  public BusinessObjectType getBusinessObjectType() {
    return businessObjectType;
  }
}
