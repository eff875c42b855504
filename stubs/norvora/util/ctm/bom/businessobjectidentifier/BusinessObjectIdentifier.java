/*
 * Stand-in for the norvora platform's BusinessObjectIdentifier.
 */
package norvora.util.ctm.bom.businessobjectidentifier;

/**
 * Names one business object: its type and key.
 */
public interface BusinessObjectIdentifier {

  /** @return the type. */
  BusinessObjectType getBusinessObjectType();

  /** @return the key. */
  BusinessObjectKey getBusinessObjectKey();
}
