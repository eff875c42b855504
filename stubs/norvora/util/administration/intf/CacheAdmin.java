/*
 * Stand-in for the norvora platform's CacheAdmin.
 */
package norvora.util.administration.intf;

/**
 * Administers the platform's caches.
 */
public interface CacheAdmin {

  /**
   * Reloads the resource cache.
   */
  void reloadResourceCache();
}
