package norvora.datastore.validator.impl;

import norvora.datastore.impl.DatastoreFormatException;
import norvora.datastore.impl.DomainType;
import norvora.datastore.impl.EntityType;
import norvora.datastore.impl.impl.AttributeTypeImpl;
import norvora.datastore.impl.impl.EntityTypeImpl;
import norvora.datastore.message.DATASTOREFORMAT;

import java.util.HashMap;
import java.util.Map;

import org.apache.xerces.xs.XSAttributeDeclaration;
import org.apache.xerces.xs.XSAttributeUse;
import org.apache.xerces.xs.XSComplexTypeDefinition;
import org.apache.xerces.xs.XSConstants;
import org.apache.xerces.xs.XSElementDeclaration;
import org.apache.xerces.xs.XSModel;
import org.apache.xerces.xs.XSModelGroup;
import org.apache.xerces.xs.XSNamedMap;
import org.apache.xerces.xs.XSObjectList;
import org.apache.xerces.xs.XSParticle;
import org.apache.xerces.xs.XSSimpleTypeDefinition;
import org.apache.xerces.xs.XSTerm;
import org.apache.xerces.xs.XSTypeDefinition;

/**
 * Parses and validates the <tt>element</tt> entity definitions of the schema.
 */
class EntityValidator {

  private Map<String, EntityType> entityMap;
  private Map<String, DomainType> domainMap;
  private IdentityConstraintValidator idconstraints;
  private NamespaceValidator namespaceValidator;
  private AnnotationsValidator annotationsValidator = new AnnotationsValidator();

  /**
   * Constructor
   *
   * @param domainMap A map of all domains defined for the schema.
   * @param namespaceValidator A namespace validator.
   */
  EntityValidator(Map<String, DomainType> domainMap,
    NamespaceValidator namespaceValidator) {

    this.domainMap = domainMap;
    this.namespaceValidator = namespaceValidator;
  }

  /**
   * Validates all of the entities in the schema.
   *
   * @param model The XML Schema model to parse.
   *
   * @return A map of all the entities defined in the schema.
   */
  Map<String, EntityType> validateEntities(XSModel model) {

    entityMap = new HashMap<String, EntityType>();
    // The constraint validator holds this same map instance, so it sees entities added after this
    // point.
    idconstraints = new IdentityConstraintValidator(entityMap);

    // Only global element declarations are listed here; nested entities are reached by recursion
    // through the sequences.
    XSNamedMap map = model.getComponents(XSConstants.ELEMENT_DECLARATION);

    for (int i = 0; i < map.getLength(); i++) {
      XSElementDeclaration elem = (XSElementDeclaration) map.item(i);
      validateElement(elem, null);
    }
    // Keys are attached only after every entity exists, because a selector may name an entity
    // declared later or nested deeper.
    idconstraints.processIdentityConstraints();
    return entityMap;
  }

