/*
 * Builds a DOM tree that describes a validated schema and returns it as an XML string. The
 * constructor only stores the schema name and the include, domain and entity maps. getSchemaXML
 * then writes a root element carrying the schema name. Under it come an includes list built from
 * the include map's values, one domain element per domain with its options as attributes, and one
 * entity element per entity. Each entity element holds its key data, child references and
 * attributes. Every list follows its map's own iteration order.
 */
package norvora.datastore.validator.impl;

import static norvora.datastore.impl.DatastoreConstants.kDomainNamespaceName;
import static norvora.datastore.impl.DatastoreConstants.kDomainsNamespaceName;

import norvora.datastore.impl.AttributeType;
import norvora.datastore.impl.DomainType;
import norvora.datastore.impl.EntityType;
import norvora.datastore.impl.impl.EntityTypeImpl;
import norvora.datastore.util.impl.DocumentFormatter;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Creates a schema definition file in the Datastore Schema language.
 */
class SchemaFormatter {

  /**
   * Inverts DomainValidator.kOptionMap so that each option can be written under its option name.
   * If two names map to the same option, whichever entry is visited last wins.
   */
  private static final Map<DomainType.Option, String> kStringMap = new HashMap<DomainType.Option, String>();

  // Reverse mapping from domain options to their option names.
  static {
    for (Map.Entry<String, DomainType.Option> entry : DomainValidator.kOptionMap.entrySet()) {
      kStringMap.put(entry.getValue(), entry.getKey());
    }
  }

  /**
   * Only the values of this map are written, each as an include name; the keys are ignored here.
   */
  private Map<String, String> includeMap;

  private Map<String, DomainType> domainMap;
  private Map<String, EntityType> entityMap;
  private String schemaName;

  /**
   * Constructor
   *
   * @param schemaName The name of the schema.
   * @param includeMap The include mappings that were used.
   * @param domainMap  The domains that were registered during validation.
   * @param entityMap  The typed entities that were registered during validation.
   */
  SchemaFormatter(String schemaName, Map<String, String> includeMap,
    Map<String, DomainType> domainMap, Map<String, EntityType> entityMap) {

    this.schemaName = schemaName;
    this.includeMap = includeMap;
    this.domainMap = domainMap;
    this.entityMap = entityMap;
  }

