/*
 * Holds one entity row as public mutable fields, each tagged with a DomainDefinitionAnnotation
 * marked mandatory = false and starting at zero, false or empty string until set.
 */
package norvora.datastore.entity.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreEntityDtls extends Struct<DatastoreEntityDtls>{

  @DomainDefinitionAnnotation(
    main = "DATASTORE_UID", mandatory = false, base = "INTERNAL_ID")
  public long entityID = 0;

  @DomainDefinitionAnnotation(
    main = "DATASTORE_OVERFLOW_IND", mandatory = false, base = "DATASTORE_OVERFLOW_IND")
  public boolean isOverflowInd = false;

  /**
   * overflowNextID carries the same DATASTORE_UID domain as entityID, so it holds a value of the
   * same identifier kind.
   */
  @DomainDefinitionAnnotation(
    main = "DATASTORE_UID", mandatory = false, base = "INTERNAL_ID")
  public long overflowNextID = 0;

  /**
   * entityType and entityValue start as empty strings, not null, so an unset field reads as "".
   */
  @DomainDefinitionAnnotation(
    main = "DATASTORE_QNAME", mandatory = false, base = "DATASTORE_QNAME")
  public String entityType = "";

  @DomainDefinitionAnnotation(
    main = "DATASTORE_ENTITY_VALUE", mandatory = false, base = "DATASTORE_ENTITY_VALUE")
  public String entityValue = "";

  @DomainDefinitionAnnotation(
    main = "VERSION_NO", mandatory = false, base = "VERSION_NO")
  public int versionNo = 0;

  private static final long serialVersionUID = 429881073L;

}
