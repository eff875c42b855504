/*
 * Stand-in for the norvora platform's INFRASTRUCTURE message catalog.
 */
package norvora.util.message;

/**
 * Messages of the platform infrastructure.
 */
public final class INFRASTRUCTURE {

  private INFRASTRUCTURE() {
  }

  /** The business object helper could not call a method of %1. */
  public static final CatEntry ID_BOMHELPER_METHOD_ERROR =
    new CatEntry(INFRASTRUCTURE.class, "ID_BOMHELPER_METHOD_ERROR");

  /** The business object helper could not access the fields of %1. */
  public static final CatEntry ID_BOMHELPER_UNABLE_ACCESS_CLASS_FIELDS =
    new CatEntry(INFRASTRUCTURE.class, "ID_BOMHELPER_UNABLE_ACCESS_CLASS_FIELDS");

  /** The property %2 was not found in the resource %1. */
  public static final CatEntry LOG_ID_RES_PROP_NOT_FOUND =
    new CatEntry(INFRASTRUCTURE.class, "LOG_ID_RES_PROP_NOT_FOUND");

  /** The record was not found in %1. */
  public static final CatEntry ID_RECORD_NOT_FOUND =
    new CatEntry(INFRASTRUCTURE.class, "ID_RECORD_NOT_FOUND");

  /** The code %2 is not in the code table %1. */
  public static final CatEntry ID_UNKNOWN_CODE =
    new CatEntry(INFRASTRUCTURE.class, "ID_UNKNOWN_CODE");

  /** The record in %1 was changed by another user. */
  public static final CatEntry ID_RECORD_CHANGED =
    new CatEntry(INFRASTRUCTURE.class, "ID_RECORD_CHANGED");
}
