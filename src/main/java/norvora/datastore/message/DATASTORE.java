package norvora.datastore.message;

import norvora.util.message.CatEntry;

/**
 * Messages of the Datastore.
 */
public final class DATASTORE {

  private DATASTORE() {
  }

  /** A schema named %1 already exists. */
  public static final CatEntry RUN_DUPLICATE_SCHEMA =
    new CatEntry(DATASTORE.class, "RUN_DUPLICATE_SCHEMA");

  /** The entity of type %1 has no unique identifier. */
  public static final CatEntry RUN_ENTITY_UNIQUE_IDENTIFIER_NOT_SUPPLIED =
    new CatEntry(DATASTORE.class, "RUN_ENTITY_UNIQUE_IDENTIFIER_NOT_SUPPLIED");

  /** Usage: ImportSchemaDocument <file> <schema name> <display name> <schema type> */
  public static final CatEntry RUN_IMPORT_WRONGARGS =
    new CatEntry(DATASTORE.class, "RUN_IMPORT_WRONGARGS");

  /** The schema could not be read: %1 */
  public static final CatEntry RUN_IOEXCEPTION =
    new CatEntry(DATASTORE.class, "RUN_IOEXCEPTION");

  /** The entity %1 has more than one parent. */
  public static final CatEntry RUN_MULTIPLEPARENTS =
    new CatEntry(DATASTORE.class, "RUN_MULTIPLEPARENTS");

  /** The attribute %1 does not exist on the entity type %2. */
  public static final CatEntry RUN_NOSUCHATTRIBUTE =
    new CatEntry(DATASTORE.class, "RUN_NOSUCHATTRIBUTE");

  /** The schema %1 does not exist. */
  public static final CatEntry RUN_NOSUCHSCHEMA =
    new CatEntry(DATASTORE.class, "RUN_NOSUCHSCHEMA");

  /** No schema name or location was given. */
  public static final CatEntry RUN_NO_SCHEMA =
    new CatEntry(DATASTORE.class, "RUN_NO_SCHEMA");

  /** The query expression %1 does not give a boolean value. */
  public static final CatEntry RUN_QUERYEXPRESSION =
    new CatEntry(DATASTORE.class, "RUN_QUERYEXPRESSION");

  /** The query expression %1 refers to a value that is not set. */
  public static final CatEntry RUN_QUERYEXPRESSION_NULL =
    new CatEntry(DATASTORE.class, "RUN_QUERYEXPRESSION_NULL");

  /** The entity record was not found. */
  public static final CatEntry RUN_RECORDNOTFOUND =
    new CatEntry(DATASTORE.class, "RUN_RECORDNOTFOUND");
}
