/*
 * Stand-in for the norvora platform's CacheManager.
 */
package norvora.util.cache;

/**
 * Hands out the cache groups.
 */
public final class CacheManager {

  /** The default group. */
  private static final CacheGroup kDefaultGroup = new CacheGroup();

  private CacheManager() {
  }

  /**
   * @return the default cache group.
   */
  public static CacheGroup getDefaultCacheGroup() {
    return kDefaultGroup;
  }
}
