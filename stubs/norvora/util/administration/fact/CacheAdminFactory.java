/*
 * Stand-in for the norvora platform's CacheAdminFactory. The resources are
 * read through java.util.ResourceBundle, so a reload clears its cache and the
 * next use reads them again.
 */
package norvora.util.administration.fact;

import java.util.ResourceBundle;
import norvora.util.administration.intf.CacheAdmin;

/**
 * Makes the cache administration.
 */
public final class CacheAdminFactory {

  private CacheAdminFactory() {
  }

  /**
   * @return the cache administration.
   */
  public static CacheAdmin newInstance() {
    return () -> ResourceBundle.clearCache();
  }
}
