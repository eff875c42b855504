/*
 * Stand-in for the norvora platform's DOM Attribute, over the JDK's DOM.
 */
package norvora.common.util.xml.dom;

import org.w3c.dom.Attr;

/**
 * An XML attribute.
 */
public class Attribute {

  /** The JDK attribute. */
  private final Attr attribute;

  /**
   * @param attribute the JDK attribute
   */
  public Attribute(final Attr attribute) {
    this.attribute = attribute;
  }

  /**
   * @return the attribute's value.
   */
  public String getValue() {
    return attribute.getValue();
  }
}
