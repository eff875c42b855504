/*
 * Stand-in for the norvora platform's HomePageParameter.
 */
package norvora.util.ctm.bom.businessobjectinformation;

/**
 * A parameter of a business object home page.
 */
public class HomePageParameter {
}
