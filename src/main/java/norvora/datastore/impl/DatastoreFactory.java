package norvora.datastore.impl;

import static norvora.datastore.impl.DatastoreConstants.kDatastoreCacheName;
import static norvora.datastore.impl.DatastoreConstants.kDummyKey;

import norvora.datastore.impl.impl.DatastoreImpl;
import norvora.datastore.impl.impl.ImportSchemaDocument;
import norvora.util.administration.fact.CacheAdminFactory;
import norvora.util.administration.intf.CacheAdmin;
import norvora.util.cache.Cache;
import norvora.util.cache.CacheInvalidationMessage;
import norvora.util.cache.CacheLoaderAdapter;
import norvora.util.cache.CacheManager;
import norvora.util.cache.CacheManagerEjb;
import norvora.util.resources.Configuration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Datastore factory.<br><br>
 *
 * Use this factory to open an existing datastore or create a new
 * datastore schema.
 */
public final class DatastoreFactory {

  /** The singleton. */
  private static DatastoreFactory stSingleton;

  /** Cache of current datastore instances. */
  private static Cache<String, Datastore> stDsCache =
    CacheManager.getDefaultCacheGroup().getCache(kDatastoreCacheName);

  static {
    stDsCache.registerCacheLoader(new DatastoreCacheLoader());
    // Key cannot be null, need to make sure we call this (first time).
    stDsCache.put(kDummyKey, null);
  }

  /** String constant for use in the datastore cache to invalidate all domains. */
  private static final String kAllDomains = "_ALL_DOMAINS";

  /** Private constructor to enforce singleton */
  private DatastoreFactory() {
    // do nothing
  }

  /** Get an instance of this factory. */
  public static synchronized DatastoreFactory newInstance() {
    // ensure the singleton is active.
    if (DatastoreFactory.stSingleton == null) {
      DatastoreFactory.stSingleton = new DatastoreFactory();
    }
    return stSingleton;
  }

  /**
   * Opens a datastore.
   * @param schemaName The schema name to use.
   * @throws NoSuchSchemaException Thrown if the schema with the input
   * name cannot be found.
   * @return The datastore.
   */
  public Datastore openDatastore(String schemaName) throws NoSuchSchemaException {
    // the cache loader creates the datastore on first access
    return stDsCache.get(schemaName);
  }

  /**
   * Creates a new skeletal datastore schema.
   * @param schemaName The schema name.
   * @deprecated Use the function with 3 arguments
   */
  @Deprecated
  public void newSchemaDocument(String schemaName) {
    newSchemaDocument(schemaName, "");
  }
  
  /**
   * Creates a new skeletal datastore schema.
   * @param schemaName The schema name.
   * @param schemaType The type of schema (e.g. RULESET, RPT, PCKG, WIZARD).
   * @deprecated Use the function with 3 arguments
   */
  @Deprecated
  public void newSchemaDocument(String schemaName, String schemaType) {
    newSchemaDocument(schemaName, schemaName, schemaType);
  }

  /**
   * Creates a new skeletal datastore schema.
   * @param schemaName The schema name.
   * @param displayName The schema display name (allows padded 0s to be retained in code table schema names).
   * @param schemaType The type of schema (e.g. RULESET, RPT, PCKG, WIZARD).
   */
  public void newSchemaDocument(String schemaName, String displayName, String schemaType) {
    new ImportSchemaDocument().newSchemaDocument(schemaName, displayName, schemaType);
  }

  /**
   * Overwrites a datastore schema.
   * @param schemaName The schema name.
   * @throws NoSuchSchemaException Thrown when the name cannot be found.
   * @deprecated Use the function with 3 arguments
   */
  @Deprecated
  public void overwriteSchemaDocument(String schemaName) throws NoSuchSchemaException {
    overwriteSchemaDocument(schemaName, "");
  }

  /**
   * Overwrites a datastore schema.
   * @param schemaName The schema name.
   * @param schemaType The generic schema type (used as the domain name) (e.g. RULESET, RPT, PCKG, WIZARD).
   * @throws NoSuchSchemaException Thrown when the name cannot be found.
   * @deprecated Use the function with 3 arguments
   */
  @Deprecated
  public void overwriteSchemaDocument(String schemaName, String schemaType)
  throws NoSuchSchemaException{
    overwriteSchemaDocument(schemaName, schemaName, schemaType);
  }

  /**
   * Overwrites a datastore schema.
   * @param schemaName The schema name.
   * @param displayName The schema display name (allows padded 0s to be retained in code table schema names).
   * @param schemaType The generic schema type (used as the domain name) (e.g. RULESET, RPT, PCKG, WIZARD).
   * @throws NoSuchSchemaException Thrown when the name cannot be found.
   */
  public void overwriteSchemaDocument(String schemaName, String displayName, String schemaType)
  throws NoSuchSchemaException {
    new ImportSchemaDocument().overwriteSchemaDocument(schemaName, displayName, schemaType);
  }

  /**
   * Unloads all Datastore instances held in the cache.
   */
  public synchronized void unloadDatastores() {
    final List<String> keys = new ArrayList<String>();
    for (Iterator<String> iterator = stDsCache.getKeyIterator(); iterator.hasNext();) {
      keys.add(iterator.next());
    }
    for (String key : keys) {
      unloadDatastore(key);
    }
  }

  /**
   * Unloads the Datastore instance for the named schema from the cache.
   * When running in an application server, invalidation messages are posted
   * instead of removing the entries directly.
   *
   * @param aSchemaName the name of the instance to unload
   */
  public void unloadDatastore(final String aSchemaName) {
    if (Configuration.runningInAppServer()) {
      CacheManagerEjb.postInvalidationMessage(
        new CacheInvalidationMessage(kDatastoreCacheName, aSchemaName));
      CacheManagerEjb.postInvalidationMessage(
        new CacheInvalidationMessage(kDatastoreCacheName, kAllDomains));
      CacheManagerEjb.postInvalidationMessage(
          new CacheInvalidationMessage(kDatastoreCacheName, kDummyKey));

    } else {
      stDsCache.remove(aSchemaName);
      stDsCache.remove(kAllDomains);
      stDsCache.remove(kDummyKey); // To force reload of global datastore objects
    }
    // Also need to call the cache admin function to make the engine aware of the change
    CacheAdmin cacheObj = CacheAdminFactory.newInstance();
    try {
      cacheObj.reloadResourceCache();
    } catch (Exception e) {
      // We don't care if this is successful or not.
    }
  }

  /**
   * Checks if a Datastore is present in the cache (Note: This will not load Datastore schema cache)
   * @param schemaName Name of the schema
   * @return true if the Datastore is present in the cache
   */
  public boolean datastoreExistsInCache(final String schemaName) {
    return stDsCache.containsKey(schemaName);
  }

  /** Cache loader for the datastore cache. */
  private static class DatastoreCacheLoader
  extends CacheLoaderAdapter<String, Datastore> {

    /** Load the datastore into the cache. */
    @Override
    public Datastore load(String schemaName) throws NoSuchSchemaException {
      return new DatastoreImpl(schemaName);
    }
  }

}
