package norvora.datastore.util.impl;

import static norvora.datastore.impl.DatastoreConstants.kISOEncoding;
import static norvora.datastore.impl.DatastoreConstants.kIndentNumber;
import static norvora.datastore.impl.DatastoreConstants.kNo;
import static norvora.datastore.impl.DatastoreConstants.kYes;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * This class contains serialization/utility methods used for Document
 * object handling.
 */
public class DocumentFormatter {

  /**
   * Both flags are fixed here and read only when the cached transformer is first built, so a
   * formatter keeps one configuration for its whole life.
   */
  public DocumentFormatter(boolean xmlDeclaration, boolean indent) {
    this.xmlDeclaration = xmlDeclaration;
    this.indent = indent;
  }

  public DocumentFormatter() {
    // The default keeps the XML declaration and indents the output.
    this(true, true);
  }

  private Transformer serializer;
  private boolean xmlDeclaration;
  private boolean indent;

  /**
   * Gets the transformer used to serialize documents, creating it on first
   * use.
   *
   * @return The transformer configured for this formatter.
   */
  public Transformer getXMLSerialiser() {

    // Create a transformerFactory
    if (serializer == null) {
      final TransformerFactory tf = TransformerFactory.newInstance();

      // The indent amount is a factory attribute. Factories that do not recognise it throw
      // IllegalArgumentException, so output still indents, but at that factory's default width.
      if (indent) {
        try {
          tf.setAttribute(kIndentNumber, 2);
        } catch (final IllegalArgumentException e) {
          // Swallow exception - indent number won't be set
        }
      }
      // and a transformer for it...
      try {
        // Built once and then reused by every later serializeDoc call on this formatter.
        serializer = tf.newTransformer();
      } catch (final TransformerConfigurationException e) {
        throw new RuntimeException(e);
      }

      // make sure decalaration and indenting are how we want them
      serializer.setOutputProperty(OutputKeys.ENCODING, kISOEncoding);

      // OMIT_XML_DECLARATION is phrased negatively, so wanting a declaration maps to "no".
      final String omitXmlDeclProp = xmlDeclaration ? kNo : kYes;
      final String xmlIndentProp = indent ? kYes : kNo;

      serializer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION,
        omitXmlDeclProp);
      serializer.setOutputProperty(OutputKeys.INDENT, xmlIndentProp);
    }
    return serializer;
  }

  public String serializeDoc(Document doc) {
    final StringWriter sw = new StringWriter();
    final DOMSource domSource = new DOMSource(doc);
    final PrintWriter pw = new PrintWriter(sw);
    final StreamResult streamResult = new StreamResult(pw);

    try {
      getXMLSerialiser().transform(domSource, streamResult);
    } catch (final TransformerException e) {
      throw new RuntimeException(e);
    }

    // Closing flushes the PrintWriter into the StringWriter, so the returned string holds all the
    // output.
    pw.close();
    return sw.toString();
  }
}
