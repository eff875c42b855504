/*
 * Maps entities onto datastore records. Each entity is stored as XML in one entity record, and XML
 * longer than the segment size continues in a chain of overflow records linked by next IDs.
 * Parent/child links are separate role records, with the parent as role A and the child as role B;
 * they drive child lookups, parent lookups and the cascading delete. Reads go through a per-thread
 * cache tied to the current transaction identifier, which reads and updates fill and deletes trim.
 * Datastore checked exceptions are rethrown as unchecked ones, except not-found cases on read and
 * delete.
 */
package norvora.datastore.impl.impl;

import norvora.datastore.entity.fact.DatastoreEntityFactory;
import norvora.datastore.entity.fact.DatastoreEntityRoleFactory;
import norvora.datastore.entity.intf.DatastoreEntity;
import norvora.datastore.entity.intf.DatastoreEntityRole;
import norvora.datastore.entity.struct.DatastoreEntityDtls;
import norvora.datastore.entity.struct.DatastoreEntityDtlsList;
import norvora.datastore.entity.struct.DatastoreEntityKey;
import norvora.datastore.entity.struct.DatastoreEntityRoleDtls;
import norvora.datastore.entity.struct.DatastoreEntityRoleKey;
import norvora.datastore.entity.struct.DatastoreEntityRoleReadmultiKey1;
import norvora.datastore.entity.struct.DatastoreEntityRoleReadmultiKey2;
import norvora.datastore.entity.struct.SearchChildEntitiesKey;
import norvora.datastore.impl.AttributeType;
import norvora.datastore.impl.Datastore;
import norvora.datastore.impl.DatastoreRuntimeException;
import norvora.datastore.impl.Entity;
import norvora.datastore.impl.EntityType;
import norvora.datastore.message.DATASTORE;
import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.transaction.TransactionInfo;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.SAXException;

/**
 * The poor man's ORM.
 */
@AccessLevel(AccessLevelType.INTERNAL)
class EntityAdapter {

  /**
   * Per-thread cache of entities read within the current transaction.
   */
  private static ThreadLocal<EntityAdapterCache> stCachedTL = new ThreadLocal<EntityAdapterCache>();

  /**
   * A reference to the DataStore which entities are being read/written to.
   */
  private Datastore ds;

  /**
   * The maximum length of XML stored in a single entity record. Longer XML is
   * split into overflow segments of this size.
   */
  private static final int kXmlSegmentSize = 4000;

  /**
   * Access to the datastore entity operations.
   */
  private DatastoreEntity dsEntity = DatastoreEntityFactory.newInstance();

  /**
   * Access to the datastore entity role operations.
   */
  private DatastoreEntityRole dsEntityRole = DatastoreEntityRoleFactory.newInstance();

  /**
   * EntityAdapter constructor
   *
   * @param dataStore
   *          A reference to the datastore containing the entity in question.
   */
  EntityAdapter(final Datastore dataStore) {
    this.ds = dataStore;
  }

  /**
   * Returns the cached entity for this transaction when present. Otherwise it reads the main
   * record, joins its overflow chain into one XML string, builds the entity with the stored ID and
   * caches it. Returns null when no record has the ID, and an XML parse failure surfaces as an
   * unchecked exception.
   */
  Entity readEntity(final long id) {

    EntityImpl entity = readEntityFromCache(id);

    if (entity != null) {
      return entity;
    } else {

      final DatastoreEntityDtls dtls = classicReadEntity(id);

      if (dtls == null) {
        return null;
      }

      final String xml = readAllOverflowSegments(dtls);
      final EntityType et = ds.getEntityType(dtls.entityType);
      try {
        entity = new EntityImpl(ds, et, xml);
        entity.setUniqueID(dtls.entityID);

        putEntityInCache(entity);
        return entity;
      } catch (final SAXException ex) {
        throw new RuntimeException(ex);
      }
    }
  }

  /**
   * Stores the entity under its unique ID. A cache left from another transaction, or one just
   * created with transaction ID 0, is first emptied and rebound to the current transaction, so
   * entries from an earlier transaction are dropped.
   */
  private void putEntityInCache(final EntityImpl entity) {
    EntityAdapterCache cache = stCachedTL.get();

    if (cache == null) {
      cache = new EntityAdapterCache();
      stCachedTL.set(cache);
    }

    if (cache.transactionID != TransactionInfo.getIdentifierForThisThread()) {
      clearCaches();
    }
    cache.map.put(entity.getUniqueID(), entity);
  }

