/*
 * Stores and loads schema documents as datastore schema records, keeping each display name in a
 * separate translations table under the current program locale. Insert and overwrite write the
 * schema row (name, type, XML text), then upsert the display name, then reload dynamic server
 * domains, ignoring any failure in that reload. The read method builds a document back from the
 * stored row and its locale-specific display name. A missing record surfaces as
 * NoSuchSchemaException; other AppException and InformationalException failures are wrapped in
 * RuntimeException.
 */
package norvora.datastore.impl.impl;

import norvora.codetable.DATASTORESCHEMATRANSLATION;
import norvora.datastore.entity.fact.DatastoreSchemaFactory;
import norvora.datastore.entity.intf.DatastoreSchema;
import norvora.datastore.entity.struct.DatastoreSchemaDetails;
import norvora.datastore.entity.struct.DatastoreSchemaDtls;
import norvora.datastore.entity.struct.DatastoreSchemaKey;
import norvora.datastore.entity.struct.DatastoreSchemaSearchKey;
import norvora.datastore.impl.DatastoreRuntimeException;
import norvora.datastore.impl.NoSuchSchemaException;
import norvora.datastore.message.DATASTORE;
import norvora.datastore.util.impl.DatastoreSchemaTranslations;
import norvora.ieg.impl.ServerDomains;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.transaction.TransactionInfo;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Helper class for reading and persisting schema documents.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class SchemaDocumentAdapter {

  /**
   * Only static methods are used, so no instance is ever created.
   */
  private SchemaDocumentAdapter() {};

  /**
   * Uses read as an existence check: insertion goes ahead only when read throws
   * NoSuchSchemaException.
   */
  static void insert(final SchemaDocumentImpl schema) {
    try {
      // Check that the schema does not already exist.
      SchemaDocumentAdapter.read(schema.getLogicalName());
      // Reached only when read returned a schema, meaning the logical name is already taken.
      throw new DatastoreRuntimeException(
        DATASTORE.RUN_DUPLICATE_SCHEMA,
        schema.getLogicalName());
    } catch (NoSuchSchemaException e) {
      // Good.
    }

    final DatastoreSchema dsSchema = DatastoreSchemaFactory.newInstance();

    // The display name is not part of this record; it is written to the translations table after
    // the insert.
    final DatastoreSchemaDtls dtls = new DatastoreSchemaDtls();
    dtls.schemaName = schema.getLogicalName();
    dtls.schemaType = schema.getSchemaType();
    dtls.schemaText = schema.getSchemaXML();

    try {
      dsSchema.insert(dtls);

      // Now put a display name into the translations table.
      DatastoreSchemaTranslations.upsertDisplayName(
        dtls.schemaName,
        TransactionInfo.getProgramLocale(),
        schema.getDisplayName());
    } catch (AppException e) {
      throw new RuntimeException(e);
    } catch (InformationalException e) {
      throw new RuntimeException(e);
    }

    // Update the server domains; failures are ignored.
    try {
      // Runs after the schema and display name are written; any exception is swallowed, so the
      // insert still completes normally.
      ServerDomains.loadDynamicDomains();
    } catch (Exception e) {}
  }

  /**
   * The search key pairs the name with the program locale and the SCHEMADISPLAYNAME translation
   * type, so the returned display name is the one stored for that locale.
   */
  public static SchemaDocumentImpl read(final String schemaName)
    throws NoSuchSchemaException {

    final DatastoreSchema dsSchema = DatastoreSchemaFactory.newInstance();
    final DatastoreSchemaSearchKey key = new DatastoreSchemaSearchKey();
    key.schemaName = schemaName;
    key.localeIdentifier = TransactionInfo.getProgramLocale();
    key.type = DATASTORESCHEMATRANSLATION.SCHEMADISPLAYNAME;

    try {
      final DatastoreSchemaDetails dtls = dsSchema.readSchema(key);
      return new SchemaDocumentImpl(
        dtls.schemaName,
        dtls.schemaDisplayName,
        dtls.schemaType,
        dtls.schemaText);
    } catch (RecordNotFoundException e) {
      // Mapping a missing record to this checked exception is what lets insert detect a free name.
      throw new NoSuchSchemaException(schemaName);
    } catch (AppException e) {
      throw new RuntimeException(e);
    } catch (InformationalException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Reads the stored row first so that modify keeps any fields other than text and type at their
   * current values.
   */
  static void overwrite(final SchemaDocumentImpl schema)
    throws NoSuchSchemaException {
    final DatastoreSchema dsSchema = DatastoreSchemaFactory.newInstance();

    final DatastoreSchemaKey key = new DatastoreSchemaKey();
    DatastoreSchemaDtls dtls = new DatastoreSchemaDtls();

    final String schemaName = schema.getLogicalName();
    key.schemaName = schemaName;

    try {
      dtls = dsSchema.read(key);
    } catch (RecordNotFoundException e1) {
      throw new NoSuchSchemaException(schemaName);
    } catch (AppException e1) {
      throw new RuntimeException(e1);
    } catch (InformationalException e1) {
      throw new RuntimeException(e1);
    }

    dtls.schemaText = schema.getSchemaXML();
    dtls.schemaType = schema.getSchemaType();

    try {
      dsSchema.modify(key, dtls);
      DatastoreSchemaTranslations.upsertDisplayName(
        schema.getLogicalName(),
        TransactionInfo.getProgramLocale(),
        schema.getDisplayName());
    } catch (RecordNotFoundException e) {
      // A RecordNotFoundException from modify or the display-name upsert is also reported as a
      // missing schema.
      throw new NoSuchSchemaException(schemaName);
    } catch (AppException e) {
      throw new RuntimeException(e);
    } catch (InformationalException e) {
      throw new RuntimeException(e);
    }

    // Update the server domains; failures are ignored.
    try {
      // As in insert, a failed reload does not undo or fail the overwrite.
      ServerDomains.loadDynamicDomains();
    } catch (Exception e) {}

  }
}
