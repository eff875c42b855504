/*
 * Stand-in for the norvora platform's Cache.
 */
package norvora.util.cache;

import java.util.Iterator;

/**
 * A named cache that loads missing values through its loader.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public interface Cache<K, V> {

  /**
   * @param loader loads the value of a key missing from the cache
   */
  void registerCacheLoader(CacheLoaderAdapter<K, V> loader);

  /**
   * @param key the key
   * @param value its value, null allowed
   */
  void put(K key, V value);

  /**
   * @param key the key
   * @return its value, loaded when it is missing.
   */
  V get(K key);

  /**
   * @return the keys held.
   */
  Iterator<K> getKeyIterator();

  /**
   * @param key the key to drop
   */
  void remove(K key);

  /**
   * @param key the key
   * @return true when the cache holds it.
   */
  boolean containsKey(K key);
}