  /**
   * Returns null both on a miss and when the cache belongs to a different transaction, which sends
   * readEntity to the datastore.
   */
  private EntityImpl readEntityFromCache(final long id) {
    EntityImpl entity = null;
    final EntityAdapterCache cache = stCachedTL.get();

    if (cache != null
        && TransactionInfo.getIdentifierForThisThread() == cache.transactionID) {
      entity = cache.map.get(id);
    }
    return entity;
  }

  /**
   * Follows overflowNextID links until 0. For a main record holding characters 0-4000 with next B,
   * where B holds 4000-8000 with next A and A holds 8000-9500 with next 0, the three values are
   * appended in that order to rebuild the 9500 characters.
   */
  private String readAllOverflowSegments(final DatastoreEntityDtls dtls) {
    // Load the initial record, plus any overflow segments, into the XML string.
    String xml = dtls.entityValue;
    long oflowID = dtls.overflowNextID;
    DatastoreEntityDtls oflowDtls = dtls;
    while (oflowID != 0) {
      // Pads the segment just appended with spaces up to the full segment size before the next one
      // is added. Segments cut by insertOverflowSegments are full except the last, so padding only
      // adds text when a non-final segment is short.
      for (int i = oflowDtls.entityValue.length(); i < kXmlSegmentSize; i++) {
        xml += " ";
      }
      oflowDtls = classicReadEntity(oflowID);
      xml += oflowDtls.entityValue;
      oflowID = oflowDtls.overflowNextID;
    }
    return xml;
  }

  /**
   * Inserts a new record with an ID assigned by the datastore. The overflow chain is written first
   * because the main record must carry the ID of its first overflow record, and the main record
   * then keeps only the first kXmlSegmentSize characters.
   */
  EntityImpl insert(final EntityImpl e) {
    final DatastoreEntityDtls dtls = new DatastoreEntityDtls();
    dtls.entityType = e.getEntityType().getName();
    dtls.isOverflowInd = false;
    dtls.overflowNextID = insertOverflowSegments(e);
    final String xml = e.getXMLString();
    dtls.entityValue
        = dtls.overflowNextID == 0 ?
            xml :
            xml.substring(0, kXmlSegmentSize);
    classicInsertEntity(dtls);
    e.setUniqueID(dtls.entityID);

    // For keyed entities, update the attribute with the newly assigned uniqueID
    // Note: We are saving XML twice here. If performance is a concern, test
    // this: (only save entity again if keyed & attr is !set.)
    final AttributeType at = e.getEntityType().getKeyAttribute();

    // The key attribute can only be filled in once the insert has produced the ID.
    if (at != null) {
      e.setTypedAttribute(at.getName(), e.getUniqueID());
      e.update();
    }
    return e;
  }

  /**
   * Uses the same record layout as insert, but stores the entity under the ID it already carries
   * and leaves any key attribute untouched.
   */
  EntityImpl insertNoAutoID(final EntityImpl e) {
    final DatastoreEntityDtls dtls = new DatastoreEntityDtls();
    dtls.entityID = e.getUniqueID();
    dtls.entityType = e.getEntityType().getName();
    dtls.isOverflowInd = false;
    dtls.overflowNextID = insertOverflowSegments(e);
    final String xml = e.getXMLString();
    dtls.entityValue
        = dtls.overflowNextID == 0 ?
            xml :
            xml.substring(0, kXmlSegmentSize);
    classicInsertEntityNoAutoID(dtls);

    return e;
  }

  /**
   * Create a parent/child relationship between the two supplied entities.
   *
   * @param parent
   *          The parent to add the child to.
   * @param child
   *          The child to insert and attach to the parent
   * @return The inserted child entity.
   */
  EntityImpl addChildEntity(final Entity parent, final EntityImpl child) {
    insert(child);

    addEntityRef(parent, child);

    return child;
  }

