/*
 * Stand-in for the norvora platform's BusinessObjectIdentifierFactory.
 */
package norvora.util.ctm.bom.businessobjectidentifier;

/**
 * Makes business object identifiers.
 */
public interface BusinessObjectIdentifierFactory {

  /**
   * @param name the type name
   * @return the type, shown by its name.
   */
  BusinessObjectType createBusinessObjectType(String name);

  /**
   * @param name the type name
   * @param displayName the name shown for it
   * @return the type.
   */
  BusinessObjectType createBusinessObjectType(String name, String displayName);

  /**
   * @param key the key
   * @return the key.
   */
  BusinessObjectKey createBusinessObjectKey(String key);

  /**
   * @param type the type
   * @param key the key
   * @return the identifier.
   */
  BusinessObjectIdentifier createBusinessObjectIdentifier(
    BusinessObjectType type, BusinessObjectKey key);

  /**
   * @param typeName the type name
   * @param key the key
   * @return the identifier.
   */
  BusinessObjectIdentifier createBusinessObjectIdentifier(String typeName,
    String key);
}
