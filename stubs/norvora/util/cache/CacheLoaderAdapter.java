/*
 * Stand-in for the norvora platform's CacheLoaderAdapter.
 */
package norvora.util.cache;

/**
 * Loads the value of a key missing from a cache.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public abstract class CacheLoaderAdapter<K, V> {

  /**
   * @param key the key
   * @return its value.
   * @throws Exception when it cannot be loaded
   */
  public abstract V load(K key) throws Exception;
}
