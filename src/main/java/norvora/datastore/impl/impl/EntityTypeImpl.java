package norvora.datastore.impl.impl;

import norvora.datastore.impl.AttributeType;
import norvora.datastore.impl.EntityType;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

import java.util.LinkedList;
import java.util.List;

/**
 * Understand the data containment structure of Entities.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public class EntityTypeImpl implements EntityType {
  /**
   * Attribute types of this entity type.
   */
  private List<AttributeType> attributeTypes = new LinkedList<AttributeType>();

  /**
   * The key attribute type, or null if not defined.
   */
  private AttributeType keyAttribute;

  /**
   * The key xsi:selector mapping attribute, or null if not defined.
   */
  private String keySelector;

  /**
   * The key xsi:name mapping attribute, or null, if not defined.
   */
  private String keyName;

  /**
   * The Name of the Element that the key is defined on, or null if not defined.
   */
  private String keyDefinedOn;

  /**
   * Child entity types if any; if none, an empty array is returned by
   * the getChildEntityTypes() method.
   */
  private List<EntityType> childEntities = new LinkedList<EntityType>();

  /**
   * The type name for this entity.
   */
  private String name;

  /**
   * The documentation element <xs:documentation> found within this
   * xs:complex type, or null if not present.
   */
  private String documentation;

  /**
   * Public constructor.
   *
   * @param name of the entity
   */
  public EntityTypeImpl(final String name) {
    this.name = name;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getName() {
    return this.name;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public EntityType[] getChildEntityTypes() {
    return this.childEntities.toArray(new EntityType[0]);
  }

  /**
   * If the types have the same name then consider them to be equal
   * EntityTypes.
   *
   * @return true if the entity type names matched.
   */
  @Override
  public boolean equals(final Object o) {
    if (o instanceof EntityType) {
      return this.getName().equals(((EntityType) o).getName());
    }
    return false;
  }

  /**
   * @see EntityType#hashCode()
   *
   * @return an integer hash code of the name of this EntityType.
   */
  @Override
  public int hashCode() {
    return this.name.hashCode();
  }

  /**
   * Prints information about entity type - type meta data
   * in one long string.
   */
  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append(getName());
    sb.append(" : attr {");
    boolean first = true;
    for (AttributeType atype : attributeTypes) {
      if (!first) {
        sb.append(',');
      }
      sb.append(atype);
      first = false;
    }
    sb.append("} : elem {");
    first = true;
    for (EntityType etype : childEntities) {
      if (!first) {
        sb.append(',');
      }
      sb.append(etype);
      first = false;
    }
    sb.append('}');
    return sb.toString();
  }

  /**
   * Add in the dtype of an attribute name to be managed by this Entity.
   * @param type of the attribute
   */
  public void addAttributeType(final AttributeType type) {
    attributeTypes.add(type);
  }

  /**
   * Add a child entity type to this entity type.
   * @param type of the child entity
   */
  public void addChildEntityType(final EntityType type) {
    childEntities.add(type);
  }

  /**
   * @see EntityType#getKeyAttribute()
   */
  @Override
  public AttributeType getKeyAttribute() {
    return this.keyAttribute;
  }

  /**
   * Set the key attribute for this entity type.
   * @param at the key attribute
   */
  public void setKeyAttribute(final AttributeType at) {
    this.keyAttribute = at;
  }

  /**
   * Set the xs:selector xpath pattern.
   * @param selector key selector attribute
   */
  public void setSelector(String selector) {
    this.keySelector = selector;
  }

  /**
   * @return the xpath pattern for the xs:selector of the key attribute.
   */
  public String getSelector() {
    return this.keySelector;
  }

  /**
   * Set the name of the element that the key is defined on.
   * @param elemName element name
   */
  public void setKeyDefinedOn(String elemName) {
    this.keyDefinedOn = elemName;
  }

  /**
   * @return the name of the element that the key is defined on
   */
  public String getKeyDefinedOn() {
    return this.keyDefinedOn;
  }

  /**
   * Set the xs:name key attribute name.
   * @param name key attribute
   */
  public void setKeyName(String name) {
    this.keyName = name;
  }

  /**
   * @return the xs:name key attribute name
   */
  public String getKeyName() {
    return this.keyName;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getDocumentation() {
    return documentation;
  }

  public void setDocumentation(String documentation) {
    this.documentation = documentation;
  }

  /**
   * Replaces the attribute types of this entity type.
   *
   * @param attributeTypes
   */
  public void setAttributeTypes(List<AttributeType> attributeTypes) {
    this.attributeTypes = attributeTypes;
  }

  @Override
  public AttributeType[] getAttributeTypes() {
    return this.attributeTypes.toArray(new AttributeType[0]);
  }

}
