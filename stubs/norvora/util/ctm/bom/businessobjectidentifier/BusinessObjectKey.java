/*
 * Stand-in for the norvora platform's BusinessObjectKey.
 */
package norvora.util.ctm.bom.businessobjectidentifier;

/**
 * The key of a business object.
 *
 * @param get the key
 */
public record BusinessObjectKey(String get) {
}
