/*
 * Holds one role row: its own entityRoleID plus roleA and roleB, all long values in the
 * DATASTORE_UID domain used by entity IDs, and an int versionNo.
 */
package norvora.datastore.entity.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreEntityRoleDtls extends Struct<DatastoreEntityRoleDtls>{

  @DomainDefinitionAnnotation(
    main = "DATASTORE_UID", mandatory = false, base = "INTERNAL_ID")
  public long entityRoleID = 0;

  /**
   * roleA and roleB both default to 0, so a row built without setting them carries 0 in each.
   */
  @DomainDefinitionAnnotation(
    main = "DATASTORE_UID", mandatory = false, base = "INTERNAL_ID")
  public long roleA = 0;

  @DomainDefinitionAnnotation(
    main = "DATASTORE_UID", mandatory = false, base = "INTERNAL_ID")
  public long roleB = 0;

  @DomainDefinitionAnnotation(
    main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;

  private static final long serialVersionUID = 1215607275L;

}
