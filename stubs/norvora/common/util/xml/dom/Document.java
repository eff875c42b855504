/*
 * Stand-in for the norvora platform's DOM Document, over the JDK's DOM.
 */
package norvora.common.util.xml.dom;

/**
 * A parsed XML document.
 */
public class Document {

  /** The JDK document. */
  private final org.w3c.dom.Document document;

  /**
   * @param document the JDK document
   */
  public Document(final org.w3c.dom.Document document) {
    this.document = document;
  }

  /**
   * @return the JDK document.
   */
  public org.w3c.dom.Document getDocument() {
    return document;
  }
}