  /**
   * Validates an entity in the schema.
   *
   * @param elem The element declaration that defines the entity.
   * @param parentEntity The parent entity element type.
   */
  private void validateElement(XSElementDeclaration elem, EntityTypeImpl parentEntity) {

    // Element declarations from the base domains namespace are not entities
    if (DomainType.kBaseDomainsNS.equals(elem.getNamespace())) {
      return;
    }

    // Validate namespace
    namespaceValidator.validateNamespace(elem);

    // check if we have already seen the entity
    String elemName = elem.getName();
    // Entities are keyed by local name only, so an element reached from several parents is built
    // once and shared as a child of each.
    EntityType existingEntity = entityMap.get(elemName);

    if (existingEntity != null) { // yes
      if (parentEntity != null) {
        // Add parent->child relationship.
        parentEntity.addChildEntityType(existingEntity);
      }
      return; // all done
    }

    // OK - we have a new entity we haven't seen before
    EntityTypeImpl entity;
    entity = new EntityTypeImpl(elemName);

    // <documentation>
    String documentation = annotationsValidator.getDocumentation(elem.getAnnotations());
    entity.setDocumentation(documentation);

    // Add to the entity map.
    entityMap.put(entity.getName(), entity);

    if (parentEntity != null) {
      // Add parent->child relationship.
      parentEntity.addChildEntityType(entity);
    }

    // Local element declarations are rejected, so every entity is a global element. This check
    // runs after the entity was registered and linked to its parent.
    if (!(elem.getEnclosingCTDefinition() == null)) {
      // must be global
      throw new DatastoreFormatException(elem,
        DATASTOREFORMAT.RUN_ENCLOSING_TYPE);
    }

    idconstraints.saveIdentityConstraints(elem);

    XSTypeDefinition type = elem.getTypeDefinition();

    if (type.getTypeCategory() != XSTypeDefinition.COMPLEX_TYPE) {
      throw new DatastoreFormatException(elem,
        DATASTOREFORMAT.RUN_MUST_HAVE_COMPLEX_TYPE);
    }

    XSComplexTypeDefinition complexType = (XSComplexTypeDefinition) type;

    XSObjectList objectList = complexType.getAttributeUses();

    for (int i = 0; i < objectList.getLength(); i++) {
      XSAttributeUse attrUse = (XSAttributeUse) objectList.item(i);
      validateAttribute(elem, attrUse, entity);
    }

    XSParticle particle = complexType.getParticle();

    // A complex type with no content particle is an entity with attributes but no child entities.
    if (particle == null) {
      return;
    }

    XSTerm term = particle.getTerm();

    // A lone element or wildcard as the content term fails here with the same message as a
    // non-sequence group.
    if (term.getType() != XSConstants.MODEL_GROUP) {
      throw new DatastoreFormatException(elem,
        DATASTOREFORMAT.RUN_COMPOSITOR_MUST_BE_SEQUENCE);
    }

    XSModelGroup modelGroup = (XSModelGroup) term;

    if (modelGroup.getCompositor() != XSModelGroup.COMPOSITOR_SEQUENCE) {
      throw new DatastoreFormatException(elem,
        DATASTOREFORMAT.RUN_COMPOSITOR_MUST_BE_SEQUENCE);
    }

    // The sequence itself must be optional (minOccurs 0). maxOccurs is not checked.
    if (particle.getMinOccurs() != 0) {
      throw new DatastoreFormatException(elem,
        DATASTOREFORMAT.RUN_SEQUENCE_MINOCCURS);
    }

    XSObjectList objList = modelGroup.getParticles();

    for (int i = 0; i < objList.getLength(); i++) {
      XSTerm elemTerm = ((XSParticle) objList.item(i)).getTerm();

      // Nested groups and wildcards inside the sequence are rejected; only element declarations
      // become child entities.
      if (elemTerm.getType() != XSConstants.ELEMENT_DECLARATION) {
        throw new DatastoreFormatException(elem,
          DATASTOREFORMAT.RUN_SEQUENCE_ITEMS_ELEMENTS);
      }

      validateElement((XSElementDeclaration) elemTerm, entity);
    }
  }

  /**
   * Validates an attribute of an entity in the schema.
   *
   * @param elem The element defining the entity.
   * @param attrUse The attribute use defining the attribute for the entity.
   * @param parentEntity The parent entity element type.
   */
  private void validateAttribute(XSElementDeclaration elem,
    XSAttributeUse attrUse, EntityTypeImpl parentEntity) {

    XSAttributeDeclaration attr = attrUse.getAttrDeclaration();

    // Only unqualified attributes are accepted, which rules out references to global attributes in
    // a namespace.
    if (attr.getNamespace() != null) {
      // global attribute in namespace
      throw new DatastoreFormatException(elem, attr,
        DATASTOREFORMAT.RUN_ATTRIBUTE_IN_NAMESPACE);
    }

    String defaultValue = null;

    // A default on the attribute use overrides one on the declaration. Fixed value constraints are
    // not read, so they leave defaultValue null.
    if (attrUse.getConstraintType() == XSConstants.VC_DEFAULT) {
      defaultValue = attrUse.getConstraintValue();
    } else if (attr.getConstraintType() == XSConstants.VC_DEFAULT) {
      defaultValue = attr.getConstraintValue();
    }

    XSSimpleTypeDefinition typeDef = attr.getTypeDefinition();
    // The domain is found by the simple type's name alone; its namespace is not compared.
    DomainType domain = domainMap.get(typeDef.getName());

    if (domain == null) {
      throw new DatastoreFormatException(elem, attr,
        DATASTOREFORMAT.RUN_ATTRIBUTE_TYPE_DOMAIN);
    }

    AttributeTypeImpl attrType = new AttributeTypeImpl(attr.getName(),
      defaultValue, domain, parentEntity);
    String documentation = annotationsValidator.getDocumentation(attr.getAnnotations());
    attrType.setDocumentation(documentation);
    parentEntity.addAttributeType(attrType);
  }
}
