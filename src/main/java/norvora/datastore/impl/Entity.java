package norvora.datastore.impl;

import norvora.expression.impl.Resolver;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

/**
 * Base interface to datastore entities.
 * <p>
 * <code>Entity</code>s are the things with attributes.  They have a type
 * associated with them.
 * </p>
 *
 */
public interface Entity {

  /**
   * The unique ID currently associated with the entity.
   * @return The Unique ID.
   */
  long getUniqueID();
  


  /**
   * The datastore this entity belongs to.
   */
  Datastore getDatastore();

  /**
   * The entity type.
   */
  EntityType getEntityType();

  /**
   * Returns an entity attribute.
   *
   * @param attrName  name of the attribute
   * @return          value of the attribute as String type
   */
  String getAttribute(String attrName);
  
  /**
   * Returns true if the attribute on this entity is set.  False otherwise.
   * @param attrName The name of the attribute to check.
   */
  boolean hasAttribute(String attrName);
  /**  
   * Removes an attribute.
   */
  void removeAttribute(String attrName);

  /**
   * Similar to getAttribute but returns the data in the required object type.
   */
  Object getTypedAttribute(String attrName);

  /**
   * As {@link #getTypedAttribute(String)} but returns default value for attributes without values.
   *
   * @param attrName Name of the attribute
   *
   * @return              value of the attribute as an Object with type
   */
  Object getTypedAttributeWithDefault(String attrName);

  /**
   * Returns the attribute type corresponding to the name passed in.
   * 
   * @param attrName The name of the attribute to fetch.
   * @return The attribute type.
   */
  public AttributeType getAttributeType(String attrName);
  
  /**
   * Sets an entity attribute.
   *
   * @param      attrName  name of the attribute
   * @param      value     value to set
   */
  void setAttribute(String attrName, String value);

  
  /**
   * Sets an attribute from a typed value.
   */
  void setTypedAttribute(String name, Object value);

  /**
   * Returns a string of the XML data of the entity.
   */
  String getXMLString();

  /**
   * Returns the entire XML document.
   */
  String getAllXMLString();

  
  /**
   * Gets an entire list of child entities.
   *
   * @param      eType  The entity type to get.
   * @return     The entity array.
   */
  Entity[] getChildEntities(EntityType eType);

  /**
   * Gets a list of child entities that abide by criteria.
   *
   * @param      eType     The entity type to get.
   * @param      criteria  An expression filter.
   *
   * @return     The entity array.
   * @throws     AppException If the criteria cannot be evaluated.
   * @throws     InformationalException If the criteria cannot be evaluated.
   */
  Entity[] getChildEntities(EntityType eType, String criteria)
      throws AppException, InformationalException;
    
  /**
   * Gets a list of child entities that abide by criteria.
   *
   * @param      eType     The entity type to get.
   * @param      criteria  An expression filter.
   *
   * @param      xpathResolver A resolver that contains variable values
   * that are used to evaluate against the criteria.
   *
   * @return     The entity array.
   * @throws     AppException If the criteria cannot be evaluated.
   * @throws     InformationalException If the criteria cannot be evaluated.
   */
  Entity[] getChildEntities(EntityType eType, String criteria,
      Resolver xpathResolver) throws AppException, InformationalException;
  
  /** 
   * Returns the parent of this entity, if it has one.
   */
  Entity getParentEntity();
  
  /**
   * Adds the input child to this entity.
   */
  public void addChildEntity(Entity child);
  
  /**
   * Deletes itself from the datastore. 
   */
  void delete();
  
  /**
   * Retrieves the entity referenced by the given attribute.
   * 
   * @param attrName the name for the Attribute
   * @return the referenced entity.
   */
  Entity getReferencedEntity(String attrName);
  
  /**
   * Sets this field as a reference to the given entity.
   */
  void setReferencedEntity(String attrName, Entity maskEntity);

  /**
   * Updates itself into the datastore.
   */
  void update();
  
  /**
   * Executes a visitor on this element and all children.
   */
  void visitChildren(Visitor v);

  /**
   * Interface to perform a visitor function down an <code>entity</code> 
   * tree.
   */
  public static interface Visitor {
    /** Called before children are visited. */
    public boolean visitPre(Entity e, Entity parent);
    /** Called after children are visited. */
    public boolean visitPost(Entity e, Entity parent);
  };
  
}
