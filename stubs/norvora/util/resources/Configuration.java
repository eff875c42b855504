/*
 * Stand-in for the norvora platform's Configuration: properties from the
 * system properties over the defaults in norvora/util/resources/
 * Configuration.properties.
 */
package norvora.util.resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The application's settings.
 */
public final class Configuration {

  /** The default settings. */
  private static final Properties kDefaults = new Properties();

  static {
    try (InputStream in = Configuration.class
      .getResourceAsStream("Configuration.properties")) {
      kDefaults.load(in);
    } catch (final IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private Configuration() {
  }

  /**
   * @param name the property name
   * @return its value, or null when it is not set.
   */
  public static String getProperty(final String name) {
    return System.getProperty(name, kDefaults.getProperty(name));
  }

  /**
   * @param name the property name
   * @param defaultValue the value when it is not set
   * @return its value.
   */
  public static boolean getBooleanProperty(final String name,
    final boolean defaultValue) {
    final String value = getProperty(name);
    return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
  }

  /**
   * @return the most rows a read-multi returns; 0 for no limit.
   */
  public static int getReadMultiMax() {
    return Integer.parseInt(getProperty("norvora.db.readmultimax"));
  }

  /**
   * @return true when running inside an application server.
   */
  public static boolean runningInAppServer() {
    return getBooleanProperty("norvora.appserver", false);
  }
}
