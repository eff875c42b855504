/*
 * Stand-in for the norvora platform's BusinessObjectActionData.
 */
package norvora.util.ctm.bom.businessobjectinformation;

/**
 * An action of a transport on a business object.
 */
public class BusinessObjectActionData {
}
