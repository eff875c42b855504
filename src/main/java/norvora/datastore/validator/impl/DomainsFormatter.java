package norvora.datastore.validator.impl;

import static norvora.datastore.impl.DatastoreConstants.kDomainNamespaceName;
import static norvora.datastore.impl.DatastoreConstants.kDomainsNamespaceName;
import static norvora.datastore.impl.DatastoreConstants.kOptionNameXMLAttributeName;
import static norvora.datastore.impl.DatastoreConstants.kOptionXMLElementName;
import static norvora.datastore.impl.DatastoreConstants.kOptionsXMLElementName;

import norvora.datastore.impl.DomainType;
import norvora.datastore.util.impl.DocumentFormatter;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Generates the domain XML found in the DomainsDetails structure 
 * of the schema datastore.
 * 
 * This class generates XML representations for domains with the following
 * structure:
 * 
 * <pre>
 * &lt;domains xmlns="http://www.curamsoftware.com/norvora/util/common/domain-def"&gt;
 *    &lt;domain name="DomainText"&gt;
 *       &lt;options&gt;
 *          &lt;option name="trim-leading"&gt;true&lt;/option&gt;
 *          &lt;option name="compress"&gt;true&lt;/option&gt;
 *       &lt;/options&gt;
 *       &lt;domain name="Name"&gt;
 *          &lt;options&gt;
 *             &lt;option name="max-size"&gt;50&lt;/option&gt;
 *          &lt;/options&gt;
 *       &lt;/domain&gt;
 *    &lt;/domain&gt;
 *    ....
 * &lt;/domains&gt;
 * </pre>
 * 
 * The &lt;domains&gt; element and contained &lt;domain&gt; elements are in the
 * default namespace. Each domain element is nested in the element of its
 * parent domain.
 */
class DomainsFormatter {
  /**
   * Every element is created in this namespace with no prefix, so it serializes as the default
   * namespace.
   */
  private static final String kNS = "http://www.curamsoftware.com/norvora/util/common/domain-def";

  /**
   * Inverse of DomainValidator.kOptionMap. Reading that field in the static block below
   * initializes DomainValidator first, so the source map is already filled.
   */
  static final Map<DomainType.Option, String> kStringMap = new HashMap<DomainType.Option, String>();

  static {

    // Populate the set of Option Names

    for (Map.Entry<String, DomainType.Option> entry : DomainValidator.kOptionMap
      .entrySet()) {
      kStringMap.put(entry.getValue(), entry.getKey());
    }
  };

  private Map<String, DomainType> domainMap;

  /**
   * Constructs a DomainsFormatter object to format domains read from source as XML
   * @param domainMap A Map of domains read from the datastore
   */
  public DomainsFormatter(Map<String, DomainType> domainMap) {
    // The map is held by reference, not copied, so later changes to it show in the output.
    this.domainMap = domainMap;
  }

