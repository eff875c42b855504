/*
 * Declares an internal struct holding one typed list of datastore schema detail entries, built on
 * the self-typed Struct base.
 */
package norvora.datastore.facade.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ListSchemaDetails extends Struct<ListSchemaDetails> {

  /**
   * The no-argument constructor does nothing itself, because the list field is created by its own
   * initializer.
   */
  public ListSchemaDetails() {

  }

  /**
   * List of schema details.
   */
  public final ValueList<norvora.datastore.entity.struct.DatastoreSchemaDetails> dtls = new ValueList<norvora.datastore.entity.struct.DatastoreSchemaDetails>(
      norvora.datastore.entity.struct.DatastoreSchemaDetails.class);

  /**
   * Struct version id.
   */
  private static final long serialVersionUID = 1260030807L;

}
