/*
 * Stand-in for the norvora platform's CacheAdminFactory. The platform's
 * resource cache is not here; this stand-in's resources are read afresh on
 * each use, so a reload has nothing to do.
 */
package norvora.util.administration.fact;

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
    return () -> {
    };
  }
}
