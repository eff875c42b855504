package norvora.codetable;

/**
 * Codes of the code table DatastoreSchemaTranslation: the kinds of translated
 * text held for a schema.
 */
public final class DATASTORESCHEMATRANSLATION {

  private DATASTORESCHEMATRANSLATION() {
  }

  /** The display name of a schema. */
  public static final String SCHEMADISPLAYNAME = "DSTT1";
}
