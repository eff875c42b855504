package norvora.datastoreschema.message;

import norvora.util.message.CatEntry;

/**
 * Messages of the Datastore schema administration.
 */
public final class DATASTORESCHEMA {

  private DATASTORESCHEMA() {
  }

  /** The schema does not exist. */
  public static final CatEntry ERR_XRV_NO_SUCH_SCHEMA =
    new CatEntry(DATASTORESCHEMA.class, "ERR_XRV_NO_SUCH_SCHEMA");

  /** The display name %1 is already used by another schema. */
  public static final CatEntry ERR_XRV_SCHEMA_DISPLAY_NAME_ALREADY_EXISTS =
    new CatEntry(DATASTORESCHEMA.class, "ERR_XRV_SCHEMA_DISPLAY_NAME_ALREADY_EXISTS");

  /** A display name must be given for the schema %1. */
  public static final CatEntry ERR_XRV_SCHEMA_DISPLAY_NAME_MUST_BE_SPECIFIED =
    new CatEntry(DATASTORESCHEMA.class, "ERR_XRV_SCHEMA_DISPLAY_NAME_MUST_BE_SPECIFIED");

  /** A schema with this name already exists. */
  public static final CatEntry ERR_XRV_SCHEMA_NAME_EXIST =
    new CatEntry(DATASTORESCHEMA.class, "ERR_XRV_SCHEMA_NAME_EXIST");
}
