/*
 * Stand-in for the norvora platform's DataAccessFactory.
 */
package norvora.util.dataaccess;

/**
 * Makes the database operations.
 */
public final class DataAccessFactory {

  private DataAccessFactory() {
  }

  /**
   * @param metaData the description of the operation
   * @return the operation.
   */
  public static DataAccess newInstance(final DatabaseMetaData metaData) {
    return new JdbcDataAccess(metaData);
  }

  /**
   * @return the index of this database's dialect in the SQL arrays.
   */
  public static int getIndexOfSQLString() {
    return 1;
  }
}