  /**
   * Generates the domain XML found in the DomainsDetails structure of the schema datastore.
   */
  String getDomainXML() {

    Document doc;
    try {
      doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .newDocument();
    } catch (ParserConfigurationException e) {
      throw new RuntimeException(e);
    }

    // Add root element to Document
    Element root = doc.createElementNS(kNS, kDomainsNamespaceName);
    doc.appendChild(root);

    // Map of the domain elements already added, keyed by domain name
    Map<String, Element> completedDomains = new HashMap<String, Element>();

    // For each domain in the schema datastore, add it to the DOM Document
    for (DomainType d : domainMap.values()) {
      // HashMap order decides sibling order only. Parents are placed on demand, so nesting does
      // not depend on iteration order.
      addDomainElement(d, doc, completedDomains, root);
    }

    // Serialize the Document
    try {
      return serializeDoc(doc);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Given a DomainType and knowledge of all the domains, add the element
   * representing this DomainType to the appropriate &lt;domain&gt; element.
   * 
   * The necessary recursion, to ensure that this domain is a child of all 
   * ancestor domains up to a top level domain is implemented by means of a 
   * depth-first search.
   * 
   * @param d
   *            The domain definition for which an element is to be created.
   * @param doc
   *            The document to which we add domains.
   * @param completedElements
   *            A set of existing &lt;domain&gt; elements indexed to their
   *            name.
   * @param root
   *            The root of the document to which we add domains.
   * 
   * @return &lt;domain name="&lt;d.name&gt;"&gt;&lt;/domain&gt;
   */
  private Element addDomainElement(DomainType d, Document doc,
    Map<String, Element> completedElements, Element root) {

    if (d == null) {
      // A null parent marks a top-level domain, which goes directly under root.
      return root;
    }

    Element domainElement = completedElements.get(d.getName());

    if (domainElement != null) {
      // A domain already placed, for example as an ancestor of an earlier one, is reused, so each
      // name appears once.
      return domainElement;
    }

    // The element is built before its ancestors are resolved but attached only after them.
    // Recursion depth equals the depth of the domain tree.
    domainElement = createDomainElement(doc, kNS, d);

    Element parentDomainElement = addDomainElement(d.getParent(), doc,
      completedElements, root);
    parentDomainElement.appendChild(domainElement);

    // Domains are matched by name alone, so a later domain with the same name reuses this element.
    completedElements.put(d.getName(), domainElement);

    return domainElement;
  }

  /**
   * Create an element representing this domain of the following form,
   * with default namespace set:
   * <p>
   * &lt;domain name="Text"&gt;<br>
   * &nbsp;&nbsp;&lt;options&gt;<br>
   * &nbsp;&nbsp;&nbsp;&nbsp;&lt;option name="trim-leading"&gt;true&lt;/option&gt;<br>
   * &nbsp;&nbsp;&nbsp;&nbsp;&lt;option name="compress"&gt;true&lt;/option&gt;<br>
   * &nbsp;&nbsp;&lt;/options&gt;<br>
   * &lt;/domain&gt;<br>
   * </p>
   * This method does not attach the element to the document tree.
   * The method addDomainElement is responsible for appending the <code>domainElement</code>
   * under the appropriate parent element.
   * 
   * @param doc
   *            The document to which we add &lt;domain&gt; element.
   * @param ns
   *            The default namespace to apply to this element
   * @param d
   *            The domain to be added to the document
   * 
   * @return Element The element that represents the domain.
   */
  Element createDomainElement(Document doc, String ns, DomainType d) {

    // <domain name="...">
    Element domainElement = doc.createElementNS(ns, kDomainNamespaceName);
    domainElement.setAttribute("name", d.getName());

    // Append any options to the domain element
    // <options>
    if (d.getOptions().size() == 0) {
      // A domain with no options gets no options element. This relies on getOptions never being
      // null, which DomainValidator ensures.
      return domainElement;
    }

    Element optionsElement = doc.createElementNS(ns, kOptionsXMLElementName);
    domainElement.appendChild(optionsElement);

    for (Map.Entry<DomainType.Option, String> entry : d.getOptions()
      .entrySet()) {
      Element optionElement = doc.createElementNS(ns, kOptionXMLElementName);
      optionsElement.appendChild(optionElement);

      // kStringMap turns the Option back into its schema name; an Option missing from
      // DomainValidator.kOptionMap would give null.
      optionElement.setAttribute(kOptionNameXMLAttributeName, kStringMap.get(entry.getKey()));
      optionElement.setNodeValue(entry.getValue());
      // The value is written as a text child of the option element.
      optionElement.appendChild(doc.createTextNode(entry.getValue()));
    }

    return domainElement;
  }

  /**
   * Serialize the domain document to a string.
   * 
   * @param doc
   *            The Document to be serialized
   * 
   * @return The serialized document
   */
  String serializeDoc(Document doc) throws Exception {

    DocumentFormatter docFormatter = new DocumentFormatter();
    return docFormatter.serializeDoc(doc);
  }
}