  /**
   * Like addChildEntity, but the child keeps its existing ID.
   */
  EntityImpl addChildEntityNoAutoID(final Entity parent, final EntityImpl child) {
    insertNoAutoID(child);

    addEntityRef(parent, child);

    return child;
  }

  /**
   * Records e1 as role A (parent) and e2 as role B (child). Both need their IDs already, which is
   * why the add-child methods insert the child first.
   */
  private void addEntityRef(final Entity e1, final Entity e2) {
    final DatastoreEntityRoleDtls dtls = new DatastoreEntityRoleDtls();
    dtls.roleA = e1.getUniqueID();
    dtls.roleB = e2.getUniqueID();
    try {
      dsEntityRole.insert(dtls);
    } catch (final AppException e) {
      throw new RuntimeException(e);
    } catch (final InformationalException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Update an existing entity.
   *
   * @param entity
   *          The entity to update.
   */
  void update(final EntityImpl entity) {
    // Rewrites the overflow chain instead of editing it in place: the old chain is deleted, a new
    // one is inserted, and the main record is modified to point at it. Throws if the entity's
    // record no longer exists.
    final DatastoreEntityDtls dtls = classicReadEntity(entity.getUniqueID());

    if (dtls == null) {
      throw new DatastoreRuntimeException(DATASTORE.RUN_RECORDNOTFOUND);
    }
    deleteOverflowSegments(dtls.overflowNextID);
    dtls.overflowNextID = insertOverflowSegments(entity);
    final String xml = entity.getXMLString();
    dtls.entityValue
        = dtls.overflowNextID == 0 ?
            xml :
            xml.substring(0, kXmlSegmentSize);

    final DatastoreEntityKey key = new DatastoreEntityKey();
    key.entityID = entity.getUniqueID();
    dtls.entityID = key.entityID;

    try {
      dsEntity.modify(key, dtls);
      // The cache is refreshed only after modify succeeds, so later reads in this transaction
      // return this object.
      putEntityInCache(entity);
    } catch (final AppException e) {
      throw new RuntimeException(e);
    } catch (final InformationalException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Lists children from every role row whose role A is this entity, skipping any row whose role A
   * differs. Each child is loaded through readEntity, so a missing child record yields a null
   * element.
   */
  Entity[] getAllChildEntities(final Entity entity) {
    final List<Entity> result = new LinkedList<Entity>();
    for (final DatastoreEntityRoleDtls dtl : classicSearchRoleA(entity.getUniqueID())) {
      long parentId = dtl.roleA;
      if (parentId == entity.getUniqueID()) {
        long childID = dtl.roleB;
        final Entity childEntity = readEntity(childID);
        result.add(childEntity);
      }
    }
    return result.toArray(new Entity[result.size()]);
  }

  /**
   * Finds children of one type with a single search; a null type gives an empty array without
   * querying.
   */
  Entity[] getChildEntities(final Entity entity, final EntityType childEntityType) {
    final List<Entity> result = new LinkedList<Entity>();
    if (childEntityType != null) {
      final SearchChildEntitiesKey searchChildEntitiesKey
            = new SearchChildEntitiesKey();
      searchChildEntitiesKey.childEntityType = childEntityType.getName();
      searchChildEntitiesKey.entityID = entity.getUniqueID();
      DatastoreEntityDtlsList datastoreEntityDtlsList
            = new DatastoreEntityDtlsList();
      try {
        datastoreEntityDtlsList = DatastoreEntityRoleFactory.newInstance()
            .searchChildEntities(searchChildEntitiesKey);
      } catch (final AppException app) {
        throw new AppRuntimeException(app);
      } catch (final InformationalException inf) {
        throw new AppRuntimeException(inf);
      }

      for (final DatastoreEntityDtls entityDtls : datastoreEntityDtlsList.dtls.items()) {
        final Entity childEntity = readEntity(entityDtls.entityID);
        result.add(childEntity);
      }
    }
    return result.toArray(new Entity[result.size()]);
  }

  /**
   * Returns null when no role row names this entity as child. More than one such row is an error,
   * since an entity may have at most one parent.
   */
  Entity getParentEntity(final Entity entity) {
    final DatastoreEntityRoleDtls[] dtls = classicSearchRoleB(entity.getUniqueID());
    if (dtls.length == 0) {
      return null;
    }
    if (dtls.length > 1) {
      throw new DatastoreRuntimeException(DATASTORE.RUN_MULTIPLEPARENTS,
          entity.getUniqueID());
    }

    final DatastoreEntityRoleDtls dtl = dtls[0];
    long childID = dtl.roleB;
    if (childID == entity.getUniqueID()) {
      long parentId = dtl.roleA;
      return readEntity(parentId);
    }
    return null;
  }

  /**
   * Returns 0 when the XML fits in one record, including exactly 4000 characters. For 9500
   * characters the segments are 0-4000, 4000-8000 and 8000-9500. The last is inserted with next 0
   * and gets ID A, the middle is inserted with next A and gets ID B, and B is returned; segment 0
   * is left for the main record.
   */
  private long insertOverflowSegments(final Entity e) {
    final String xml = e.getXMLString();
    if (xml.length() <= kXmlSegmentSize)
      return 0;

    final DatastoreEntityDtls dtls = new DatastoreEntityDtls();
    dtls.entityType = e.getEntityType().getName();

    final List<String> xmlSegments = new ArrayList<String>();
    for (int n = 0; n < xml.length(); n += kXmlSegmentSize) {
      final int segSize = Math.min(kXmlSegmentSize, xml.length() - n);
      xmlSegments.add(xml.substring(n, n + segSize));
    }
    // Insert the segments after the first from last to first, chaining each to
    // the next; the first segment is stored in the main record.
    long nextId = 0;
    // Inserting back to front lets each record be written once with its next ID already known. One
    // details object is reused, and after each insert its entityID holds the ID just assigned.
    for (int i = xmlSegments.size() - 1; i > 0; i--) {
      dtls.entityValue = xmlSegments.get(i);
      dtls.isOverflowInd = true;
      dtls.overflowNextID = nextId;
      classicInsertEntity(dtls);
      nextId = dtls.entityID;
    }

    return nextId;
  }

  /**
   * Deletes the chain that starts at id, recursing to its end before removing each record; 0 ends
   * the chain.
   */
  private void deleteOverflowSegments(final long id) {
    if (id == 0) {
      return;
    }
    final DatastoreEntityDtls dtls = classicReadEntity(id);
    deleteOverflowSegments(dtls.overflowNextID);
    classicDeleteEntity(id);
  }

  // ----------------------------------------------------------------
  // Base Datastore Operations
  // ----------------------------------------------------------------
  private DatastoreEntityDtls classicReadEntity(final long id) {
    // A missing record yields null instead of an exception, and callers such as readEntity, update
    // and deleteEntity check for it.
    final DatastoreEntityKey key = new DatastoreEntityKey();
    key.entityID = id;
    try {
      return dsEntity.read(key);
    } catch (final RecordNotFoundException e) {
      return null;
    } catch (final AppException e) {
      throw new RuntimeException(e);
    } catch (final InformationalException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * The insert fills in dtls.entityID, which insert and insertOverflowSegments read back
   * afterwards.
   */
  private void classicInsertEntity(final DatastoreEntityDtls dtls) {
    try {
      dsEntity.insert(dtls);
    } catch (final AppException e) {
      throw new RuntimeException(e);
    } catch (final InformationalException e) {
      throw new RuntimeException(e);
    }
  }

  private void classicInsertEntityNoAutoID(final DatastoreEntityDtls dtls) {
    try {
      dsEntity.insertNoAutoID(dtls);
    } catch (final AppException e) {
      throw new RuntimeException(e);
    } catch (final InformationalException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Delete an entity by ID
   *
   * @param id
   *          The ID of the entity to delete
   */
  private void classicDeleteEntity(final long id) {
    final DatastoreEntityKey key = new DatastoreEntityKey();
    key.entityID = id;
    try {
      dsEntity.remove(key);
      // The cache entry is dropped only when the remove succeeded; a not-found is treated as
      // already deleted.
      deleteFromCache(id);
    } catch (final RecordNotFoundException nf) {
      // Already deleted; nothing to do.
    } catch (final AppException e) {
      throw new RuntimeException(e);
    } catch (final InformationalException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Removes one role row by its own ID, ignoring a missing row as classicDeleteEntity does.
   */
  private void classicDeleteEntityRole(final long id) {
    final DatastoreEntityRoleKey key = new DatastoreEntityRoleKey();
    key.entityRoleID = id;
    try {
      dsEntityRole.remove(key);
    } catch (final RecordNotFoundException nf) {
      // Already deleted; nothing to do.
    } catch (final AppException e) {
      throw new RuntimeException(e);
    } catch (final InformationalException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Role A rows are the links where the given entity is the parent.
   */
  private DatastoreEntityRoleDtls[] classicSearchRoleA(final long id) {
    final DatastoreEntityRoleReadmultiKey1 key
        = new DatastoreEntityRoleReadmultiKey1();
    key.roleA = id;
    try {
      return dsEntityRole.searchRoleA(key).dtls.items();
    } catch (final AppException e) {
      throw new RuntimeException(e);
    } catch (final InformationalException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Role B rows are the links where the given entity is the child.
   */
  private DatastoreEntityRoleDtls[] classicSearchRoleB(final long id) {
    final DatastoreEntityRoleReadmultiKey2 key
        = new DatastoreEntityRoleReadmultiKey2();
    key.roleB = id;
    try {
      return dsEntityRole.searchRoleB(key).dtls.items();
    } catch (final AppException e) {
      throw new RuntimeException(e);
    } catch (final InformationalException e) {
      throw new RuntimeException(e);
    }
  }

  // ----------------------------------------------------------------
  // Cascading Recursive Delete Operation
  // ----------------------------------------------------------------

  long deleteEntity(final Entity e) {
    // Returns the number of entity records removed: this one plus all its descendants, not
    // counting overflow records.
    return deleteEntity(e.getUniqueID());
  }

  /**
   * Deletes depth first. Each child is deleted with its whole subtree before its link row, then
   * links naming this entity as a child are removed, then its overflow chain and record. A parent
   * with two childless children returns 3. Throws when this record is missing, after its children
   * are already gone.
   */
  private long deleteEntity(final long id) {
    // This method removes an entity and all related child entities.
    long count = 1;
    for (final DatastoreEntityRoleDtls dtl : classicSearchRoleA(id)) {
      count += deleteEntity(dtl.roleB);
      classicDeleteEntityRole(dtl.entityRoleID);
    }

    for (final DatastoreEntityRoleDtls dtl : classicSearchRoleB(id)) {
      classicDeleteEntityRole(dtl.entityRoleID);
    }

    final DatastoreEntityDtls dtls = classicReadEntity(id);

    if (dtls == null) {
      throw new DatastoreRuntimeException(DATASTORE.RUN_RECORDNOTFOUND);
    }
    deleteOverflowSegments(dtls.overflowNextID);
    classicDeleteEntity(id);

    return count;
  }

  /**
   * Empties this thread's entity cache and binds it to the current
   * transaction.
   */
  private void clearCaches() {
    // Creates the cache on first use and stamps it with the current transaction, so later reads
    // and puts match it.
    EntityAdapterCache cache = stCachedTL.get();

    if (cache != null) {
      cache.map.clear();
    } else {
      cache = new EntityAdapterCache();
      stCachedTL.set(cache);
    }

    cache.transactionID = TransactionInfo.getIdentifierForThisThread();
  }

  /**
   * Holds one thread's cached entities by unique ID, together with the transaction identifier they
   * belong to. A new cache starts with transaction ID 0 until clearCaches binds it.
   */
  public final class EntityAdapterCache {
    private int transactionID;

    private HashMap<Long, EntityImpl> map;

    private EntityAdapterCache() {
      map = new HashMap<Long, EntityImpl>();
      transactionID = 0;
    }
  }

  /**
   * Removes the entry only when the cache belongs to the current transaction. A cache from another
   * transaction is left alone, because reads ignore it and the next put clears it.
   */
  private void deleteFromCache(final long entityID) {
    final EntityAdapterCache cache = stCachedTL.get();

    if (cache != null
        && TransactionInfo.getIdentifierForThisThread() == cache.transactionID) {
      final Entity entity = cache.map.get(entityID);
      if (entity != null) {
        cache.map.remove(entityID);
      }
    }
  }

}
