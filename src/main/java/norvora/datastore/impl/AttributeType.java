package norvora.datastore.impl;

/**
 * Base interface for representing the definition of attributes in the datastore.
 *
 */
public interface AttributeType {

  /** @return The name of this attribute */
  String getName();

  /** @return The documentation for this attribute */
  String getDocumentation();

  /** @return The entity this attribute belongs to. */
  EntityType getParentEntity();

  /** @return The domain type for this attribute */
  DomainType getDomain();

  /** @return The default value for this attribute */
  String getDefaultValue();

  /**
   * @return the attribute that is referenced by this attribute,
   * or null if no such attribute exists
   */
  AttributeType getReferencedAttribute();

}
