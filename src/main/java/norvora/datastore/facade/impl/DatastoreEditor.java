/*
 * Implements the datastore editor facade by handing each call to a schema helper, a datastore or
 * an entity layer. Schema creation, listing and removal go to facade schema objects. viewSchema
 * opens the live datastore named by the key and reads its schema XML. viewSchemaDocument instead
 * reads the stored schema record through the entity layer. No state is kept between calls.
 */
package norvora.datastore.facade.impl;

import norvora.datastore.entity.struct.DatastoreSchemaDtls;
import norvora.datastore.entity.struct.DatastoreSchemaKey;
import norvora.datastore.facade.fact.DatastoreSchemaFactory;
import norvora.datastore.facade.struct.DatastoreSchemaDetails;
import norvora.datastore.facade.struct.ListSchemaDetails;
import norvora.datastore.impl.Datastore;
import norvora.datastore.impl.DatastoreFactory;
import norvora.datastore.impl.NoSuchSchemaException;
import norvora.datastoreschema.message.DATASTORESCHEMA;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.persistence.GuiceWrapper;

public class DatastoreEditor extends norvora.datastore.facade.base.DatastoreEditor {

  /**
   * Default constructor
   */
  public DatastoreEditor() {

    // Runs Guice member injection on this instance so that instances built with plain new still
    // get their injected fields.
    GuiceWrapper.getInjector().injectMembers(this);
  }

  /**
   * @see norvora.datastore.facade.intf.DatastoreEditor#createSchemaDocument(norvora.datastore.facade.struct.DatastoreSchemaDetails)
   */
  @Override
  public void createSchemaDocument(DatastoreSchemaDetails details)
    throws AppException, InformationalException {

      // Built directly with new, unlike the factory-made schema objects used by listSchemas and
      // removeSchemaDocument.
      DatastoreSchema schema = new DatastoreSchema();
    schema.createSchema(details);
  }

  /**
   * @see norvora.datastore.facade.intf.DatastoreEditor#listSchemas()
   */
  @Override
  public ListSchemaDetails listSchemas()
    throws AppException, InformationalException {

    norvora.datastore.facade.intf.DatastoreSchema schema = DatastoreSchemaFactory
      .newInstance();
    return schema.listSchemas();
  }

  /**
   * @see norvora.datastore.facade.intf.DatastoreEditor#removeSchemaDocument(norvora.datastore.entity.struct.DatastoreSchemaKey)
   */
  @Override
  public void removeSchemaDocument(DatastoreSchemaKey key)
    throws AppException, InformationalException {

    norvora.datastore.facade.intf.DatastoreSchema schema = DatastoreSchemaFactory
      .newInstance();
    schema.removeSchema(key);
  }

  /**
   * @see norvora.datastore.facade.intf.DatastoreEditor#viewSchema(norvora.datastore.entity.struct.DatastoreSchemaKey)
   */
  @Override
  public DatastoreSchemaDtls viewSchema(DatastoreSchemaKey key)
    throws AppException, InformationalException {

    DatastoreFactory df = DatastoreFactory.newInstance();
    try {
      // Only the schema name from the key is used; an unknown name raises NoSuchSchemaException,
      // handled below.
      Datastore d = df.openDatastore(key.schemaName);
      DatastoreSchemaDtls result = new DatastoreSchemaDtls();
      result.schemaName = key.schemaName;
      // The text comes from the opened datastore's own schema XML, not from the stored record that
      // viewSchemaDocument reads.
      result.schemaText = d.getSchemaXML();
      return result;
    } catch (NoSuchSchemaException e) {
      // Turns the lookup failure into the application error for a missing schema, so callers only
      // see AppException.
      throw new AppException(DATASTORESCHEMA.ERR_XRV_NO_SUCH_SCHEMA);
    }
  }

  /**
   * @see norvora.datastore.facade.intf.DatastoreEditor#viewSchemaDocument(norvora.datastore.entity.struct.DatastoreSchemaKey)
   */
  @Override
  public DatastoreSchemaDtls viewSchemaDocument(DatastoreSchemaKey key)
    throws AppException, InformationalException {

    // Reads the stored schema record for the key through the entity layer and returns it as is.
    norvora.datastore.entity.intf.DatastoreSchema datastoreSchema = norvora.datastore.entity.fact.DatastoreSchemaFactory
      .newInstance();
    return datastoreSchema.read(key);
  }
}
