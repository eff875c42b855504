/*
 * Key struct that pairs an entity's internal identifier with a code-table code for a child entity
 * type; the domain annotations mark neither field as mandatory.
 */
package norvora.datastore.entity.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

/**
 * Both fields are public and mutable, so callers fill them in directly after construction.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class SearchChildEntitiesKey extends
  norvora.util.type.struct.Struct<SearchChildEntitiesKey> {

  /**
   * Internal unique identifier
   * 
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_INTERNAL_ID", mandatory = false, base = "DATASTORE_INTERNAL_ID")
  public long entityID;

  /**
   * Datastore alphanumeric type representing a specific child entity type
   * 
   */
  @DomainDefinitionAnnotation(main = "DATASTORE_CODETABLE_CODE", mandatory = false, base = "DATASTORE_CODETABLE_CODE")
  public String childEntityType;

  /**
   * Constructor
   */
  public SearchChildEntitiesKey() {

    // Zero stays in place until a caller assigns a real identifier.
    this.entityID = 0L;

    // Starts as an empty string, not null, so the field is never null right after construction.
    this.childEntityType = "";

  }

  /**
   * UID
   * 
   */
  private static final long serialVersionUID = 137040931L;

}
