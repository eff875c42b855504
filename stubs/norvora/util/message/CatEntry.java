/*
 * Stand-in for the norvora platform's CatEntry: one entry of a message
 * catalog. The texts are read from a properties resource named after the
 * catalog class and kept beside it, "%1", "%2", ... marking the places of
 * the arguments.
 */
package norvora.util.message;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * An entry of a message catalog.
 */
public class CatEntry {

  /** The catalog class whose resource holds the text. */
  private final Class<?> catalog;

  /** The name of the entry. */
  private final String name;

  /**
   * Creates an entry of a catalog.
   *
   * @param catalog the catalog class
   * @param name the name of the entry in the catalog's resource
   */
  public CatEntry(final Class<?> catalog, final String name) {
    this.catalog = catalog;
    this.name = name;
  }

  /**
   * @return the text of the entry in the default locale.
   */
  public String getMessageText() {
    return getMessageText(null);
  }

  /**
   * Returns the text of the entry for a locale, falling back to the catalog's
   * default text and then to the entry's name.
   *
   * @param locale the locale, such as "en" or "fr_CA"
   * @return the text of the entry.
   */
  public String getMessageText(final String locale) {
    final String base = catalog.getSimpleName();
    String text = null;
    if (locale != null) {
      text = load(base + "_" + locale).getProperty(name);
    }
    if (text == null) {
      text = load(base).getProperty(name, name);
    }
    return text;
  }

  /**
   * Loads a properties resource beside the catalog class.
   *
   * @param resource the resource name without its extension
   * @return its properties, empty when there is none.
   */
  private Properties load(final String resource) {
    final Properties properties = new Properties();
    try (InputStream in = catalog.getResourceAsStream(resource + ".properties")) {
      if (in != null) {
        properties.load(in);
      }
    } catch (final IOException e) {
      throw new IllegalStateException(e);
    }
    return properties;
  }

  @Override
  public boolean equals(final Object obj) {
    return obj instanceof CatEntry && ((CatEntry) obj).catalog == catalog
      && ((CatEntry) obj).name.equals(name);
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }
}
