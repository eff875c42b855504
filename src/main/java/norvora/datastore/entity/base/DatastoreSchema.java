package norvora.datastore.entity.base;

import norvora.datastore.entity.struct.DatastoreSchemaDetails;
import norvora.datastore.entity.struct.DatastoreSchemaDetailsList;
import norvora.datastore.entity.struct.DatastoreSchemaDtls;
import norvora.datastore.entity.struct.DatastoreSchemaDtlsList;
import norvora.datastore.entity.struct.DatastoreSchemaKey;
import norvora.datastore.entity.struct.DatastoreSchemaLocaleKey;
import norvora.datastore.entity.struct.DatastoreSchemaSearchByTypeKey;
import norvora.datastore.entity.struct.DatastoreSchemaSearchKey;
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

@AccessLevel(AccessLevelType.INTERNAL)
public abstract class DatastoreSchema implements
  norvora.datastore.entity.intf.DatastoreSchema {

  // __________________________________________________________________________
  /**
   * Insert operation.
   *
   * @param details
   * Details used for the insert operation.
   */
  @Override
  public void insert(final DatastoreSchemaDtls details)
    throws AppException, InformationalException {

    // Execute the insert operation.
    insert$da.execute(null, details);
  }

  /**
   * Insert operation implementation.
   */
  private static final DataAccess insert$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(
      DataAccess.kNoResultClass,
      DatastoreSchemaDtls.class,
      DataAccess.kNoArg2Class,
      "insert",
      "DatastoreSchema",
      "insert",
      Configuration.
        getBooleanProperty(
          "norvora.audit.audittrail.norvora.datastore.entity.DatastoreSchema.insert",
          false),
      null,
      true, true));

  // __________________________________________________________________________
  /**
   * Retrieves the <code>DatastoreSchemaDtls</code> details for this entity.
   *
   * @return The details of this entity.
   *
   */
  @Override
  public DatastoreSchemaDtls read(DatastoreSchemaKey key, boolean forUpdate)
    throws AppException, InformationalException {

    // Execute the read operation.
    final DatastoreSchemaDtls result = (DatastoreSchemaDtls) read$da
      .execute(null, key, forUpdate);

    // Return the result.
    return result;
  }

  // __________________________________________________________________________
  /**
   * Retrieves the <code>DatastoreSchemaDtls</code> details for this entity.
   * Returns these details or an indication that the required row didn't exist
   * without raising an exception.
   *
   * @param nfIndicator
   * NotFoundIndicator instance specifying what to do if the detail
   * required doesn't exist.
   * @return The details of this entity if found or nothing if not found.
   *
   */
  @Override
  public DatastoreSchemaDtls read(NotFoundIndicator nfIndicator,
    DatastoreSchemaKey key, boolean forUpdate) throws AppException,
    InformationalException {

    // Execute the read operation.
    final DatastoreSchemaDtls result = (DatastoreSchemaDtls) read$da
      .execute(nfIndicator, key, forUpdate);

    // Return the result.
    return result;
  }

  // __________________________________________________________________________
  /**
   * Retrieves the <code>DatastoreSchemaDtls</code> details for this entity.
   *
   * @return The details of this entity.
   *
   */
  @Override
  public DatastoreSchemaDtls read(DatastoreSchemaKey key)
    throws AppException, InformationalException {

    // Execute the read operation.
    final DatastoreSchemaDtls result = (DatastoreSchemaDtls) read$da
      .execute(null, key, false);

    // Return the result.
    return result;
  }

  // __________________________________________________________________________
  /**
   * Retrieves the <code>DatastoreSchemaDtls</code> details for this entity.
   * Returns these details or an indication that the required row didn't exist
   * without raising an exception.
   *
   * @param nfIndicator
   * NotFoundIndicator instance specifying what to do if the detail
   * required doesn't exist.
   * @return The details of this entity if found or nothing if not found.
   *
   */
  @Override
  public DatastoreSchemaDtls read(NotFoundIndicator nfIndicator,
    DatastoreSchemaKey key) throws AppException, InformationalException {

    // Execute the read operation.
    final DatastoreSchemaDtls result = (DatastoreSchemaDtls) read$da
      .execute(nfIndicator, key, false);

    // Return the result.
    return result;
  }

  /**
   * Read operation implementation.
   */
  private static final DataAccess read$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(
      DatastoreSchemaDtls.class,
      DatastoreSchemaKey.class,
      DataAccess.kNoArg2Class,
      "read",
      "DatastoreSchema",
      "read",
      Configuration.
        getBooleanProperty(
          "norvora.audit.audittrail.norvora.datastore.entity.DatastoreSchema.read",
          false),
      null,
      false));

  // __________________________________________________________________________
  /**
   * Modify operation.
   *
   * @param details
   * Details used for the modify operation.
   */
  @Override
  public void modify(final DatastoreSchemaKey key, final DatastoreSchemaDtls details)
    throws AppException, InformationalException {

    // Execute the modify operation.
    modify$da.execute(null, key, details);
  }

  /**
   * Modify operation implementation.
   */
  private static final DataAccess modify$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(
      DatastoreSchemaDtls.class,
      DatastoreSchemaKey.class,
      DatastoreSchemaDtls.class,
      "modify",
      "DatastoreSchema",
      "modify",
      Configuration.
        getBooleanProperty(
          "norvora.audit.audittrail.norvora.datastore.entity.DatastoreSchema.modify",
          false),
      null,
      true, true));

  // __________________________________________________________________________
  /**
   * Removes the entity from the persistent store.
   */
  @Override
  public void remove(DatastoreSchemaKey key)
    throws AppException, InformationalException {

    // Execute the remove operation.
    remove$da.execute(null, key);
  }

  /**
   * remove operation implementation.
   */
  private static final DataAccess remove$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(
      DataAccess.kNoResultClass,
      DatastoreSchemaKey.class,
      DataAccess.kNoArg2Class,
      "remove",
      "DatastoreSchema",
      "remove",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.datastore.entity.DatastoreSchema.remove",
        false),
      null,
      false));

  // __________________________________________________________________________
  /**
   * Reads multiple instances of this entity.
   *
   * @param multiReadOperation
   * Operation that is invoked for each matching row.
   *
   */
  @Override
  public void readAll(ReadmultiOperation<DatastoreSchemaDtls> multiReadOperation)
    throws AppException, InformationalException {

    // Execute the operation with the multi-read operation passed in.
    readAll$da.execute(null, null, multiReadOperation, false);
  }

  // __________________________________________________________________________
  /**
   * Reads multiple instances of this entity.
   *
   * @return
   * List of all the details information read from the persistent
   * store for the matching entities.
   *
   */
  @Override
  public DatastoreSchemaDtlsList readAll()
    throws AppException, InformationalException {

    // Execute the operation.
    final DatastoreSchemaDtlsList resultList = new DatastoreSchemaDtlsList();
    final StandardReadmultiOperation<DatastoreSchemaDtls> multiReadOperation = new StandardReadmultiOperation<DatastoreSchemaDtls>(
      Configuration.getReadMultiMax(), resultList.dtls, false);

    readAll$da.execute(null, null, multiReadOperation, false);

    // Return the result.
    return resultList;
  }

  /**
   * readAll operation implementation.
   */
  private static final DataAccess readAll$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(
      DatastoreSchemaDtls.class,
      DataAccess.kNoArg1Class,
      DataAccess.kNoArg2Class,
      "nkreadmulti",
      "DatastoreSchema",
      "readAll",
      Configuration.getBooleanProperty(
        "norvora.audit.audittrail.norvora.datastore.entity.DatastoreSchema.readAll",
        false),
      DataAccess.kNoOrderClause,
      DataAccess.kNoWhereClause));

  // __________________________________________________________________________
  /**
   * searchAllSchemas multi-read operation.
   *
   *
   * @param key
   * Operation parameters.
   *
   */
  @Override
  public void searchAllSchemas(final DatastoreSchemaLocaleKey key,
    ReadmultiOperation<DatastoreSchemaDetails> multiReadOperation)
    throws AppException, InformationalException {

    // Execute the multi-read with the multi-read operation passed in.
    searchAllSchemas$da.execute(null, key,
      multiReadOperation, false);
  }

  // __________________________________________________________________________
  /**
   * searchAllSchemas multi-read operation.
   *
   *
   * @param key
   * Operation parameters.
   *
   * @return
   * List of all the details information read from the persistent
   * store for the matching entities.
   *
   */
  @Override
  public DatastoreSchemaDetailsList
    searchAllSchemas(final DatastoreSchemaLocaleKey key)
      throws AppException, InformationalException {

    // Execute the operation.
    final DatastoreSchemaDetailsList resultList = new DatastoreSchemaDetailsList();
    final StandardReadmultiOperation<DatastoreSchemaDetails> multiReadOperation = new StandardReadmultiOperation<DatastoreSchemaDetails>(
      Configuration.getReadMultiMax(), resultList.dtls, false);

    searchAllSchemas$da.execute(null, key,
      multiReadOperation, false);

    // Return the result.
    return resultList;
  }

  /**
   * searchAllSchemas multi-read operation implementation.
   */

  private static final String[] searchAllSchemas$SQLStringArray = {
    "SELECT    s.schemaName,    CASE      WHEN t.localizedText IS NULL       THEN s.schemaName       ELSE t.localizedText     END AS schemaDisplayName,    s.schemaText,    s.schemaType  INTO    :schemaName,    :schemaDisplayName,    :schemaText,    :schemaType  FROM    DataStoreSchema s LEFT OUTER JOIN DataStoreSchemaTranslation t     ON t.schemaName = s.schemaName     AND t.type = :type    AND t.localeIdentifier = :localeIdentifier  ORDER BY schemaDisplayName ASC"
    , "SELECT s.schemaName, CASE WHEN t.localizedText IS NULL THEN s.schemaName ELSE t.localizedText END AS schemaDisplayName, s.schemaText, s.schemaType INTO :schemaName, :schemaDisplayName, :schemaText, :schemaType FROM DataStoreSchema s LEFT OUTER JOIN DataStoreSchemaTranslation t ON t.schemaName = s.schemaName AND t.type = :type AND t.localeIdentifier = :localeIdentifier ORDER BY schemaDisplayName ASC "
    , "SELECT s.schemaName, CASE WHEN t.localizedText IS NULL THEN s.schemaName ELSE t.localizedText END AS schemaDisplayName, s.schemaText, s.schemaType INTO :schemaName, :schemaDisplayName, :schemaText, :schemaType FROM DataStoreSchema s LEFT OUTER JOIN DataStoreSchemaTranslation t ON t.schemaName = s.schemaName AND t.type = :type AND t.localeIdentifier = :localeIdentifier ORDER BY schemaDisplayName ASC "};
  private final static String searchAllSchemas$SQLString = searchAllSchemas$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];

  private static final DataAccess searchAllSchemas$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(
      DatastoreSchemaDetails.class,
      DatastoreSchemaLocaleKey.class,
      DataAccess.kNoArg2Class,
      "nsmulti",
      "DatastoreSchema",
      "searchAllSchemas",
      false,
      searchAllSchemas$SQLString));

  // __________________________________________________________________________
  /**
   * readSchema match read operation.
   *
   *
   * @param key
   * Operation parameters.
   *
   */
  @Override
  public DatastoreSchemaDetails readSchema(
    final DatastoreSchemaSearchKey key) throws AppException,
    InformationalException {

    // Execute the match read.
    final DatastoreSchemaDetails result = (DatastoreSchemaDetails) readSchema$da
      .execute(null, key);

    // Return the result.
    return result;
  }

  /**
   * readSchema match read operation implementation.
   */

  private static final String[] readSchema$SQLStringArray = {
    "SELECT    s.schemaName,    CASE      WHEN t.localizedText IS NULL       THEN s.schemaName       ELSE t.localizedText     END AS schemaDisplayName,    s.schemaText,    s.schemaType  INTO    :schemaName,    :schemaDisplayName,    :schemaText,    :schemaType  FROM    DataStoreSchema s LEFT OUTER JOIN DataStoreSchemaTranslation t     ON t.schemaName = :schemaName     AND t.type = :type    AND t.localeIdentifier = :localeIdentifier  WHERE   s.schemaName = :schemaName   ORDER BY schemaDisplayName ASC"
    , "SELECT s.schemaName, CASE WHEN t.localizedText IS NULL THEN s.schemaName ELSE t.localizedText END AS schemaDisplayName, s.schemaText, s.schemaType INTO :schemaName, :schemaDisplayName, :schemaText, :schemaType FROM DataStoreSchema s LEFT OUTER JOIN DataStoreSchemaTranslation t ON t.schemaName = :schemaName AND t.type = :type AND t.localeIdentifier = :localeIdentifier WHERE s.schemaName = :schemaName ORDER BY schemaDisplayName ASC "
    , "SELECT s.schemaName, CASE WHEN t.localizedText IS NULL THEN s.schemaName ELSE t.localizedText END AS schemaDisplayName, s.schemaText, s.schemaType INTO :schemaName, :schemaDisplayName, :schemaText, :schemaType FROM DataStoreSchema s LEFT OUTER JOIN DataStoreSchemaTranslation t ON t.schemaName = :schemaName AND t.type = :type AND t.localeIdentifier = :localeIdentifier WHERE s.schemaName = :schemaName ORDER BY schemaDisplayName ASC "};
  private final static String readSchema$SQLString = readSchema$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];

  private static final DataAccess readSchema$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(
      DatastoreSchemaDetails.class,
      DatastoreSchemaSearchKey.class,
      DataAccess.kNoArg2Class,
      "ns",
      "DatastoreSchema",
      "readSchema",
      false,
      readSchema$SQLString));

  // __________________________________________________________________________
  /**
   * searchBySchemaName multi-read operation.
   *
   *
   * @param key
   * Operation parameters.
   *
   */
  @Override
  public void searchBySchemaName(final DatastoreSchemaSearchKey key,
    ReadmultiOperation<DatastoreSchemaDetails> multiReadOperation)
    throws AppException, InformationalException {

    // Execute the multi-read with the multi-read operation passed in.
    searchBySchemaName$da.execute(null, key,
      multiReadOperation, false);
  }

  // __________________________________________________________________________
  /**
   * searchBySchemaName multi-read operation.
   *
   *
   * @param key
   * Operation parameters.
   *
   * @return
   * List of all the details information read from the persistent
   * store for the matching entities.
   *
   */
  @Override
  public DatastoreSchemaDetailsList searchBySchemaName(final DatastoreSchemaSearchKey key)
    throws AppException, InformationalException {

    // Execute the operation.
    final DatastoreSchemaDetailsList resultList = new DatastoreSchemaDetailsList();
    final StandardReadmultiOperation<DatastoreSchemaDetails> multiReadOperation = new StandardReadmultiOperation<DatastoreSchemaDetails>(
      Configuration.getReadMultiMax(), resultList.dtls, false);

    searchBySchemaName$da.execute(null, key,
      multiReadOperation, false);

    // Return the result.
    return resultList;
  }

  /**
   * searchBySchemaName multi-read operation implementation.
   */

  private static final String[] searchBySchemaName$SQLStringArray = {
    "SELECT    s.schemaName,    CASE      WHEN t.localizedText IS NULL       THEN s.schemaName       ELSE t.localizedText     END AS schemaDisplayName,    s.schemaType  INTO    :schemaName,    :schemaDisplayName,    :schemaType  FROM    DataStoreSchema s LEFT OUTER JOIN DataStoreSchemaTranslation t     ON t.schemaName = s.schemaName     AND t.type = :type    AND t.localeIdentifier = :localeIdentifier  WHERE   UPPER(s.schemaName) LIKE :schemaName  ORDER BY schemaDisplayName ASC"
    , "SELECT s.schemaName, CASE WHEN t.localizedText IS NULL THEN s.schemaName ELSE t.localizedText END AS schemaDisplayName, s.schemaType INTO :schemaName, :schemaDisplayName, :schemaType FROM DataStoreSchema s LEFT OUTER JOIN DataStoreSchemaTranslation t ON t.schemaName = s.schemaName AND t.type = :type AND t.localeIdentifier = :localeIdentifier WHERE UPPER(s.schemaName) LIKE :schemaName ORDER BY schemaDisplayName ASC "
    , "SELECT s.schemaName, CASE WHEN t.localizedText IS NULL THEN s.schemaName ELSE t.localizedText END AS schemaDisplayName, s.schemaType INTO :schemaName, :schemaDisplayName, :schemaType FROM DataStoreSchema s LEFT OUTER JOIN DataStoreSchemaTranslation t ON t.schemaName = s.schemaName AND t.type = :type AND t.localeIdentifier = :localeIdentifier WHERE UPPER(s.schemaName) LIKE :schemaName ORDER BY schemaDisplayName ASC "};
  private final static String searchBySchemaName$SQLString = searchBySchemaName$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];

  private static final DataAccess searchBySchemaName$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(
      DatastoreSchemaDetails.class,
      DatastoreSchemaSearchKey.class,
      DataAccess.kNoArg2Class,
      "nsmulti",
      "DatastoreSchema",
      "searchBySchemaName",
      false,
      searchBySchemaName$SQLString));

  // __________________________________________________________________________
  /**
   * searchBySchemaDisplayName multi-read operation.
   *
   *
   * @param key
   * Operation parameters.
   *
   */
  @Override
  public void searchBySchemaDisplayName(final DatastoreSchemaTranslationSearchKey key,
    ReadmultiOperation<DatastoreSchemaDetails> multiReadOperation)
    throws AppException, InformationalException {

    // Execute the multi-read with the multi-read operation passed in.
    searchBySchemaDisplayName$da.execute(null, key,
      multiReadOperation, false);
  }

  // __________________________________________________________________________
  /**
   * searchBySchemaDisplayName multi-read operation.
   *
   *
   * @param key
   * Operation parameters.
   *
   * @return
   * List of all the details information read from the persistent
   * store for the matching entities.
   *
   */
  @Override
  public DatastoreSchemaDetailsList searchBySchemaDisplayName(final DatastoreSchemaTranslationSearchKey key)
    throws AppException, InformationalException {

    // Execute the operation.
    final DatastoreSchemaDetailsList resultList = new DatastoreSchemaDetailsList();
    final StandardReadmultiOperation<DatastoreSchemaDetails> multiReadOperation = new StandardReadmultiOperation<DatastoreSchemaDetails>(
      Configuration.getReadMultiMax(), resultList.dtls, false);

    searchBySchemaDisplayName$da.execute(null, key,
      multiReadOperation, false);

    // Return the result.
    return resultList;
  }

  /**
   * searchBySchemaDisplayName multi-read operation implementation.
   */

  private static final String[] searchBySchemaDisplayName$SQLStringArray = {
    "SELECT    s.schemaName,    CASE      WHEN t.localizedText IS NULL       THEN s.schemaName       ELSE t.localizedText     END AS schemaDisplayName,    s.schemaType  INTO    :schemaName,    :schemaDisplayName,    :schemaType  FROM    DataStoreSchema s LEFT OUTER JOIN DataStoreSchemaTranslation t     ON t.schemaName = s.schemaName     AND t.type = :type    AND t.localeIdentifier = :localeIdentifier  WHERE   UPPER(t.localizedText) LIKE :localizedText  ORDER BY schemaDisplayName ASC"
    , "SELECT s.schemaName, CASE WHEN t.localizedText IS NULL THEN s.schemaName ELSE t.localizedText END AS schemaDisplayName, s.schemaType INTO :schemaName, :schemaDisplayName, :schemaType FROM DataStoreSchema s LEFT OUTER JOIN DataStoreSchemaTranslation t ON t.schemaName = s.schemaName AND t.type = :type AND t.localeIdentifier = :localeIdentifier WHERE UPPER(t.localizedText) LIKE :localizedText ORDER BY schemaDisplayName ASC "
    , "SELECT s.schemaName, CASE WHEN t.localizedText IS NULL THEN s.schemaName ELSE t.localizedText END AS schemaDisplayName, s.schemaType INTO :schemaName, :schemaDisplayName, :schemaType FROM DataStoreSchema s LEFT OUTER JOIN DataStoreSchemaTranslation t ON t.schemaName = s.schemaName AND t.type = :type AND t.localeIdentifier = :localeIdentifier WHERE UPPER(t.localizedText) LIKE :localizedText ORDER BY schemaDisplayName ASC "};
  private final static String searchBySchemaDisplayName$SQLString = searchBySchemaDisplayName$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];

  private static final DataAccess searchBySchemaDisplayName$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(
      DatastoreSchemaDetails.class,
      DatastoreSchemaTranslationSearchKey.class,
      DataAccess.kNoArg2Class,
      "nsmulti",
      "DatastoreSchema",
      "searchBySchemaDisplayName",
      false,
      searchBySchemaDisplayName$SQLString));

  // __________________________________________________________________________
  /**
   * searchBySchemaType multi-read operation.
   *
   *
   * @param key
   * Operation parameters.
   *
   */
  @Override
  public void searchBySchemaType(final DatastoreSchemaSearchByTypeKey key,
    ReadmultiOperation<DatastoreSchemaDetails> multiReadOperation)
    throws AppException, InformationalException {

    // Execute the multi-read with the multi-read operation passed in.
    searchBySchemaType$da.execute(null, key,
      multiReadOperation, false);
  }

  // __________________________________________________________________________
  /**
   * searchBySchemaType multi-read operation.
   *
   *
   * @param key
   * Operation parameters.
   *
   * @return
   * List of all the details information read from the persistent
   * store for the matching entities.
   *
   */
  @Override
  public DatastoreSchemaDetailsList searchBySchemaType(final DatastoreSchemaSearchByTypeKey key)
    throws AppException, InformationalException {

    // Execute the operation.
    final DatastoreSchemaDetailsList resultList = new DatastoreSchemaDetailsList();
    final StandardReadmultiOperation<DatastoreSchemaDetails> multiReadOperation = new StandardReadmultiOperation<DatastoreSchemaDetails>(
      Configuration.getReadMultiMax(), resultList.dtls, false);

    searchBySchemaType$da.execute(null, key,
      multiReadOperation, false);

    // Return the result.
    return resultList;
  }

  /**
   * searchBySchemaType multi-read operation implementation.
   */

  private static final String[] searchBySchemaType$SQLStringArray = {
    "SELECT    s.schemaName,    CASE      WHEN t.localizedText IS NULL       THEN s.schemaName       ELSE t.localizedText     END AS schemaDisplayName,    s.schemaType  INTO    :schemaName,    :schemaDisplayName,    :schemaType  FROM    DataStoreSchema s LEFT OUTER JOIN DataStoreSchemaTranslation t     ON t.schemaName = s.schemaName     AND t.type = :type    AND t.localeIdentifier = :localeIdentifier  WHERE   UPPER(s.schemaType) LIKE :schemaType  ORDER BY schemaDisplayName ASC"
    , "SELECT s.schemaName, CASE WHEN t.localizedText IS NULL THEN s.schemaName ELSE t.localizedText END AS schemaDisplayName, s.schemaType INTO :schemaName, :schemaDisplayName, :schemaType FROM DataStoreSchema s LEFT OUTER JOIN DataStoreSchemaTranslation t ON t.schemaName = s.schemaName AND t.type = :type AND t.localeIdentifier = :localeIdentifier WHERE UPPER(s.schemaType) LIKE :schemaType ORDER BY schemaDisplayName ASC "
    , "SELECT s.schemaName, CASE WHEN t.localizedText IS NULL THEN s.schemaName ELSE t.localizedText END AS schemaDisplayName, s.schemaType INTO :schemaName, :schemaDisplayName, :schemaType FROM DataStoreSchema s LEFT OUTER JOIN DataStoreSchemaTranslation t ON t.schemaName = s.schemaName AND t.type = :type AND t.localeIdentifier = :localeIdentifier WHERE UPPER(s.schemaType) LIKE :schemaType ORDER BY schemaDisplayName ASC "};
  private final static String searchBySchemaType$SQLString = searchBySchemaType$SQLStringArray[DataAccessFactory.getIndexOfSQLString()];

  private static final DataAccess searchBySchemaType$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(
      DatastoreSchemaDetails.class,
      DatastoreSchemaSearchByTypeKey.class,
      DataAccess.kNoArg2Class,
      "nsmulti",
      "DatastoreSchema",
      "searchBySchemaType",
      false,
      searchBySchemaType$SQLString));
}
