/*
 * Wraps a list of DatastoreSchemaTranslationDtls records in a single struct, so a set of
 * translation details can be passed or returned as one value through the same Struct base as the
 * other entity structs.
 */
package norvora.datastore.entity.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;

/**
 * Struct for a list of {@link DatastoreSchemaTranslationDtls}
 * 
 * 
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DatastoreSchemaTranslationDtlsList extends
  norvora.util.type.struct.Struct<DatastoreSchemaTranslationDtlsList> {

  /**
   * The element class goes to the raw ValueList constructor because generic type arguments are
   * erased at runtime, and that raw call is what needs the unchecked and rawtypes suppression.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public final ValueList<DatastoreSchemaTranslationDtls> dtls = new ValueList(
    DatastoreSchemaTranslationDtls.class);

  /**
   * Constructor
   */
  public DatastoreSchemaTranslationDtlsList() {

  }

  /**
   * UID
   * 
   */
  private static final long serialVersionUID = 213306599L;

}
