/*
 * Identifies one entity row by entityID, the same DATASTORE_UID field that DatastoreEntityDtls
 * carries; left unset it stays 0.
 */
package norvora.datastore.entity.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreEntityKey extends Struct<DatastoreEntityKey>{

  @DomainDefinitionAnnotation(
    main = "DATASTORE_UID", mandatory = false, base = "INTERNAL_ID")
  public long entityID = 0;

  private static final long serialVersionUID = 999795048L;

}
