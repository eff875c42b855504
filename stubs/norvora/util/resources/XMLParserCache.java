/*
 * Stand-in for the norvora platform's XMLParserCache.
 */
package norvora.util.resources;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Hands out XML parsers, one per thread.
 */
public final class XMLParserCache {

  /** The parser of each thread. */
  private static final ThreadLocal<DocumentBuilder> kBuilders =
    ThreadLocal.withInitial(() -> {
      try {
        final DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder();
      } catch (final ParserConfigurationException e) {
        throw new IllegalStateException(e);
      }
    });

  private XMLParserCache() {
  }

  /**
   * @return this thread's namespace-aware parser, reset.
   */
  public static DocumentBuilder getDocumentBuilder() {
    final DocumentBuilder builder = kBuilders.get();
    builder.reset();
    return builder;
  }
}
