package norvora.datastore.validator.impl;

import static norvora.datastore.impl.DatastoreConstants.kXsdNamespace;
import static norvora.datastore.impl.DatastoreConstants.kYes;

import norvora.datastore.entity.fact.DatastoreSchemaFactory;
import norvora.datastore.entity.struct.DatastoreSchemaDtls;
import norvora.datastore.entity.struct.DatastoreSchemaDtlsList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility class which creates a combined schema containing the schema
 * element and contents of all domains schemas (other than the schema
 * holding the BaseDomains namespace) currently held in
 * the datastore. 
 */
class AllDomainsSchemaCreator {

  /**
   * Elements in stored schemas are matched against this namespace URI, and the "xsd" prefix on the
   * output root is bound to it.
   */
  static final String kXsdNs = "http://www.w3.org/2001/XMLSchema";
  static final String kElemSchema = kXsdNamespace + ":schema";
  static final String kElemImport = kXsdNamespace + ":import";
  static final String kElemSimpleType = "simpleType";
  static final String kAttrNamespace = "namespace";
  static final String kBaseDomainsNS = "http://www.curamsoftware.com/BaseDomains";
  static final String kXmlNsPrefix = "xmlns:";
  static final String kXsdPrefix = "xmlns:xsd";
  static final String kBaseDomainsPrefix = "xmlns:d";

  /**
   * Creates the "All Domains Schema" and returns it as a string.
   * 
   * Algorithm is:
   * 
   * Create a blank XML document with a schema element and namespaces 
   * for xsd and d.
   * 
   * Loop Thru domains documents, (excluding BaseDomains document) and
   *       Parse document
   *       Import simple types to parent document
   *       Gather namespaces
   * End Loop
   * 
   * Add gathered namespaces to the schema element
   * 
   * Serialize the DOM document
   * 
   * @return The formatted Schema document, as a string.
   */
  String getAllDomainsSchema() {
    try {
      // Initialize document builder
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      // Namespace awareness is required for getElementsByTagNameNS in getDomains. Without it the
      // parsed nodes carry no namespace URI and no simpleType would be copied.
      dbf.setNamespaceAware(true);
      // Do not resolve external entities in stored schemas
      dbf.setFeature("http://xml.org/sax/features/external-general-entities",
        false);
      dbf.setFeature(
        "http://xml.org/sax/features/external-parameter-entities", false);
      DocumentBuilder db = dbf.newDocumentBuilder();

      // Create a new blank XML document:
      // <xsd:schema .../>
      Document output = db.newDocument();

      // The root is created by qualified name only, so its "xsd" prefix is bound solely by the
      // xmlns:xsd attribute added after the loop.
      Element elemSchema = output.createElement(kElemSchema);
      output.appendChild(elemSchema);

      // Build HashMap of all namespaces
      Map<String,String> xmlnsAttributes = new HashMap<String,String>();
      // Both bindings are seeded before any stored schema is read. Because getDomains keeps the
      // first value for each prefix, a stored schema cannot rebind "xsd" or "d".
      xmlnsAttributes.put(kXsdPrefix, kXsdNs);
      xmlnsAttributes.put(kBaseDomainsPrefix, kBaseDomainsNS);

      // Create import of BaseDomains,
      //    <xsd:import namespace="http://www.curamsoftware.com/BaseDomains" />
      Element elemImport = output.createElement(kElemImport);
      // The import is the root's first child, so every copied simpleType follows it.
      elemSchema.appendChild(elemImport);
      elemImport.setAttribute(kAttrNamespace, kBaseDomainsNS);

      // Loop through all domain schemas (that is all domains schemas except
      // the BaseDomains schema), add contents to elemSchema,
      // and gather up namespaces

      DatastoreSchemaDtlsList datastoreSchemaDtlsList =
        DatastoreSchemaFactory.newInstance().readAll();

      for (int i = 0; i < datastoreSchemaDtlsList.dtls.size(); i++) {
        DatastoreSchemaDtls dtls = datastoreSchemaDtlsList.dtls.item(i);

        // Exclude the BaseDomains schema
        if (!kBaseDomainsNS.equals(dtls.schemaName)) {

          // Parse document
          String schemaText = dtls.schemaText;
          Document input =
            db.parse(new ByteArrayInputStream(
              schemaText.getBytes("UTF-8")));

          getDomains(output, input, xmlnsAttributes);
        }
      }

      // Add all of the xmlns: attributes to the elemSchema element
      for (Map.Entry<String,String> entry : xmlnsAttributes.entrySet()) {

        // Attributes are set only after every schema has been read, so prefixes gathered from all
        // of them appear. HashMap order decides their order in the output.
        elemSchema.setAttribute(entry.getKey(), entry.getValue());
      }

      // Serialize and return DOM
      Transformer transformer = TransformerFactory.newInstance().newTransformer(); 
      transformer.setOutputProperty(OutputKeys.INDENT, kYes);

      ByteArrayOutputStream bo = new ByteArrayOutputStream();
      transformer.transform(new DOMSource(output), new StreamResult(bo));

      // Decoded as UTF-8 to match the Transformer's default XML output encoding.
      String result = bo.toString("UTF-8");

      return result;

    } catch (Exception e) {
      // A read, parse or serialize failure for any one schema ends the whole call unchecked, and
      // no partial schema is returned.
      throw new RuntimeException(e);
    }

  }

  /**
   * Imports the simples types in the input document, into the output document,
   * and caches the declarations of the namespaces held in the input document.
   *  
   * @param output Output DOM document
   * @param input Input DOM document
   * @param xmlnsAttributes HashMap of namespaces
   */
  private void getDomains(Document output, Document input,
      Map<String,String> xmlnsAttributes) {

    Element outputSchema = output.getDocumentElement();
    Element inputSchema = input.getDocumentElement();

    // Copy the simpleType elements from the input document to 
    // the end of output document
    NodeList nl = inputSchema.getElementsByTagNameNS(kXsdNs,
      kElemSimpleType);

    for (int i = 0; i < nl.getLength(); i++) {

      // getElementsByTagNameNS returns matches at every depth in document order, which is why the
      // parent check below is needed.
      Element elemSimpleType = (Element) nl.item(i);

      // Only the named, top-level types: an anonymous one is in its parent
      if (elemSimpleType.getParentNode() != inputSchema) {
        continue;
      }

      // Import elemSimpleType to root element
      Node copy = output.importNode(elemSimpleType, true);
      // importNode makes a deep copy owned by the output document, including nested restrictions
      // and annotations. A node owned by the input document cannot be appended to the output
      // directly.
      outputSchema.appendChild(copy);
    }

    // Gather attributes associated with the input document
    // that store namespaces 
    NamedNodeMap nnm = inputSchema.getAttributes();

    for (int i = 0; i < nnm.getLength(); i++) {

      Node attr = nnm.item(i);

      // Only prefixed declarations are gathered, so a default "xmlns" declaration is dropped. A
      // types-bearing schema that binds an already-seen prefix to another URI has its copied types
      // resolved against the first URI.
      if (attr.getNodeName().startsWith(kXmlNsPrefix)) {
        // Keep the first declaration of each prefix, ignore later ones
        if (xmlnsAttributes.get(attr.getNodeName()) == null) {
          xmlnsAttributes.put(attr.getNodeName(), attr.getNodeValue());
        }
      }
    }
  }

}
