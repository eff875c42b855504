package norvora.datastore.external.impl;

/**
 * DatastoreBOMConstants
 * 
 *  
 */
public final class DatastoreBOMConstants {

  /**
   * Datastore internal business type.
   */
  public static final String kBusinessObjectType = "Datastore";

  /**
   * Offset to add to internal entity IDs.
   */
  public static final int kOffset = 3;

  private DatastoreBOMConstants() {
    // prevent instantiation
  }
}
