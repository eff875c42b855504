/*
 * Wraps DatastoreSchemaDetails rows from the list forms of the DatastoreSchema searches; the final
 * dtls field means the same list object is filled and read.
 */
package norvora.datastore.entity.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaDetailsList extends Struct<DatastoreSchemaDetailsList>{

  public final ValueList<DatastoreSchemaDetails> dtls =
    new ValueList<DatastoreSchemaDetails>(DatastoreSchemaDetails.class);

  private static final long serialVersionUID = 1260030807L;

}
