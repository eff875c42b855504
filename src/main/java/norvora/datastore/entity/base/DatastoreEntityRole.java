/*
 * Provides the persistence operations for the DatastoreEntityRole table, which links one entity to
 * another through its roleA and roleB columns. Each method forwards to a static DataAccess handle
 * built once, at class load, from a DatabaseMetaData. There are single-row insert, read and remove
 * operations, two searches keyed on roleA or roleB, and a hand-written join query. That query
 * returns DatastoreEntity rows whose entityID appears as roleB beside a given roleA. Each
 * multi-row search comes in two forms: one streams rows into a caller-supplied ReadmultiOperation,
 * and one collects them into a fresh list.
 */
package norvora.datastore.entity.base;

import norvora.datastore.entity.struct.DatastoreEntityDtls;
import norvora.datastore.entity.struct.DatastoreEntityDtlsList;
import norvora.datastore.entity.struct.DatastoreEntityRoleDtls;
import norvora.datastore.entity.struct.DatastoreEntityRoleDtlsList;
import norvora.datastore.entity.struct.DatastoreEntityRoleKey;
import norvora.datastore.entity.struct.DatastoreEntityRoleReadmultiKey1;
import norvora.datastore.entity.struct.DatastoreEntityRoleReadmultiKey2;
import norvora.datastore.entity.struct.SearchChildEntitiesKey;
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
 * The class is abstract, and the table has no modify operation here. To change a link, remove the
 * old row and insert a new one.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public abstract class DatastoreEntityRole
  implements norvora.datastore.entity.intf.DatastoreEntityRole{

  /**
   * Creates a new DatastoreEntityRole.
   *
   */
 
  private final static DataAccess insert$da = 
    DataAccessFactory.
      newInstance(
        new DatabaseMetaData(
          DataAccess.kNoResultClass,
          DatastoreEntityRoleDtls.class,
          DataAccess.kNoArg2Class,
          "insert",
          "DatastoreEntityRole",
          "insert",
          Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.datastore.entity.DatastoreEntityRole.insert",false),
          null,
          true,
          "entityRoleID",
          "DATASTORE",
          true
    ));
 
  /**
   * The insert metadata carries entityRoleID and DATASTORE, mirroring the entityID form used by
   * DatastoreEntity's insert handle.
   */
  @Override
  public void insert(
    final DatastoreEntityRoleDtls details
  ) throws AppException, InformationalException{

    insert$da.execute(
      null, details);

  }
  
  /**
   * Fetches a DatastoreEntityRole.
   *
   * @return DatastoreEntityRole details for the specified key.
   */
 
  private final static DataAccess read$da = 
    DataAccessFactory.
      newInstance(
        new DatabaseMetaData(
          DatastoreEntityRoleDtls.class,
          DatastoreEntityRoleKey.class,
          DataAccess.kNoArg2Class,
          "read",
          "DatastoreEntityRole",
          "read",
          Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.datastore.entity.DatastoreEntityRole.read",false),
          null,
          false
    ));

  /**
   * forUpdate passes straight through, and a null indicator leaves the caller with no
   * NotFoundIndicator to inspect.
   */
  @Override
  public DatastoreEntityRoleDtls read(
    final DatastoreEntityRoleKey key, final boolean forUpdate
  ) throws AppException, InformationalException{

    final DatastoreEntityRoleDtls result = 
      (DatastoreEntityRoleDtls)read$da.execute(
        null , key, forUpdate);
    return result;

  }

  /**
   * This overload is the same as the one above but supplies the caller's indicator to execute.
   */
  @Override
  public DatastoreEntityRoleDtls read(
    final NotFoundIndicator nfIndicator,
    final DatastoreEntityRoleKey key, final boolean forUpdate
  ) throws AppException, InformationalException{

    final DatastoreEntityRoleDtls result = 
      (DatastoreEntityRoleDtls)read$da.execute(
        nfIndicator, key, forUpdate);
    return result;

  }
  /**
   * forUpdate is fixed at false and the indicator is null.
   */
  @Override
  public DatastoreEntityRoleDtls read(
    final DatastoreEntityRoleKey key
  ) throws AppException, InformationalException{

    final DatastoreEntityRoleDtls result = 
      (DatastoreEntityRoleDtls)read$da.execute(
        null , key, false);
    return result;

  }

  /**
   * forUpdate is fixed at false, and the caller's indicator is kept.
   */
  @Override
  public DatastoreEntityRoleDtls read(
    final NotFoundIndicator nfIndicator,
    final DatastoreEntityRoleKey key
  ) throws AppException, InformationalException{

    final DatastoreEntityRoleDtls result = 
      (DatastoreEntityRoleDtls)read$da.execute(
        nfIndicator, key, false);
    return result;

  }
  /**
   * Removes a DatastoreEntityRole.
   *
   */
 
  private final static DataAccess remove$da = 
    DataAccessFactory.
      newInstance(
        new DatabaseMetaData(
          DataAccess.kNoResultClass,
          DatastoreEntityRoleKey.class,
          DataAccess.kNoArg2Class,
          "remove",
          "DatastoreEntityRole",
          "remove",
          Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.datastore.entity.DatastoreEntityRole.remove",false),
          null,
          false
    ));

  /**
   * A single row is removed by DatastoreEntityRoleKey. The linked DatastoreEntity rows are not
   * touched by this call.
   */
  @Override
  public void remove(
    final DatastoreEntityRoleKey key
  ) throws AppException, InformationalException{

    remove$da.execute(
      null, key  );

  }
  
  /**
   * This method allows retrieval of DatastoreEntityRoleDtls to be performed
   * using the roleA field in DatastoreEntityRole as the search criteria.
   * 
   * @param key
   *          - contains the roleA to be used for the retrieval
   * @param rmop
   *          - read multi operation.
   */
 
  private final static DataAccess searchRoleA$da = 
    DataAccessFactory.
      newInstance(
        new DatabaseMetaData(
          DatastoreEntityRoleDtls.class,
          DatastoreEntityRoleReadmultiKey1.class,
          DataAccess.kNoArg2Class,
          "readmulti",
          "DatastoreEntityRole",
          "searchRoleA",
          Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.datastore.entity.DatastoreEntityRole.searchRoleA",false),
          "roleA, roleB",
          DataAccess.kNoWhereClause
    ));

  /**
   * The search is built with readmulti metadata, the field list roleA, roleB, and kNoWhereClause.
   * Rows go to the caller's rmop, so the caller decides how to collect or stop. The trailing false
   * is passed to execute unchanged.
   */
  @Override
  public void searchRoleA(
    final DatastoreEntityRoleReadmultiKey1 key,
    final ReadmultiOperation<DatastoreEntityRoleDtls> rmop
  ) throws AppException, InformationalException{

    searchRoleA$da.execute(
      null, key, rmop, false );

  }

  /**
   * This method builds a new list and wraps its dtls in a StandardReadmultiOperation that is given
   * the configured read-multi maximum. The returned list therefore holds whatever that operation
   * gathered, and it is empty when nothing matches.
   */
  @Override
  public DatastoreEntityRoleDtlsList searchRoleA(
    final DatastoreEntityRoleReadmultiKey1 key
  ) throws AppException, InformationalException{

    final DatastoreEntityRoleDtlsList result = new 
      DatastoreEntityRoleDtlsList();
    searchRoleA$da.execute(
      null, key, 
      new StandardReadmultiOperation<DatastoreEntityRoleDtls>
        (Configuration.getReadMultiMax(), result.dtls, false), false );
    return result;

  }  
  /**
   * This method allows retrieval of DatastoreEntityRoleDtls to be performed
   * using the roleB field in DatastoreEntityRole as the search criteria.
   * 
   * @param key
   *          - contains the roleB to be used for the retrieval
   * @param rmop
   *          - read multi operation.
   */
 
  private final static DataAccess searchRoleB$da = 
    DataAccessFactory.
      newInstance(
        new DatabaseMetaData(
          DatastoreEntityRoleDtls.class,
          DatastoreEntityRoleReadmultiKey2.class,
          DataAccess.kNoArg2Class,
          "readmulti",
          "DatastoreEntityRole",
          "searchRoleB",
          Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.datastore.entity.DatastoreEntityRole.searchRoleB",false),
          "roleA, roleB",
          DataAccess.kNoWhereClause
    ));

  /**
   * This mirrors searchRoleA but takes DatastoreEntityRoleReadmultiKey2 and its own handle and
   * audit property. The metadata gives the same roleA, roleB field list.
   */
  @Override
  public void searchRoleB(
    final DatastoreEntityRoleReadmultiKey2 key,
    final ReadmultiOperation<DatastoreEntityRoleDtls> rmop
  ) throws AppException, InformationalException{

    searchRoleB$da.execute(
      null, key, rmop, false );

  }

  /**
   * It collects into a new list the same way as the list form of searchRoleA, using the configured
   * read-multi maximum.
   */
  @Override
  public DatastoreEntityRoleDtlsList searchRoleB(
    final DatastoreEntityRoleReadmultiKey2 key
  ) throws AppException, InformationalException{

    final DatastoreEntityRoleDtlsList result = new 
      DatastoreEntityRoleDtlsList();
    searchRoleB$da.execute(
      null, key, 
      new StandardReadmultiOperation<DatastoreEntityRoleDtls>
        (Configuration.getReadMultiMax(), result.dtls, false), false );
    return result;

  }  
  /**
   * The logic required to perform DatastoreEntityRole.SearchChildEntities.
   * 
   * @param key
   *          - SearchChildEntitiesKey containing the parent entityID and the
   *          type of the child entities.
   * @param rmop
   *          - read multi operation.
   */
  private static final String searchChildEntities$SQLString = " SELECT " + "  DSE.entityID, " + "  DSE.isOverflowInd, " + "  DSE.overflowNextID, " + "  DSE.entityType, " + "  DSE.entityValue, " + "  DSE.versionNo INTO " + "  :entityID, " + "  :isOverflowInd, " + "  :overflowNextID, " + "  :entityType, " + "  :entityValue, " + "  :versionNo " + 
 
  /*
   * TABLES to search on
   */
  " FROM " + "  DatastoreEntity DSE, " + "  DatastoreEntityRole DSER " + 
 
  /*
   * join conditions
   */
  " WHERE DSER.roleA = :entityID " + "   AND DSE.entityID = DSER.roleB " + "   AND DSE.entityType = :childEntityType " + 
  " ORDER BY DSE.entityID";
 
  /**
   * Unlike the other handles, this one uses the nsmulti kind, takes the SQL text defined just
   * above, and has its audit flag fixed at false instead of read from configuration. The query
   * joins DatastoreEntityRole rows whose roleA equals the key's entityID to DatastoreEntity on
   * roleB, and keeps only children of childEntityType. For example, with entityID 10, role rows 10
   * to 12 and 10 to 15 give entities 12 and 15. Of those, only the ones whose entityType matches
   * are returned, in ascending entityID order.
   */
  private final static DataAccess searchChildEntities$da = 
    DataAccessFactory.
      newInstance(
        new DatabaseMetaData(
          DatastoreEntityDtls.class,
          SearchChildEntitiesKey.class,
          DataAccess.kNoArg2Class,
          "nsmulti",
          "DatastoreEntityRole",
          "searchChildEntities",
          false,
          searchChildEntities$SQLString
    ));
 

  /**
   * The streaming form: each matching DatastoreEntityDtls row is handed to the caller's rmop.
   */
  @Override
  public void searchChildEntities(
    final SearchChildEntitiesKey key,
    final ReadmultiOperation<DatastoreEntityDtls> rmop
  ) throws AppException, InformationalException{

    searchChildEntities$da.execute(
      null, key, rmop, false );

  }

  /**
   * The results are DatastoreEntityDtls rather than role rows, so the method collects into a
   * DatastoreEntityDtlsList. It uses the configured read-multi maximum, and the list is empty when
   * the parent has no matching children.
   */
  @Override
  public DatastoreEntityDtlsList searchChildEntities(
    final SearchChildEntitiesKey key
  ) throws AppException, InformationalException{

    final DatastoreEntityDtlsList result = new 
      DatastoreEntityDtlsList();
    searchChildEntities$da.execute(
      null, key, 
      new StandardReadmultiOperation<DatastoreEntityDtls>
        (Configuration.getReadMultiMax(), result.dtls, false), false );
    return result;

  }  
}
