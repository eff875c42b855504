/*
 * Stand-in for the norvora platform's XPath, over javax.xml.xpath.
 */
package norvora.common.util.xml.dom.xpath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import norvora.common.util.xml.dom.Attribute;
import norvora.common.util.xml.dom.DOMException;
import norvora.common.util.xml.dom.Document;
import norvora.common.util.xml.dom.Element;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An XPath expression with namespace prefixes.
 */
public class XPath {

  /** The expression. */
  private final String expression;

  /** The namespaces by prefix. */
  private final Map<String, String> namespaces = new HashMap<String, String>();

  /**
   * @param expression the expression
   */
  public XPath(final String expression) {
    this.expression = expression;
  }

  /**
   * @param prefix a prefix of the expression
   * @param uri its namespace
   */
  public void addNamespace(final String prefix, final String uri) {
    namespaces.put(prefix, uri);
  }

  /**
   * @param document the document to search
   * @return the elements and attributes selected, as Element and Attribute.
   */
  @SuppressWarnings("unchecked")
  public <T> List<T> selectNodes(final Document document) throws DOMException {
    final javax.xml.xpath.XPath xpath = XPathFactory.newInstance().newXPath();
    xpath.setNamespaceContext(new NamespaceContext() {

      @Override
      public String getNamespaceURI(final String prefix) {
        return namespaces.get(prefix);
      }

      @Override
      public String getPrefix(final String uri) {
        return null;
      }

      @Override
      public Iterator<String> getPrefixes(final String uri) {
        return null;
      }
    });
    try {
      final NodeList nodes = (NodeList) xpath.evaluate(expression,
        document.getDocument(), XPathConstants.NODESET);
      final List<Object> result = new ArrayList<Object>();
      for (int i = 0; i < nodes.getLength(); i++) {
        final Node node = nodes.item(i);
        result.add(node instanceof Attr ? new Attribute((Attr) node)
          : new Element((org.w3c.dom.Element) node));
      }
      return (List<T>) result;
    } catch (final XPathExpressionException e) {
      throw new DOMException(e);
    }
  }
}
