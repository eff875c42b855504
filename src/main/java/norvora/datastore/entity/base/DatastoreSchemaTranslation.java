/*
 * Stores, changes, reads and deletes schema translation rows by handing each call's key and
 * details to a static DataAccess object built once from a DatabaseMetaData. Each DatabaseMetaData
 * names the result class, the argument classes, the operation kind and an audit flag read from
 * Configuration. Single rows are handled by translation key. All of a schema's rows are removed or
 * searched by schema key, and rows can also be found by their localized text. Each search has two
 * forms: one passes rows to a ReadmultiOperation the caller supplies, the other gathers them into
 * a new list. The class has no instance state; it shares only its static DataAccess fields, so
 * calls need no set order.
 */
package norvora.datastore.entity.base;

import norvora.datastore.entity.struct.DatastoreSchemaKey;
import norvora.datastore.entity.struct.DatastoreSchemaTranslationDtls;
import norvora.datastore.entity.struct.DatastoreSchemaTranslationDtlsList;
import norvora.datastore.entity.struct.DatastoreSchemaTranslationKey;
import norvora.datastore.entity.struct.DatastoreSchemaTranslationSearchKey;
import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.dataaccess.StandardReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.NotFoundIndicator;

/**
 * Represents a translation entry for a schema. It contains the localized text
 * for the schema.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public abstract class DatastoreSchemaTranslation implements
  norvora.datastore.entity.intf.DatastoreSchemaTranslation {

  /**
   * The code generated SQL DatabaseMetaData object used by the insert method
   */
  private static final DataAccess insert$da =
    DataAccessFactory.newInstance(new DatabaseMetaData(
      DataAccess.kNoResultClass,
      DatastoreSchemaTranslationDtls.class,
      DataAccess.kNoArg2Class,
      "insert",
      "DatastoreSchemaTranslation",
      "insert",
      Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.datastore.entity.DatastoreSchemaTranslation.insert", false), //$NON-NLS-1$
      null, true, true));

  /**
   * Attribute: Datastore Schema Translation details.
   */
  @Override
  public void insert(final DatastoreSchemaTranslationDtls details)
    throws AppException, InformationalException {
    // The null first argument means no not-found indicator is given. The audit flag for this
    // object was read from Configuration when the class loaded, so changing that property later
    // does not affect it.
    insert$da.execute(null, details);
  }

  /**
   * The code generated SQL DatabaseMetaData object used by the modify method
   */
  private static final DataAccess modify$da =
    DataAccessFactory.newInstance(new DatabaseMetaData(
      DatastoreSchemaTranslationDtls.class,
      DatastoreSchemaTranslationKey.class,
      DatastoreSchemaTranslationDtls.class,
      "modify",
      "DatastoreSchemaTranslation",
      "modify",
      Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.datastore.entity.DatastoreSchemaTranslation.modify", false), //$NON-NLS-1$
      null, true, true));

  /**
   * Attribute: Modify Datastore Schema Translation details.
   */
  @Override
  public void modify(final DatastoreSchemaTranslationKey key,
    final DatastoreSchemaTranslationDtls details) throws AppException,
    InformationalException {
    // The key picks the row and the details give its new values. The metadata for this call also
    // names the details class as its result class, unlike insert.
    modify$da.execute(null, key, details);
  }

  /**
   * The code generated SQL DatabaseMetaData object used by the read method
   */
  private static final DataAccess read$da =
    DataAccessFactory.newInstance(new DatabaseMetaData(
      DatastoreSchemaTranslationDtls.class,
      DatastoreSchemaTranslationKey.class,
      DataAccess.kNoArg2Class,
      "read",
      "DatastoreSchemaTranslation",
      "read",
      Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.datastore.entity.DatastoreSchemaTranslation.read", false), //$NON-NLS-1$
      null, false));

  /**
   * Attribute: Datastore Schema Translation details.
   */
  @Override
  public DatastoreSchemaTranslationDtls read(
    final DatastoreSchemaTranslationKey key, final boolean forUpdate)
    throws AppException, InformationalException {
    // Passes forUpdate through unchanged. This overload differs from the one below only in passing
    // null rather than a caller's NotFoundIndicator.
    final DatastoreSchemaTranslationDtls result =
      (DatastoreSchemaTranslationDtls) read$da.execute(null, key, forUpdate);
    // The cast relies on read$da having been built with DatastoreSchemaTranslationDtls as its
    // result class.
    return result;
  }

  /**
   * Attribute: Datastore Schema Translation details.
   */
  @Override
  public DatastoreSchemaTranslationDtls read(
    final NotFoundIndicator nfIndicator,
    final DatastoreSchemaTranslationKey key, final boolean forUpdate)
    throws AppException, InformationalException {
    // Hands the caller's indicator to the shared read$da object in place of null, so all four read
    // overloads run the same query.
    final DatastoreSchemaTranslationDtls result =
      (DatastoreSchemaTranslationDtls) read$da.execute(nfIndicator, key,
        forUpdate);
    // Returns whatever the data access layer produced for this key and indicator.
    return result;
  }

  /**
   * Attribute: Datastore Schema Translation details.
   */
  @Override
  public DatastoreSchemaTranslationDtls read(
    final DatastoreSchemaTranslationKey key) throws AppException,
    InformationalException {
    // Fixes forUpdate to false, so this overload always asks for a plain read.
    final DatastoreSchemaTranslationDtls result =
      (DatastoreSchemaTranslationDtls) read$da.execute(null, key, false);
    // The result comes from the same read$da object as the other read overloads.
    return result;
  }

  /**
   * Attribute: Datastore Schema Translation details.
   */
  @Override
  public DatastoreSchemaTranslationDtls read(
    final NotFoundIndicator nfIndicator,
    final DatastoreSchemaTranslationKey key) throws AppException,
    InformationalException {
    // Combines the caller's indicator with a fixed forUpdate of false.
    final DatastoreSchemaTranslationDtls result =
      (DatastoreSchemaTranslationDtls) read$da.execute(nfIndicator, key,
        false);
    // Returns the cast result of the shared read$da call.
    return result;
  }

  /**
   * The code generated SQL DatabaseMetaData object used by the remove method
   */
  private static final DataAccess remove$da =
    DataAccessFactory.newInstance(new DatabaseMetaData(
      DataAccess.kNoResultClass,
      DatastoreSchemaTranslationKey.class,
      DataAccess.kNoArg2Class,
      "remove",
      "DatastoreSchemaTranslation",
      "remove",
      Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.datastore.entity.DatastoreSchemaTranslation.remove", false), //$NON-NLS-1$
      null, false));

  /**
   * Deletes the single row that the translation key selects, and gives no not-found indicator.
   */
  @Override
  public void remove(final DatastoreSchemaTranslationKey key)
    throws AppException, InformationalException {
    // remove$da was built with no result class, so nothing is returned.
    remove$da.execute(null, key);
  }

  /**
   * The code generated SQL DatabaseMetaData object used by the
   * removeTranslationsForSchema method
   */
  private static final DataAccess removeTranslationsForSchema$da =
    DataAccessFactory.newInstance(new DatabaseMetaData(
      DataAccess.kNoResultClass,
      DatastoreSchemaKey.class,
      DataAccess.kNoArg2Class,
      "nsremove",
      "DatastoreSchemaTranslation",
      "removeTranslationsForSchema",
      Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.datastore.entity.DatastoreSchemaTranslation.removeTranslationsForSchema", false), //$NON-NLS-1$
      null, false));

  /**
   * Takes a schema key rather than a translation key, so one call reaches every translation row
   * for that schema. It uses the nsremove operation kind.
   */
  @Override
  public void removeTranslationsForSchema(final DatastoreSchemaKey key)
    throws AppException, InformationalException {
    // No not-found indicator is passed, and the method returns nothing.
    removeTranslationsForSchema$da.execute(null, key);
  }

  /**
   * The code generated SQL DatabaseMetaData object used by the
   * searchTranslationsForSchema method
   */
  private static final DataAccess searchTranslationsForSchema$da =
    DataAccessFactory.newInstance(new DatabaseMetaData(
      DatastoreSchemaTranslationDtls.class,
      DatastoreSchemaKey.class,
      DataAccess.kNoArg2Class,
      "nsreadmulti",
      "DatastoreSchemaTranslation",
      "searchTranslationsForSchema",
      Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.datastore.entity.DatastoreSchemaTranslation.searchTranslationsForSchema", false), //$NON-NLS-1$
      DataAccess.kNoOrderClause, DataAccess.kNoWhereClause));

  /**
   * The SQL where clause used by the searchSchemasForTranslation method
   */
  private static final String searchSchemasForTranslation$SQLString =
    "UPPER(localizedText) = :localizedText"; //$NON-NLS-1$

  /**
   * The code generated SQL DatabaseMetaData object used by the
   * searchSchemasForTranslation method
   */
  private static final DataAccess searchSchemasForTranslation$da =
    DataAccessFactory.newInstance(new DatabaseMetaData(
      DatastoreSchemaTranslationDtls.class,
      DatastoreSchemaTranslationSearchKey.class,
      DataAccess.kNoArg2Class,
      "nsreadmulti",
      "DatastoreSchemaTranslation",
      "searchSchemasForTranslation",
      Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.datastore.entity.DatastoreSchemaTranslation.searchSchemasForTranslation", false), //$NON-NLS-1$
      DataAccess.kNoOrderClause, searchSchemasForTranslation$SQLString));

  /**
   * Streaming form of the search: matching rows go to the caller's rmop, which decides how they
   * are kept.
   */
  @Override
  public void searchTranslationsForSchema(final DatastoreSchemaKey key,
    final ReadmultiOperation<DatastoreSchemaTranslationDtls> rmop)
    throws AppException, InformationalException {
    // The metadata for this call has no order clause and no where clause, so row order is not
    // fixed here.
    searchTranslationsForSchema$da.execute(null, key, rmop, false);
  }

  /**
   * List form of the same search. It wraps a new list in a StandardReadmultiOperation and reuses
   * the same searchTranslationsForSchema$da object.
   */
  @Override
  public DatastoreSchemaTranslationDtlsList searchTranslationsForSchema(
    final DatastoreSchemaKey key) throws AppException, InformationalException {
    // A new list is made on each call, so results never carry over between calls.
    final DatastoreSchemaTranslationDtlsList result =
      new DatastoreSchemaTranslationDtlsList();

    // The operation is built over result.dtls, so the rows it receives end up in the list that is
    // returned.
    searchTranslationsForSchema$da.execute(null, key,
      (ReadmultiOperation<DatastoreSchemaTranslationDtls>) new StandardReadmultiOperation<DatastoreSchemaTranslationDtls>(
        0, result.dtls, false), false);

    // If no rows match, the list is returned empty rather than null.
    return result;
  }

  /**
   * Matches rows by the where clause in searchSchemasForTranslation$SQLString. Only the stored
   * column is upper-cased; the bound value is not. For example, stored text "Address" matches a
   * key value of "ADDRESS" but not "Address", so callers must pass the value in upper case.
   */
  @Override
  public void searchSchemasForTranslation(
    final DatastoreSchemaTranslationSearchKey key,
    final ReadmultiOperation<DatastoreSchemaTranslationDtls> rmop)
    throws AppException, InformationalException {
    // Rows go straight to the caller's rmop, with no not-found indicator.
    searchSchemasForTranslation$da.execute(null, key, rmop, false);
  }

  /**
   * List form of the text search, built the same way as the list form of
   * searchTranslationsForSchema.
   */
  @Override
  public DatastoreSchemaTranslationDtlsList searchSchemasForTranslation(
    final DatastoreSchemaTranslationSearchKey key) throws AppException,
    InformationalException {
    // A new list each call keeps results from one call out of the next.
    final DatastoreSchemaTranslationDtlsList result =
      new DatastoreSchemaTranslationDtlsList();

    // The StandardReadmultiOperation writes into result.dtls, which links the rows gathered to the
    // list returned.
    searchSchemasForTranslation$da.execute(null, key,
      (ReadmultiOperation<DatastoreSchemaTranslationDtls>) new StandardReadmultiOperation<DatastoreSchemaTranslationDtls>(
        0, result.dtls, false), false);

    // Holds every row whose upper-cased localized text equals the key value, or none.
    return result;
  }

}
