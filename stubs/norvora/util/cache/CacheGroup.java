/*
 * Stand-in for the norvora platform's cache group: the named caches.
 */
package norvora.util.cache;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import norvora.util.cache.exception.CacheOperationException;

/**
 * A group of named caches.
 */
public class CacheGroup {

  /** The caches by name. */
  private final Map<String, Cache<?, ?>> caches =
    new ConcurrentHashMap<String, Cache<?, ?>>();

  /**
   * @param name the cache name
   * @return the cache of that name, made on first use.
   */
  @SuppressWarnings("unchecked")
  public <K, V> Cache<K, V> getCache(final String name) {
    return (Cache<K, V>) caches.computeIfAbsent(name, n -> new MapCache<K, V>());
  }

  /**
   * A cache held in a map.
   */
  private static final class MapCache<K, V> implements Cache<K, V> {

    /** The values; a null value is held as the key alone. */
    private final Map<K, V> map = Collections.synchronizedMap(
      new java.util.HashMap<K, V>());

    /** The loader. */
    private CacheLoaderAdapter<K, V> loader;

    @Override
    public void registerCacheLoader(final CacheLoaderAdapter<K, V> l) {
      this.loader = l;
    }

    @Override
    public void put(final K key, final V value) {
      map.put(key, value);
    }

    @Override
    public V get(final K key) {
      synchronized (map) {
        if (map.containsKey(key) || loader == null) {
          return map.get(key);
        }
      }
      final V value;
      try {
        value = loader.load(key);
      } catch (final RuntimeException e) {
        throw e;
      } catch (final Exception e) {
        throw new CacheOperationException(e);
      }
      map.put(key, value);
      return value;
    }

    @Override
    public Iterator<K> getKeyIterator() {
      synchronized (map) {
        return new java.util.ArrayList<K>(map.keySet()).iterator();
      }
    }

    @Override
    public void remove(final K key) {
      map.remove(key);
    }

    @Override
    public boolean containsKey(final K key) {
      return map.containsKey(key);
    }
  }
}
