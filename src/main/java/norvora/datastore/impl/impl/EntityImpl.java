package norvora.datastore.impl.impl;

import antlr.collections.AST;

import norvora.datastore.impl.AttributeType;
import norvora.datastore.impl.Datastore;
import norvora.datastore.impl.DatastoreRuntimeException;
import norvora.datastore.impl.DomainType;
import norvora.datastore.impl.Entity;
import norvora.datastore.impl.EntityType;
import norvora.datastore.impl.NoSuchAttributeException;
import norvora.datastore.message.DATASTORE;
import norvora.datastore.util.impl.XMLUnshredder;
import norvora.expression.impl.ExpressionEvaluator;
import norvora.expression.impl.Resolver;
import norvora.ieg.impl.IEGResolver;
import norvora.ieg.store.datastore.impl.DatastoreEntityAdapter;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RULES;
import norvora.util.rules.RulesParameters;
import norvora.util.rules.functor.Adaptor;
import norvora.util.rules.functor.CustomFunctor;
import norvora.util.rules.grammar.Main;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Implementation of the Entity interface.
 *
 * This is persistence service agnostic.
 */
@AccessLevel(AccessLevelType.INTERNAL)
class EntityImpl implements Entity {

  /**
   * UniqueId of the entity.
   */
  private long uniqueID;

  /**
   * DOM elem wrapped by this entity.
   */
  private Element xmlElem;

  /**
   * Datastore used by this entity.
   */
  private DatastoreImpl datastore;

  /**
   * Type of the entity.
   */
  private EntityType entityType;

  /**
   * The XML String representing this entity.
   */
  private String cachedXMLString;

  /**
   * Constructor builds an Entity based on EntityType. It does initialisation,
   * such as setting defaults.
   *
   * @param datastore of the entity
   * @param entityType type of the entity
   */
  EntityImpl(final Datastore datastore, final EntityType entityType) {
    this.datastore = (DatastoreImpl) datastore;
    this.entityType = entityType;

    // Each entity owns its own DOM document, with its element as the document root.
    final Document doc = datastore.getDocumentBuilder().newDocument();
    this.xmlElem = doc.createElement(entityType.getName());
    doc.appendChild(xmlElem);

    for (AttributeType attr : entityType.getAttributeTypes()) {
      final String defaultValue = attr.getDefaultValue();
      if (defaultValue != null) {
        // Defaults go through setAttribute, so each default is checked against the declared
        // attribute names.
        setAttribute(attr.getName(), defaultValue);
      }
    }
  }

  /**
   * Construct from XML text.  The root element of the document is the entity
   * value.
   *
   * @param datastore of the entity
   * @param entityType type of the entity
   * @param xmlString the XML text specified for this entity
   * @throws SAXException If this doc failed XML parsing
   */
  EntityImpl(final Datastore datastore,
    final EntityType entityType,
    final String xmlString)
    throws SAXException {
    this.datastore = (DatastoreImpl) datastore;
    this.entityType = entityType;

    try {
      // Unlike the other constructor, no attribute defaults are applied here, and uniqueID stays 0
      // until setUniqueID is called. The root element of the parsed text becomes the entity
      // element.
      xmlElem = datastore
        .getDocumentBuilder()
        .parse(new InputSource(new StringReader(xmlString)))
        .getDocumentElement();
    } catch (IOException e) {
      // A StringReader is the only source here, so the IOException is rethrown unchecked rather
      // than declared.
      throw new RuntimeException(e);
    }
  }

  /**
   * Get the Delegate used by the Datastore.
   *
   * @return the delegate used by the Datastore.
   */
  private EntityAdapter getEntityAdapter() {
    return datastore.getEntityAdapter();
  }

  /**
   * @see norvora.datastore.impl.Entity#getDatastore()
   */
  @Override
  public Datastore getDatastore() {
    return datastore;
  }

