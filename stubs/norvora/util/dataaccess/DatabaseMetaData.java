/*
 * Stand-in for the norvora platform's DatabaseMetaData: the description of
 * one generated database operation of an entity.
 */
package norvora.util.dataaccess;

/**
 * Describes a database operation.
 */
public class DatabaseMetaData {

  final Class<?> resultClass;

  final String opType;

  final String entityName;

  /** The embedded SQL of an ns or nsmulti operation. */
  String sql;

  String orderClause = DataAccess.kNoOrderClause;

  String whereClause = DataAccess.kNoWhereClause;

  /** The field set from the key server on insert, or null. */
  String keyField;

  /** The key server of the key field. */
  String keySet;

  /**
   * An ns or nsmulti operation.
   */
  public DatabaseMetaData(final Class<?> resultClass, final Class<?> arg1Class,
    final Class<?> arg2Class, final String opType, final String entityName,
    final String opName, final boolean audit, final String sql) {
    this.resultClass = resultClass;
    this.opType = opType;
    this.entityName = entityName;
    this.sql = sql;
  }

  /**
   * A read, remove or nsremove operation.
   */
  public DatabaseMetaData(final Class<?> resultClass, final Class<?> arg1Class,
    final Class<?> arg2Class, final String opType, final String entityName,
    final String opName, final boolean audit, final String sql,
    final boolean forUpdate) {
    this(resultClass, arg1Class, arg2Class, opType, entityName, opName, audit,
      sql);
  }

  /**
   * A readmulti, nsreadmulti or nkreadmulti operation.
   */
  public DatabaseMetaData(final Class<?> resultClass, final Class<?> arg1Class,
    final Class<?> arg2Class, final String opType, final String entityName,
    final String opName, final boolean audit, final String orderClause,
    final String whereClause) {
    this(resultClass, arg1Class, arg2Class, opType, entityName, opName, audit,
      (String) null);
    this.orderClause = orderClause;
    this.whereClause = whereClause;
  }

  /**
   * An insert or modify operation.
   */
  public DatabaseMetaData(final Class<?> resultClass, final Class<?> arg1Class,
    final Class<?> arg2Class, final String opType, final String entityName,
    final String opName, final boolean audit, final String sql,
    final boolean optimisticLocking, final boolean audited) {
    this(resultClass, arg1Class, arg2Class, opType, entityName, opName, audit,
      sql);
  }

  /**
   * An insert whose key field is set from a key server.
   */
  public DatabaseMetaData(final Class<?> resultClass, final Class<?> arg1Class,
    final Class<?> arg2Class, final String opType, final String entityName,
    final String opName, final boolean audit, final String sql,
    final boolean optimisticLocking, final String keyField,
    final String keySet, final boolean audited) {
    this(resultClass, arg1Class, arg2Class, opType, entityName, opName, audit,
      sql);
    this.keyField = keyField;
    this.keySet = keySet;
  }
}
