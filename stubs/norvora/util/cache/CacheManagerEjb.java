/*
 * Stand-in for the norvora platform's CacheManagerEjb: with one server, an
 * invalidation message drops the key from the local cache.
 */
package norvora.util.cache;

/**
 * Posts cache invalidation messages.
 */
public final class CacheManagerEjb {

  private CacheManagerEjb() {
  }

  /**
   * @param message the invalidation to carry out
   */
  public static void postInvalidationMessage(
    final CacheInvalidationMessage message) {
    CacheManager.getDefaultCacheGroup().getCache(message.cacheName)
      .remove(message.key);
  }
}
