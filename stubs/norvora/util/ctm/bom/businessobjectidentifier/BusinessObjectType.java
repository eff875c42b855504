/*
 * Stand-in for the norvora platform's BusinessObjectType.
 */
package norvora.util.ctm.bom.businessobjectidentifier;

/**
 * A type of business object, with the name shown for it.
 *
 * @param name the type name
 * @param displayName the name shown for it
 */
public record BusinessObjectType(String name, String displayName) {
}