  /**
   * Set the child entity of this entity.
   * The entity type must be valid for this entity's entity type.
   *
   * @param child To add
   */
  @Override
  public void addChildEntity(final Entity child) {
    // A null child, or a child whose type is not among this type's declared child types, is
    // rejected before the adapter is called.
    if (child == null || Arrays
      .asList(getEntityType().getChildEntityTypes())
      .contains(child.getEntityType()) == false) {
      throw new IllegalArgumentException();
    }

    getEntityAdapter().addChildEntity(this, (EntityImpl) child);
  }

  /**
   * Used to configure the unique identifier on the child that is being added.
   *
   * @param child Entity to add.
   */
  public void addChildEntityNoAutoID(final Entity child) {
    // A uniqueID of 0 means no identifier was supplied, and this path requires the caller to have
    // set one.
    if (child != null && child.getUniqueID() == 0) {
      throw new DatastoreRuntimeException(
        DATASTORE.RUN_ENTITY_UNIQUE_IDENTIFIER_NOT_SUPPLIED,
        child.getEntityType().getName());
    }

    if (child == null || Arrays
      .asList(getEntityType().getChildEntityTypes())
      .contains(child.getEntityType()) == false) {
      throw new IllegalArgumentException();
    }

    getEntityAdapter().addChildEntityNoAutoID(this, (EntityImpl) child);
  }

  /**
   * Return xml String that represents this Entity.
   */
  @Override
  public String getXMLString() {
    // The XML is serialized lazily and cached. setAttribute and removeAttribute clear the cache,
    // so the next call serializes again.
    if (cachedXMLString == null) {
      // Construct by delegating to Datastore.
      cachedXMLString = datastore.serializeEntityXML(this);
    }
    return cachedXMLString;
  }

  /**
   * Return a String representation of an Entity, including its children.
   */
  @Override
  public String getAllXMLString() {
    return XMLUnshredder.unshredXML(this);
  }

  /**
   * Internal use.
   *
   * @return the internal DOM element used by this Entity.
   */
  Element getElement() {
    return xmlElem;
  }

  /**
   * @see norvora.datastore.impl.Entity#getAttribute(String)
   */
  @Override
  public String getAttribute(final String name) {
    assertAttribute(name);

    // DOM getAttribute returns an empty string for an absent attribute, so absent and empty look
    // the same here. Use hasAttribute to tell them apart.
    return getElement().getAttribute(name);
  }

  /**
   * @see norvora.datastore.impl.Entity#hasAttribute(String)
   */
  @Override
  public boolean hasAttribute(final String name) {
    return getElement().hasAttribute(name);
  }

  /**
   * @see norvora.datastore.impl.Entity#getTypedAttribute(String)
   */
  @Override
  public Object getTypedAttribute(final String name) {
    final AttributeType at = assertAttribute(name);
    final Element elem = getElement();

    // An absent attribute yields null instead of converting the DOM's empty string.
    return elem.hasAttribute(name) ? at
      .getDomain()
      .string2Obj(elem.getAttribute(name)) : null;
  }

  /**
   * @see Entity#getTypedAttributeWithDefault(String)
   */
  @Override
  public Object getTypedAttributeWithDefault(final String name) {
    final AttributeType at = assertAttribute(name);
    final DomainType d = at.getDomain();
    final Element elem = getElement();
    if (elem.hasAttribute(name)) {
      final Object value = d.string2Obj(elem.getAttribute(name));
      if (value != null) {
        return value;
      }
    }
    // This falls back to the domain's default, not the attribute type's default. It applies when
    // the attribute is absent or its text converts to null.
    return d.string2Obj(d.getDefaultValue());
  }

  /**
   * @see norvora.datastore.impl.Entity#getAttributeType(String)
   */
  @Override
  public AttributeType getAttributeType(final String name) {
    for (AttributeType at : entityType.getAttributeTypes()) {
      if (at.getName().equals(name)) {
        return at;
      }
    }
    // Not found.
    return null;
  }

  /**
   * @see norvora.datastore.impl.Entity#getChildEntities(EntityType)
   */
  @Override
  public Entity[] getChildEntities(final EntityType childEntityType) {
    if (childEntityType == null) {
      // A null type means all children, of every type.
      return getEntityAdapter().getAllChildEntities(this);
    }
    return getEntityAdapter().getChildEntities(this, childEntityType);
  }

