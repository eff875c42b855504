/*
 * Stand-in for the norvora platform's DOM Element, over the JDK's DOM.
 */
package norvora.common.util.xml.dom;

/**
 * An XML element.
 */
public class Element {

  /** The JDK element. */
  private final org.w3c.dom.Element element;

  /**
   * @param element the JDK element
   */
  public Element(final org.w3c.dom.Element element) {
    this.element = element;
  }

  /**
   * @return the element's text.
   */
  public String getText() {
    return element.getTextContent();
  }
}
