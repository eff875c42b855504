/*
 * Stand-in for the norvora platform's DataAccess: one database operation of
 * an entity, as described by its DatabaseMetaData.
 */
package norvora.util.dataaccess;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.NotFoundIndicator;

/**
 * A database operation.
 */
public interface DataAccess {

  /** The operation has no result. */
  Class<?> kNoResultClass = Void.class;

  /** The operation has no first argument. */
  Class<?> kNoArg1Class = Void.class;

  /** The operation has no second argument. */
  Class<?> kNoArg2Class = Void.class;

  /** The operation has no ORDER BY clause. */
  String kNoOrderClause = "";

  /** The operation has no WHERE clause of its own. */
  String kNoWhereClause = "";

  /**
   * Runs an insert, remove, nsremove or ns operation.
   *
   * @param nfIndicator set when no row is found, or null to raise
   * RecordNotFoundException instead
   * @param arg the key or details
   * @return the row read, or null.
   */
  Object execute(NotFoundIndicator nfIndicator, Object arg)
    throws AppException, InformationalException;

  /**
   * Runs a modify operation.
   *
   * @param nfIndicator set when no row is found, or null
   * @param key the key of the row
   * @param details the new details
   * @return null.
   */
  Object execute(NotFoundIndicator nfIndicator, Object key, Object details)
    throws AppException, InformationalException;

  /**
   * Runs a read operation.
   *
   * @param nfIndicator set when no row is found, or null
   * @param key the key of the row
   * @param forUpdate whether the row is read for update
   * @return the row read, or null when not found.
   */
  Object execute(NotFoundIndicator nfIndicator, Object key, boolean forUpdate)
    throws AppException, InformationalException;

  /**
   * Runs a read-multi operation, handing each row to the operation.
   *
   * @param nfIndicator not used
   * @param key the key, or null
   * @param operation receives the rows
   * @param forUpdate whether the rows are read for update
   * @return null.
   */
  Object execute(NotFoundIndicator nfIndicator, Object key,
    ReadmultiOperation<?> operation, boolean forUpdate)
    throws AppException, InformationalException;
}