  /**
   * @see Entity#getChildEntities(EntityType, String)
   */
  @Override
  public Entity[] getChildEntities(
    final EntityType childEntityType,
    final String queryExpression)
    throws AppException, InformationalException {
    return getChildEntities(childEntityType, queryExpression, null);
  }

  /**
   * @see Entity#getChildEntities(EntityType, String)
   *
   * @param resolver
   *          a resolver to instantiate the expression with.
   */
  @Override
  public Entity[] getChildEntities(
    final EntityType childEntityType,
    final String queryExpression,
    final Resolver resolver)
    throws AppException, InformationalException {
    final Entity[] allRecords = getChildEntities(childEntityType);

    // If no elements available, then done.
    if (allRecords.length == 0) {
      // With no children the expression is never parsed, so a malformed expression raises nothing
      // here.
      return allRecords;
    }

    // Parse rules expression.
    AST parsedResult;
    try {
      parsedResult = Main.runRulesOn(queryExpression);
    } catch (Exception e) {
      throw new AppException(
        RULES.ID_RULES_EXPRESSION_PARSING_ERROR,
        e).arg(queryExpression);
    }

    // Create the platform specific rules accessor.
    final RulesParameters rulesParams = new RulesParameters();

    // The resolver must hold an entity before evaluate runs, because resolve dereferences it
    // without a null check.
    final EntityResolver er = new EntityResolver(resolver);
    er.setEntity(allRecords[0]);

    final Adaptor result = ExpressionEvaluator.getInstance().evaluate(
      parsedResult,
      er);

    // This assumes the evaluator returns a CustomFunctor. Any other result raises an uncaught
    // ClassCastException.
    final CustomFunctor functor = (CustomFunctor) result;

    final List<Entity> filterRecords = new LinkedList<Entity>();

    // Keep each child for which the expression evaluates to true.
    for (Entity e : allRecords) {
      // The one resolver is repointed at each record in turn, so the functor reads that record's
      // attributes. The loop must stay sequential.
      er.setEntity(e);
      try {
        final boolean b = ((Adaptor.BooleanAdaptor) functor.getAdaptorValue(rulesParams))
          .getValue(rulesParams);
        if (b) {
          filterRecords.add(e);
        }
      } catch (ClassCastException ex) {
        // A ClassCastException here means the expression did not evaluate to a boolean.
        throw new DatastoreRuntimeException(
          DATASTORE.RUN_QUERYEXPRESSION,
          queryExpression);
      } catch (NullPointerException npe) {
        throw new DatastoreRuntimeException(
          DATASTORE.RUN_QUERYEXPRESSION_NULL,
          queryExpression);
      }
    }

    // Matches keep the order in which the adapter returned the children.
    return filterRecords.toArray(new Entity[0]);
  }

  /**
   * Resolves identifiers against the current entity first, then against the optional other
   * resolver.
   */
  static class EntityResolver implements Resolver {
    private Entity e;

    private Resolver otherResolver;

    EntityResolver(Resolver otherR) {
      this.otherResolver = otherR;
    }

    void setEntity(Entity e) {
      this.e = e;
    }

    /**
     * Determine whether a given string is resolvable to an attribute of the
     * entity, falling back to the other resolver if one has been specified.
     *
     * @param identifier that may refer to an Attribute value.
     *
     * @return true if the identifier can be resolved to an attribute value.
     */
    @Override public boolean isResolvable(String identifier) {
       // Only attributes present on the element count. A declared but unset attribute is passed on
       // to the other resolver.
       if (e.hasAttribute(identifier))
         return true;

       if (otherResolver != null)
         return otherResolver.isResolvable(identifier);

       return false;
    }

