/*
 * Wraps DatastoreEntityDtls rows returned by list searches such as searchChildEntities; dtls is
 * final, so callers fill or read the one list in place.
 */
package norvora.datastore.entity.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreEntityDtlsList extends Struct<DatastoreEntityDtlsList>{

  public final ValueList<DatastoreEntityDtls> dtls =
    new ValueList<DatastoreEntityDtls>(DatastoreEntityDtls.class);

  private static final long serialVersionUID = -946606530L;

}
