/*
 * Stand-in for the norvora platform's PropertiesResourceCache: reads the
 * properties resource of a name from the classpath, with its locale variants
 * as java.util.ResourceBundle finds them.
 */
package norvora.util.resources.impl;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.message.INFRASTRUCTURE;

/**
 * Properties resources by name.
 */
public final class PropertiesResourceCache {

  /** The instance. */
  private static final PropertiesResourceCache kInstance =
    new PropertiesResourceCache();

  private PropertiesResourceCache() {
  }

  /**
   * @return the instance.
   */
  public static PropertiesResourceCache getInstance() {
    return kInstance;
  }

  /**
   * @param resourceName the resource name, without ".properties"
   * @param key the property
   * @param locale the locale
   * @return the property's value.
   * @throws AppException LOG_ID_RES_PROP_NOT_FOUND when the resource or the
   * property is missing
   */
  public String getProperty(final String resourceName, final String key,
    final Locale locale) throws AppException, InformationalException {
    try {
      return ResourceBundle.getBundle(resourceName, locale,
        ResourceBundle.Control.getNoFallbackControl(
          ResourceBundle.Control.FORMAT_PROPERTIES)).getString(key);
    } catch (final MissingResourceException e) {
      throw new AppException(INFRASTRUCTURE.LOG_ID_RES_PROP_NOT_FOUND, e)
        .arg(resourceName).arg(key);
    }
  }
}