    /**
     * Extends the Resolver to support queryExpressions that can
     * reference datastore content.
     */
    @Override
    public Object resolve(String identifier) throws AppException {
      Object result = null;
      // try and resolve against the entity...
      try {
        // Undeclared names throw NoSuchAttributeException. It is swallowed so that the other
        // resolver gets a chance.
        result = e.getTypedAttribute(identifier);
      } catch (Exception exc) {
        // This is ok, just means no Attribute exists with this name.
      }

      // Delegation also happens when a declared attribute is simply absent, because
      // getTypedAttribute then returns null.
      if (result == null && otherResolver != null) {
        // Update IEGResolver with the current entity if applicable.
        if (otherResolver instanceof IEGResolver) {
          ((IEGResolver) otherResolver)
            .setEntity(new DatastoreEntityAdapter(e));
        }

        result = otherResolver.resolve(identifier);
      }

      return result;
    }
  }

  /**
   * @see norvora.datastore.impl.Entity#getParentEntity()
   */
  @Override
  public Entity getParentEntity() {
    return getEntityAdapter().getParentEntity(this);
  }

  /**
   * @see norvora.datastore.impl.Entity#getEntityType()
   */
  @Override
  public EntityType getEntityType() {
    return this.entityType;
  }

  /**
   * Over-ridden so debugging shows additional detail.
   */
  @Override
  public String toString() {
    // Calling getXMLString here fills the XML cache as a side effect.
    final String separator = ", ";
    final StringBuilder sb = new StringBuilder();
    sb.append('{');
    sb.append(getUniqueID());
    sb.append(separator);
    sb.append(getEntityType().getName());
    sb.append(separator);
    sb.append(getXMLString());
    sb.append('}');

    return sb.toString();
  }

  /**
   * @see norvora.datastore.impl.Entity#getUniqueID()
   */
  @Override
  public long getUniqueID() {
    return this.uniqueID;
  }

  /**
   * Used to set unique identifiers into the Entity values.
   *
   * Entity children are added using addChildEntity(Entity).
   */
  public void setUniqueID(long uniqueID) {
    this.uniqueID = uniqueID;
  }

  /**
   * @see norvora.datastore.impl.Entity#setAttribute(String, String)
   */
  @Override
  public void setAttribute(final String name, final String value) {
    // A null value routes to removeAttribute, which reapplies the type's default if there is one.
    // So null does not always clear the attribute.
    if (value == null) {
      this.removeAttribute(name);
      return;
    }

    // Invalidate the cached XML.
    this.cachedXMLString = null;

    // The cache has already been cleared even if this check throws.
    assertAttribute(name);

    this.getElement().setAttribute(name, value);
  }

  /**
   * Utility method to throw a NoSuchAttributeException in the event that an
   * attribute does not exists.
   *
   * @param name of an attribute
   * @return attribute type of the name passed if found.
   */
  private AttributeType assertAttribute(final String name) {
    final AttributeType at = getAttributeType(name);
    if (at == null) {
      throw new NoSuchAttributeException(this, name);
    }
    return at;
  }

  /**
   * @see norvora.datastore.impl.Entity#setTypedAttribute(String, Object)
   */
  @Override
  public void setTypedAttribute(final String name, final Object value) {
    if (value == null) {
      this.removeAttribute(name);
      return;
    }

    final AttributeType at = assertAttribute(name);
    // The domain converts the object to its stored text form. For example, a Long ID becomes its
    // decimal string.
    final String s = at.getDomain().obj2String(value);
    setAttribute(name, s);
  }

  /**
   * @see Entity#update()
   */
  @Override
  public void update() {
    this.getEntityAdapter().update(this);
  }

  /**
   * Delete this entity from the Datastore.  All details of this entity are
   * lost.
   */
  @Override
  public void delete() {
    this.getEntityAdapter().deleteEntity(this);
  }

  /**
   * Delete this entity from the Datastore and return the number of
   * entities deleted.
   * All details of this entity are lost.
   *
   * @return the number of entities deleted
   */
  public long deleteWithCount() {
    // Same as delete, but returns the count reported by the adapter.
    return this.getEntityAdapter().deleteEntity(this);
  }

  /**
   * Method that reports the count of all Entity descendant nodes for "this"
   * Entity object.
   * Number of entities that this delete will remove.
   *
   * @return Count of the number of Entities that would be deleted.
   */
  public long countDescendants() {
    return countChildrenDescendants(this);
  }

