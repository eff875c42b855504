/*
 * Stand-in for the norvora platform's CacheInvalidationMessage.
 */
package norvora.util.cache;

/**
 * Asks every server to drop a key from a cache.
 */
public class CacheInvalidationMessage {

  /** The cache name. */
  final String cacheName;

  /** The key to drop. */
  final String key;

  /**
   * @param cacheName the cache name
   * @param key the key to drop
   */
  public CacheInvalidationMessage(final String cacheName, final String key) {
    this.cacheName = cacheName;
    this.key = key;
  }
}
