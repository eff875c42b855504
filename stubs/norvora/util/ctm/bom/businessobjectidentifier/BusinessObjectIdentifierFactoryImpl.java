/*
 * Stand-in for the norvora platform's BusinessObjectIdentifierFactoryImpl.
 */
package norvora.util.ctm.bom.businessobjectidentifier;

/**
 * Makes business object identifiers, equal when their type names and keys
 * are.
 */
public final class BusinessObjectIdentifierFactoryImpl
  implements BusinessObjectIdentifierFactory {

  /** The factory. */
  private static final BusinessObjectIdentifierFactoryImpl kInstance =
    new BusinessObjectIdentifierFactoryImpl();

  private BusinessObjectIdentifierFactoryImpl() {
  }

  /** @return the factory. */
  public static BusinessObjectIdentifierFactoryImpl get() {
    return kInstance;
  }

  @Override
  public BusinessObjectType createBusinessObjectType(final String name) {
    return new BusinessObjectType(name, name);
  }

  @Override
  public BusinessObjectType createBusinessObjectType(final String name,
    final String displayName) {
    return new BusinessObjectType(name, displayName);
  }

  @Override
  public BusinessObjectKey createBusinessObjectKey(final String key) {
    return new BusinessObjectKey(key);
  }

  @Override
  public BusinessObjectIdentifier createBusinessObjectIdentifier(
    final BusinessObjectType type, final BusinessObjectKey key) {
    return new Identifier(type.name(), key.get(), type);
  }

  @Override
  public BusinessObjectIdentifier createBusinessObjectIdentifier(
    final String typeName, final String key) {
    return createBusinessObjectIdentifier(createBusinessObjectType(typeName),
      createBusinessObjectKey(key));
  }

  /**
   * An identifier, compared by its type name and key.
   */
  private record Identifier(String typeName, String key,
    BusinessObjectType type) implements BusinessObjectIdentifier {

    @Override
    public BusinessObjectType getBusinessObjectType() {
      return type;
    }

    @Override
    public BusinessObjectKey getBusinessObjectKey() {
      return new BusinessObjectKey(key);
    }

    @Override
    public boolean equals(final Object obj) {
      return obj instanceof Identifier && ((Identifier) obj).typeName
        .equals(typeName) && ((Identifier) obj).key.equals(key);
    }

    @Override
    public int hashCode() {
      return typeName.hashCode() * 31 + key.hashCode();
    }
  }
}