  /**
   * Private internal method - Enumerates over entity children and returns the
   * count of all descendants of the child. Works recursively till it has
   * reached the end of branches of each child node.
   *
   * @param parent of the children
   * @return count of children and descendants seen so far
   */
  private long countChildrenDescendants(final Entity parent) {
    // The count includes the parent itself. For example, a parent with two childless children
    // gives 1 + 1 + 1 = 3. Recursion depth equals tree depth.
    final Entity[] children = parent.getChildEntities(null);
    long count = 1;
    if (children.length == 0) {
      return count;
    }

    for (Entity child : children) {
      count += countChildrenDescendants(child);
    }

    return count;
  }

  /**
   * @see Object#equals(Object)
   *
   * For the general contract of the Object.equals method, see the
   * specification of that class.
   */
  @Override
  public boolean equals(final Object obj) {
    // Self?
    if (this == obj) {
      return true;
    }

    // Not downcastable to compare?
    if (!(obj instanceof Entity)) {
      // Only uniqueID is compared, so any two entities still at ID 0 are equal to each other.
      return false;
    }

    // unique keys are the same?
    return this.getUniqueID() == ((Entity) obj).getUniqueID();
  }

  /**
   * @see Object#hashCode()
   *
   * For the general contract of hashCode, see the specification of that
   * class.
   */
  @Override
  public int hashCode() {
    // Equal IDs give equal hashes, which keeps this consistent with equals. The cast keeps the low
    // 32 bits, so IDs that differ only above bit 31 collide.
    return (int) this.uniqueID;
  }

  /**
   * @see norvora.datastore.impl.Entity#getReferencedEntity(String)
   *
   * @param attributeName the name of the attribute storing the referenced
   * entity key
   */
  @Override
  public Entity getReferencedEntity(String attributeName) {
    if (!hasAttribute(attributeName)) {
      return null;
    }
    // This assumes the attribute's domain converts to Long, as setReferencedEntity stores an
    // autoboxed long.
    final Long key = (Long) getTypedAttribute(attributeName);
    return this.datastore.readEntity(key);
  }

  /**
   * @see norvora.datastore.impl.Entity#setReferencedEntity(String, Entity)
   *
   * @param attributeName the name of the attribute storing the referenced
   * entity key
   * @param entity the referenced entity
   */
  @Override
  public void setReferencedEntity(String attributeName, Entity entity) {
    // An entity with ID 0 has no key to reference.
    if (entity == null || entity.getUniqueID() == 0) {
      throw new IllegalArgumentException();
    }
    setTypedAttribute(attributeName, entity.getUniqueID());
  }

  /**
   * @see norvora.datastore.impl.Entity#removeAttribute(String)
   */
  @Override
  public void removeAttribute(String name) {
    this.cachedXMLString = null;
    final AttributeType at = assertAttribute(name);

    // if a default value exists on the attribute type, then set
    // this value, otherwise remove the attribute.
    final String defaultValue = at.getDefaultValue();
    if (defaultValue != null) {
      // The default is written back through setAttribute rather than being left absent.
      setAttribute(at.getName(), defaultValue);
    } else {
      this.getElement().removeAttribute(name);
    }
  }

  /**
   * @see Entity#visitChildren(Visitor)
   */
  @Override
  public void visitChildren(final Visitor v) {
    // The root is visited with a null parent.
    visitChildren(null, this, v);
  }

  /**
   * Returns false to stop the whole walk. If visitPre returns false, the entity's children and its
   * visitPost are skipped. A false from any descendant also skips the remaining siblings and every
   * ancestor's visitPost. Children are visited grouped in the order of getChildEntityTypes.
   */
  private boolean visitChildren(
    final Entity parent,
    final Entity child,
    final Visitor v) {
    if (!v.visitPre(parent, child)) {
      return false;
    }

    for (EntityType et : child.getEntityType().getChildEntityTypes()) {
      final Entity[] children = child.getChildEntities(et);
      for (Entity grandchild : children) {
        if (!visitChildren(child, grandchild, v)) {
          return false;
        }
      }
    }

    return v.visitPost(parent, child);
  }
}
