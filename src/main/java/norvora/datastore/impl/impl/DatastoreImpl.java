package norvora.datastore.impl.impl;

import norvora.datastore.impl.AttributeType;
import norvora.datastore.impl.Datastore;
import norvora.datastore.impl.Entity;
import norvora.datastore.impl.EntityType;
import norvora.datastore.impl.NoSuchSchemaException;
import norvora.datastore.util.impl.DocumentFormatter;
import norvora.datastore.validator.impl.SchemaValidator;
import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.resources.XMLParserCache;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.UniqueID;

import java.io.StringWriter;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

@AccessLevel(AccessLevelType.INTERNAL)
public class DatastoreImpl implements Datastore {

  private String                           schemaName;

  private String                           domainXML;

  private String                           schemaXML;

  private Map<String, EntityType>          entityTypeMap;

  private ThreadLocal<Transformer>           threadLocalSerializer = new ThreadLocal<Transformer>() {

                                                                     protected Transformer initialValue() {
                                                                       return new DocumentFormatter(
                                                                           false,
                                                                           false)
                                                                           .getXMLSerialiser();
                                                                     }

                                                                   };

  private EntityAdapter                   entityAdapter;

  public DatastoreImpl(String schemaName) throws NoSuchSchemaException {
    this.schemaName = schemaName;
    this.entityAdapter = new EntityAdapter(this);

    // Validate the schema and retrieve the entity definitions
    SchemaValidator schemaValidator = new SchemaValidator(schemaName);
    this.entityTypeMap = schemaValidator.getEntityMap();
    this.domainXML = schemaValidator.getDomainXML();
    this.schemaXML = schemaValidator.getSchemaXML();
  }

  public String serializeEntityXML(Entity e) {
    EntityImpl ei = (EntityImpl) e;
    DOMSource domSource = new DOMSource(ei.getElement().getOwnerDocument());
    StringWriter sw = new StringWriter();
    StreamResult streamResult = new StreamResult(sw);

    try {
      Transformer serializer = threadLocalSerializer.get();
      serializer.transform(domSource, streamResult);
    } catch (TransformerException ex) {
      throw new RuntimeException(ex);
    }
    return sw.toString();
  }

  /**
   * 
   * Inserts a root-level XML element into the database
   * 
   */
  public Entity addRootEntity(Entity entity) {
    return entityAdapter.insert((EntityImpl) entity);
  }

  /**
   * 
   * Reads an EntityType from the schema by name
   * 
   */
  public EntityType getEntityType(String name) {
    return entityTypeMap.get(name);
  }

  /**
   * 
   * Returns the schema name that this Datastore was created with
   * 
   */
  public String getSchemaName() {
    return schemaName;
  }

  /**
   * 
   * Constructs a new EntityImpl and returns it.
   * 
   */
  public Entity newEntity(EntityType type) {
    if (type == null) {
      throw new IllegalArgumentException();
    }
    return new EntityImpl(this, type);
  }

  /**
   * 
   * Constructs a new EntityImpl and returns it.
   * 
   */
  public Entity newEntityIDGenerated(EntityType type) {
    if (type == null) {
      throw new IllegalArgumentException();
    }
    EntityImpl entity = new EntityImpl(this, type);
    entity.setUniqueID(getDataStoreUniqueID());
    AttributeType at = entity.getEntityType().getKeyAttribute();
    if (at != null) {
      entity.setTypedAttribute(at.getName(), entity.getUniqueID());
    }
    return entity;
  }

  /**
   * 
   * Constructs a new EntityImpl and returns it.
   * 
   */
  public Entity newEntity(String type) {
    return newEntity(getEntityType(type));
  }

  /**
   * 
   * Constructs a new EntityImpl and returns it. This version generates a unique
   * ID for entities of this type. The unique ID is inserted as the key attribute.
   * 
   */
  public Entity newEntityIDGenerated(String type) {
    return newEntityIDGenerated(getEntityType(type));
  }

  /**
   * 
   * Reads a single entire entity from the Datastore by ID.
   * 
   */
  public Entity readEntity(long id) {
    return entityAdapter.readEntity(id);
  }

  /**
   * 
   * Returns a DocumentBuilder for this datastore.
   * 
   */
  public DocumentBuilder getDocumentBuilder() {
    return XMLParserCache.getDocumentBuilder();
  }

  /**
   * 
   * Returns the XML representation of the domain used to generate this
   * Datastore.
   * 
   */
  public String getDomainXML() {
    return domainXML;
  }

  /**
   * 
   * Returns the XML representation of the schema used to generate this
   * Datastore.
   * 
   */
  public String getSchemaXML() {
    return schemaXML;
  }

  /**
   * 
   * Accesses the Datastore EntityAdapter. This
   * method is NOT part of the Datastore interface and should not be used as a
   * general-purpose accessor.
   * 
   */
  public EntityAdapter getEntityAdapter() {
    return entityAdapter;
  }

  /**
   * 
   * Replaces the Datastore EntityAdapter. This
   * method is NOT part of the Datastore interface and should not be used as a
   * general-purpose mutator.
   * 
   */
  public void setEntityAdapter(EntityAdapter entityAdapter) {
    this.entityAdapter = entityAdapter;
  }

  private long getDataStoreUniqueID() {
    try {
      return UniqueID.nextUniqueID("DATASTORE");
    } catch (AppException e) {
      throw new AppRuntimeException(e);
    }
  }
}
