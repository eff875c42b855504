/*
 * Stand-in for the norvora platform's BusinessObjectModuleImpl.
 */
package norvora.util.ctm.bom;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectType;

/**
 * The base of a business object module.
 */
public class BusinessObjectModuleImpl {

  /**
   * @param businessObjectType the type of the business objects
   * @param offset the offset added to the module's internal entity IDs
   */
  public BusinessObjectModuleImpl(final BusinessObjectType businessObjectType,
    final int offset) {
    // the platform's module registry is not here; nothing keeps them
  }
}
