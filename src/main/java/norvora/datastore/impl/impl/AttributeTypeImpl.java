/*
 * Describes one attribute of an entity type: its name, its domain, an optional default value as
 * text and the owning entity are fixed at construction, while documentation and a referenced
 * attribute are filled in later through setters. Two attributes count as equal when both name and
 * owning entity match, and the hash uses the name alone.
 */
package norvora.datastore.impl.impl;

import norvora.datastore.impl.AttributeType;
import norvora.datastore.impl.DomainType;
import norvora.datastore.impl.EntityType;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public class AttributeTypeImpl implements AttributeType {

  private String                name;

  private String                documentation;

  private DomainType            domain;

  private String                defaultValue;

  private AttributeType         referencedAttribute;

  private EntityType            parentEntityType;

  public AttributeTypeImpl(String name, String defaultValue, DomainType domain,
      EntityType parentEntityType) {
    this.name = name;
    this.defaultValue = defaultValue;
    this.domain = domain;
    this.parentEntityType = parentEntityType;
  }

  public String getName() {
    return name;
  }

  public EntityType getParentEntity() {
    return parentEntityType;
  }

  public DomainType getDomain() {
    return domain;
  }

  /**
   * Builds a bracketed summary that shows the default only when one exists; name qty, domain INT
   * and default 0 give [name=qty,type=INT,default=0]. The domain must be non-null here.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder();

    sb.append("[name=");
    sb.append(name);
    sb.append(",type=");
    sb.append(domain.getName());
    if (defaultValue != null) {
      sb.append(",default=");
      sb.append(defaultValue);
    }
    sb.append(']');

    return sb.toString();
  }

  public String getDefaultValue() {
    return defaultValue;
  }

  public AttributeType getReferencedAttribute() {
    return referencedAttribute;
  }

  public void setReferencedAttribute(AttributeType at) {
    referencedAttribute = at;
  }

  public String getDocumentation() {
    return documentation;
  }

  public void setDocumentation(String documentation) {
    this.documentation = documentation;
  }

  @Override
  public boolean equals(Object o) {

    if (o instanceof AttributeType) {
      AttributeType a = (AttributeType) o;
      // Needs a non-null parent entity on this object; an attribute with the same name in a
      // different entity is unequal.
      return getName().equals(a.getName())
          && getParentEntity().equals(a.getParentEntity());
    } else {
      return false;
    }
  }

  /**
   * Hashing by name alone stays consistent with equals, since equal attributes always share a
   * name.
   */
  @Override
  public int hashCode() {
    return name.hashCode();
  }
}
