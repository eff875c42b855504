package norvora.datastore.impl;

import javax.xml.parsers.DocumentBuilder;

/**
 * Base interface to an <code>XML</code> datastore. Data stores can be
 * read by accessing them through an instance of 
 * <code>DatastoreFactory</code>.
 * <p>
 * Data stores are hierarchical and consist of groups of <code>Entity</code>s.
 * <code>Entity</code>s can have references to other <code>Entity</code>s.
 * </p>
 *
 */
public interface Datastore {

  /** Reads an entity from an unique ID. */
  Entity readEntity(long uniqueID);

  /** Create a new entity from an entity type. */
  Entity newEntity(EntityType entityType);

  /** Create a new entity from an entity name. */
  Entity newEntity(String entityName);

  /** Adds a root entity to the Datastore. */
  Entity addRootEntity(Entity e);

  /** Returns the EntityType from a name */
  EntityType getEntityType(String name);
  
  /**
   * @return The schema name associated with this data store
   */
  String getSchemaName();
  
  /**
   * Returns the DocumentBuilder for this data store.
   */
  DocumentBuilder getDocumentBuilder();
  
  /**
   * Returns the String rendering of the XML for the given entity.
   */
  public String serializeEntityXML(Entity entity);

  /**
   * @return The XML for the 'Domains' schema
   */
  String getDomainXML();
  
  /**
   * @return The schema document
   */
  String getSchemaXML();

}
