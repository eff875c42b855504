/*
 * Wraps DatastoreSchemaDtls rows from the list form of readAll; dtls is final, so the one list
 * object is filled and read in place.
 */
package norvora.datastore.entity.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaDtlsList extends Struct<DatastoreSchemaDtlsList>{

  public final ValueList<DatastoreSchemaDtls> dtls =
    new ValueList<DatastoreSchemaDtls>(DatastoreSchemaDtls.class);

  private static final long serialVersionUID = -595280854L;

}
