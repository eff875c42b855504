/*
 * Stand-in for the norvora platform's XMLUtil.
 */
package norvora.util.resources;

import java.io.IOException;
import java.io.StringReader;

import norvora.common.util.xml.dom.DOMException;
import norvora.common.util.xml.dom.Document;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * XML helpers.
 */
public final class XMLUtil {

  private XMLUtil() {
  }

  /**
   * @param xml XML text
   * @return the parsed document.
   * @throws DOMException when the text is not well formed
   */
  public static Document convertStringToDOMDocument(final String xml)
    throws DOMException {
    try {
      return new Document(XMLParserCache.getDocumentBuilder()
        .parse(new InputSource(new StringReader(xml))));
    } catch (final SAXException | IOException e) {
      throw new DOMException(e);
    }
  }
}
