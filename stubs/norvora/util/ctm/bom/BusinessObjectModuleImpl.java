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
   * @param order the order in which modules of the type run
   */
  public BusinessObjectModuleImpl(final BusinessObjectType businessObjectType,
    final int order) {
    // the platform's module registry is not here; nothing keeps them
  }
}
