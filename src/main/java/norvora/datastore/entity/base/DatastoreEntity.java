/*
 * Forwards each persistence operation on the DatastoreEntity table to a static DataAccess handle,
 * passing the caller's key or details struct. Each handle is built once, at class load, from a
 * DatabaseMetaData that gives the result type, the argument types, the statement kind and an audit
 * flag. The audit flag comes from a per-operation configuration property that defaults to false,
 * so changing that property after the class has loaded has no effect. The public methods only cast
 * and return the result of execute. The four read overloads share one handle and differ only in
 * the not-found indicator and the forUpdate value they supply.
 */
package norvora.datastore.entity.base;

import norvora.datastore.entity.struct.DatastoreEntityDtls;
import norvora.datastore.entity.struct.DatastoreEntityKey;
import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.NotFoundIndicator;

/**
 * The class is abstract, so it is used through a subclass. Each operation shown delegates to
 * exactly one static handle, and no method keeps any state between calls.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public abstract class DatastoreEntity
  implements norvora.datastore.entity.intf.DatastoreEntity{

  /**
   * Creates a new DatastoreEntity.
   *
   */
 
  private final static DataAccess insert$da = 
    DataAccessFactory.
      newInstance(
        new DatabaseMetaData(
          DataAccess.kNoResultClass,
          DatastoreEntityDtls.class,
          DataAccess.kNoArg2Class,
          "insert",
          "DatastoreEntity",
          "insert",
          Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.datastore.entity.DatastoreEntity.insert",false),
          null,
          true,
          "entityID",
          "DATASTORE",
          true
    ));
 
  /**
   * The insert and insertNoAutoID handles both run the insert statement kind. This handle's
   * metadata also carries entityID and DATASTORE, which the insertNoAutoID handle does not.
   * Callers pick one or the other depending on which metadata the row needs.
   */
  @Override
  public void insert(
    final DatastoreEntityDtls details
  ) throws AppException, InformationalException{

    // The first argument is the not-found indicator. Inserts always pass null here.
    insert$da.execute(
      null, details);

  }
  
  /**
   * Fetches a DatastoreEntity.
   *
   * @return DatastoreEntity details for the specified key.
   */
 
  private final static DataAccess read$da = 
    DataAccessFactory.
      newInstance(
        new DatabaseMetaData(
          DatastoreEntityDtls.class,
          DatastoreEntityKey.class,
          DataAccess.kNoArg2Class,
          "read",
          "DatastoreEntity",
          "read",
          Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.datastore.entity.DatastoreEntity.read",false),
          null,
          false
    ));

  /**
   * The forUpdate flag goes straight through to execute. A null indicator means the caller gets no
   * NotFoundIndicator object to inspect afterwards.
   */
  @Override
  public DatastoreEntityDtls read(
    final DatastoreEntityKey key, final boolean forUpdate
  ) throws AppException, InformationalException{

    final DatastoreEntityDtls result = 
      (DatastoreEntityDtls)read$da.execute(
        null , key, forUpdate);
    return result;

  }

  /**
   * This overload hands the caller's indicator to execute instead of null. It is otherwise
   * identical to the overload above.
   */
  @Override
  public DatastoreEntityDtls read(
    final NotFoundIndicator nfIndicator,
    final DatastoreEntityKey key, final boolean forUpdate
  ) throws AppException, InformationalException{

    final DatastoreEntityDtls result = 
      (DatastoreEntityDtls)read$da.execute(
        nfIndicator, key, forUpdate);
    return result;

  }
  /**
   * This is the convenience form: forUpdate is fixed at false and the indicator is null.
   */
  @Override
  public DatastoreEntityDtls read(
    final DatastoreEntityKey key
  ) throws AppException, InformationalException{

    final DatastoreEntityDtls result = 
      (DatastoreEntityDtls)read$da.execute(
        null , key, false);
    return result;

  }

  /**
   * This overload fixes forUpdate at false but keeps the caller's indicator.
   */
  @Override
  public DatastoreEntityDtls read(
    final NotFoundIndicator nfIndicator,
    final DatastoreEntityKey key
  ) throws AppException, InformationalException{

    final DatastoreEntityDtls result = 
      (DatastoreEntityDtls)read$da.execute(
        nfIndicator, key, false);
    return result;

  }
  /**
   * Modifies a DatastoreEntity.
   *
   */
 
  private final static DataAccess modify$da = 
    DataAccessFactory.
      newInstance(
        new DatabaseMetaData(
          DatastoreEntityDtls.class,
          DatastoreEntityKey.class,
          DatastoreEntityDtls.class,
          "modify",
          "DatastoreEntity",
          "modify",
          Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.datastore.entity.DatastoreEntity.modify",false),
          null,
          true,
          true
    ));
 
  /**
   * The modify handle is the only one here that is declared with a second argument class. That is
   * why execute receives key first and details second, and the order must match DatastoreEntityKey
   * then DatastoreEntityDtls.
   */
  @Override
  public void modify(
    final DatastoreEntityKey key,
    final DatastoreEntityDtls details
  ) throws AppException, InformationalException{

    modify$da.execute(
      null, key, details);

  }
  
  /**
   * Removes a DatastoreEntity.
   *
   */
 
  private final static DataAccess remove$da = 
    DataAccessFactory.
      newInstance(
        new DatabaseMetaData(
          DataAccess.kNoResultClass,
          DatastoreEntityKey.class,
          DataAccess.kNoArg2Class,
          "remove",
          "DatastoreEntity",
          "remove",
          Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.datastore.entity.DatastoreEntity.remove",false),
          null,
          false
    ));

  /**
   * Removal is keyed only by DatastoreEntityKey and returns nothing, which matches kNoResultClass
   * in its metadata.
   */
  @Override
  public void remove(
    final DatastoreEntityKey key
  ) throws AppException, InformationalException{

    remove$da.execute(
      null, key  );

  }
  
  /**
   * Creates a new DatastoreEntity.
   *
   */
 
  private final static DataAccess insertNoAutoID$da = 
    DataAccessFactory.
      newInstance(
        new DatabaseMetaData(
          DataAccess.kNoResultClass,
          DatastoreEntityDtls.class,
          DataAccess.kNoArg2Class,
          "insert",
          "DatastoreEntity",
          "insertNoAutoID",
          Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.datastore.entity.DatastoreEntity.insertNoAutoID",false),
          null,
          true,
          true
    ));
 
  /**
   * The handle runs the insert statement kind under the operation name insertNoAutoID. It has its
   * own audit property, separate from insert's.
   */
  @Override
  public void insertNoAutoID(
    final DatastoreEntityDtls details
  ) throws AppException, InformationalException{

    insertNoAutoID$da.execute(
      null, details);

  }
}
