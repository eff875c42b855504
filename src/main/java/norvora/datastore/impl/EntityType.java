package norvora.datastore.impl;

/**
 * Base interface for representing the definition of entities in the datastore.
 *
 */
public interface EntityType {

  /** Get this entity type's name. */
  String getName();

  /** @return The documentation for this entity type. */
  String getDocumentation();

  /** Get an array of this entity's attribute types. */
  AttributeType[] getAttributeTypes();

  /** @return The attribute which represents the row key. */
  AttributeType getKeyAttribute();

  /**
   * Get an array of this entity's child entity types.
   */
  EntityType[] getChildEntityTypes();

}
