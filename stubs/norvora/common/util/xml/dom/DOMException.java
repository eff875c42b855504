/*
 * Stand-in for the norvora platform's DOMException.
 */
package norvora.common.util.xml.dom;

/**
 * XML that cannot be parsed or searched.
 */
public class DOMException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * @param cause the cause
   */
  public DOMException(final Throwable cause) {
    super(cause);
  }
}
