package norvora.datastore.validator.impl;

import static norvora.datastore.impl.DatastoreConstants.kXMLSchemaNamespace;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xerces.xs.XSAnnotation;
import org.apache.xerces.xs.XSObjectList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Extracts xsd:documentation text from the annotations Xerces keeps for a schema component.
 */
class AnnotationsValidator {

  /**
   * Gets the documentation string for an entity corresponding to an XSD object.
   * 
   * The documentation string is found under the &lt;xsd:documentation&gt; 
   * element under the &lt;xsd:annotation&gt; element.
   * 
   * If there are multiple documentation strings, the last is returned.
   * 
   * @param annoObjList The XSD annotations for an entity
   * 
   * @return The documentation string or null if none found.
   */
  String getDocumentation(XSObjectList annoObjList) {

    // This stays null for an empty list or when no annotation has a documentation child. Each
    // later match overwrites it.
    String documentation = null;

    for (int i = 0; i < annoObjList.getLength(); i++) {

      XSAnnotation annotation = (XSAnnotation) annoObjList.item(i);

      // Parse the annotation XML
      String annotationXML = annotation.getAnnotationString();

      Document doc;
      try {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // getNamespaceURI and getLocalName below return null on a parser that is not namespace
        // aware, and then nothing would match.
        dbf.setNamespaceAware(true);
        DocumentBuilder db = dbf.newDocumentBuilder();

        // parse and set the document
        doc = db.parse(new ByteArrayInputStream(
          annotationXML.getBytes("UTF-8")));

      } catch (Exception e) {
        // One malformed annotation string aborts the lookup for all of them.
        throw new RuntimeException(e);

      }
      // Get xsd:annotation node
      Element eAnnotation = doc.getDocumentElement();

      // Get documentation element
      for (Node n = eAnnotation.getFirstChild(); n != null; n = n
        .getNextSibling()) {

        // Only direct children of the annotation element are checked. getTextContent joins the
        // text of all descendants.
        if (kXMLSchemaNamespace.equals(n
          .getNamespaceURI())
          && ValidationConstants.kElementDocumentation.equals(n.getLocalName())) {

          documentation = n.getTextContent();
        }
      }
    }

    return documentation;
  }

}
