package norvora.datastorebom.message;

import norvora.util.message.CatEntry;

/**
 * Messages of the Datastore business object modules.
 */
public final class DATASTOREBOM {

  private DATASTOREBOM() {
  }

  /** The schema %1 includes itself through its includes. */
  public static final CatEntry ERR_BOM_CIRCULAR_REFS =
    new CatEntry(DATASTOREBOM.class, "ERR_BOM_CIRCULAR_REFS");

  /** The code table %1 used by the schema %2 is not defined. */
  public static final CatEntry ERR_BOM_CODETABLE_NOT_FOUND =
    new CatEntry(DATASTOREBOM.class, "ERR_BOM_CODETABLE_NOT_FOUND");

  /** The schema %1 does not exist. */
  public static final CatEntry ERR_BOM_NO_SUCH_SCHEMA =
    new CatEntry(DATASTOREBOM.class, "ERR_BOM_NO_SUCH_SCHEMA");

  /** The schema %1 could not be parsed. */
  public static final CatEntry ERR_BOM_PARSING_ERROR =
    new CatEntry(DATASTOREBOM.class, "ERR_BOM_PARSING_ERROR");

  /** Datastore Schema */
  public static final CatEntry INFORMATIONAL_NAME =
    new CatEntry(DATASTOREBOM.class, "INFORMATIONAL_NAME");
}
