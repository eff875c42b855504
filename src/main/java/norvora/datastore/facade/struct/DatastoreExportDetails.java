/*
 * Carries the result of a schema export: the schema as a blob in content, plus a fileName, and is
 * what DatastoreSchema.exportSchema returns; both fields start empty rather than null.
 */
package norvora.datastore.facade.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.Blob;
import norvora.util.type.struct.Struct;

/**
 * To export a schema blob
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreExportDetails extends Struct<DatastoreExportDetails> {

  /**
   * Sets nothing, so callers fill the public fields directly after construction.
   */
  public DatastoreExportDetails() {

  }

  /**
   * a binary large object
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_BLOB",
      mandatory = false, base = "DATASTORE_SCHEMA_BLOB")
  public Blob content = Blob.kEmptyBlob;

  /**
   * an item of translatable text
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_SCHEMA_TRANSLATED_TEXT",
      mandatory = false, base = "DATASTORE_SCHEMA_TRANSLATED_TEXT")
  public String fileName = "";

  /**
   * Struct version id.
   */
  private static final long serialVersionUID = -1120500671L;

}