  /**
   * Get the generated Schema definition XML string.
   *
   * @return An XML string defining a schema.
   */
  String getSchemaXML() {

    Document doc;

    try {
      doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    } catch (ParserConfigurationException e) {
      // Wrapping the checked exception lets getSchemaXML be called without declaring any
      // exceptions.
      throw new RuntimeException(e);
    }

    Element elemRoot = doc.createElement("schema");
    doc.appendChild(elemRoot);
    elemRoot.setAttribute(ValidationConstants.kAttributeName, schemaName);

    Element elemIncludes = doc.createElement("includes");
    elemRoot.appendChild(elemIncludes);

    for (String i : includeMap.values()) {
      Element elemInclude = doc.createElement("include");

      elemInclude.setAttribute(ValidationConstants.kAttributeName, i);
      elemIncludes.appendChild(elemInclude);
    }

    Element elemDomains = doc.createElement(kDomainsNamespaceName);
    elemRoot.appendChild(elemDomains);

    for (DomainType d : domainMap.values()) {
      Element elemDomain = doc.createElement(kDomainNamespaceName);
      elemDomains.appendChild(elemDomain);
      addDomainOptions(doc, elemDomain, d);
    }

    Element elemEntities = doc.createElement("entities");
    elemRoot.appendChild(elemEntities);

    for (EntityType e : entityMap.values()) {
      Element elemEntity = createEntityElement(doc, e);
      elemEntities.appendChild(elemEntity);
    }

    // Any failure from the serializer is rethrown unchecked, just as a parser configuration
    // failure is above.
    try {
      DocumentFormatter docFormatter = new DocumentFormatter();

      return docFormatter.serializeDoc(doc);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /*
   * Adds the domain options to a domain element.
   */
  private void addDomainOptions(Document doc, Element domainElement, DomainType d) {

    domainElement.setAttribute(ValidationConstants.kAttributeName, d.getName());

    if (d.getParent() != null) {
      // The parent domain is written by name only, so its own options appear on its own domain
      // element.
      domainElement.setAttribute("parent", d.getParent().getName());
    }

    addDocumentation(doc, domainElement, d.getDocumentation());

    // Iterate over domain options
    for (Map.Entry<DomainType.Option, String> entry : d.getOptions().entrySet()) {
      // Every option key must be a value in DomainValidator.kOptionMap. An unknown key yields null
      // here, and the replace call on the next line then throws.
      String domainOptionName = kStringMap.get(entry.getKey());

      // Output attribute names use underscores instead of dashes
      domainOptionName = domainOptionName.replace('-', '_');

      domainElement.setAttribute(domainOptionName, entry.getValue());
    }
  }

  /*
   * Creates an entity element for a given entity type.
   */
  private Element createEntityElement(Document doc, EntityType e) {

    Element elemEntity = doc.createElement("entity");

    elemEntity.setAttribute(ValidationConstants.kAttributeName, e.getName());

    addDocumentation(doc, elemEntity, e.getDocumentation());

    AttributeType key = e.getKeyAttribute();

    if (key != null) {
      elemEntity.setAttribute("key", key.getName());
      // The key selector, defining element and key name live only on EntityTypeImpl. This cast
      // therefore assumes any entity that has a key attribute is an EntityTypeImpl, which is the
      // type IdentityConstraintValidator sets the key on.
      EntityTypeImpl eti = (EntityTypeImpl) e;
      elemEntity.setAttribute("keySelector", eti.getSelector());
      elemEntity.setAttribute("keyDefinedOn", eti.getKeyDefinedOn());
      elemEntity.setAttribute("keyName", eti.getKeyName());
    }

    Element elemEntityChildren = doc.createElement("children");
    elemEntity.appendChild(elemEntityChildren);

    // Children are written as entityref elements holding only the child's name. Each entity is
    // described once under entities, so a child shared by several parents, or a cycle, does not
    // nest or repeat.
    for (EntityType child : e.getChildEntityTypes()) {
      Element elemEntityChild = doc.createElement("entityref");
      elemEntityChildren.appendChild(elemEntityChild);

      elemEntityChild.setAttribute(ValidationConstants.kAttributeName, child.getName());

    }

    Element elemEntityAttributes = doc.createElement("attributes");
    elemEntity.appendChild(elemEntityAttributes);

    for (AttributeType a : e.getAttributeTypes()) {
      Element elemAttribute = doc.createElement("attribute");
      // The documentation is appended before the keyref element, so within an attribute it comes
      // first.
      addDocumentation(doc, elemAttribute, a.getDocumentation());
      elemEntityAttributes.appendChild(elemAttribute);

      elemAttribute.setAttribute(ValidationConstants.kAttributeName,
        a.getName());
      elemAttribute.setAttribute("type", a.getDomain().getName());

      String defaultValue = a.getDefaultValue();

      if (defaultValue != null) {
        elemAttribute.setAttribute("default", defaultValue);
      }

      AttributeType refAttr = a.getReferencedAttribute();

      // A keyref names the referenced attribute and that attribute's parent entity.
      if (refAttr != null) {
        Element elemRefAttr = doc.createElement("keyref");
        elemAttribute.appendChild(elemRefAttr);

        elemRefAttr.setAttribute("entity",
          refAttr.getParentEntity().getName());

        elemRefAttr.setAttribute("attribute", refAttr.getName());
      }
    }

    return elemEntity;
  }

  private void addDocumentation(Document doc, Element elem, String documentation) {

    // A null documentation adds nothing, but an empty string still produces an empty documentation
    // element.
    if (documentation == null) {
      return;
    }

    Element elemDoc = doc.createElement(ValidationConstants.kElementDocumentation);
    elem.appendChild(elemDoc);

    elemDoc.setTextContent(documentation);
  }
}
