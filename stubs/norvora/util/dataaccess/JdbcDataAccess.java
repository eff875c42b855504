/*
 * Stand-in for the norvora platform's data access implementation: runs a
 * DatabaseMetaData operation over JDBC. Standard operations are built from
 * the structs' public fields, matched to columns by name; ns and nsmulti
 * operations run their embedded "SELECT .. INTO :field .. WHERE c = :param"
 * SQL.
 */
package norvora.util.dataaccess;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.message.INFRASTRUCTURE;
import norvora.util.type.NotFoundIndicator;
import norvora.util.type.UniqueID;

/**
 * A database operation run over JDBC.
 */
class JdbcDataAccess implements DataAccess {

  /** The INTO list of embedded SQL. */
  private static final Pattern kInto =
    Pattern.compile("(?is)\\sINTO\\s(.*?)\\sFROM\\s");

  /** A host variable of embedded SQL. */
  private static final Pattern kHostVariable = Pattern.compile(":(\\w+)");

  /** The name of the optimistic locking field. */
  private static final String kVersionNo = "versionNo";

  /** The operation. */
  private final DatabaseMetaData md;

  /**
   * @param md the operation
   */
  JdbcDataAccess(final DatabaseMetaData md) {
    this.md = md;
  }

  @Override
  public Object execute(final NotFoundIndicator nfIndicator, final Object arg)
    throws AppException, InformationalException {
    switch (md.opType) {
      case "insert":
        insert(arg);
        return null;
      case "remove":
        if (run("DELETE FROM " + md.entityName + where(arg), values(arg)) == 0) {
          return notFound(nfIndicator);
        }
        return null;
      case "nsremove":
        run("DELETE FROM " + md.entityName + where(arg), values(arg));
        return null;
      case "ns":
        final List<Object> rows = embedded(arg, null);
        return rows.isEmpty() ? notFound(nfIndicator) : rows.get(0);
      default:
        throw new UnsupportedOperationException(md.opType);
    }
  }

  @Override
  public Object execute(final NotFoundIndicator nfIndicator, final Object key,
    final Object details) throws AppException, InformationalException {
    final List<Field> fields = fields(details.getClass());
    final StringBuilder sql = new StringBuilder("UPDATE " + md.entityName
      + " SET ");
    final List<Object> params = new ArrayList<Object>();
    Field version = null;
    for (final Field f : fields) {
      if (f.getName().equals(kVersionNo)) {
        version = f;
        sql.append(kVersionNo).append(" = ").append(kVersionNo).append(" + 1, ");
      } else {
        sql.append(f.getName()).append(" = ?, ");
        params.add(get(f, details));
      }
    }
    sql.setLength(sql.length() - 2);
    sql.append(where(key));
    params.addAll(values(key));
    if (version != null) {
      sql.append(" AND ").append(kVersionNo).append(" = ?");
      params.add(get(version, details));
    }
    if (run(sql.toString(), params) == 0) {
      if (version != null && exists(key)) {
        throw new AppException(INFRASTRUCTURE.ID_RECORD_CHANGED)
          .arg(md.entityName);
      }
      return notFound(nfIndicator);
    }
    if (version != null) {
      set(version, details, ((Integer) get(version, details)) + 1);
    }
    return null;
  }

  @Override
  public Object execute(final NotFoundIndicator nfIndicator, final Object key,
    final boolean forUpdate) throws AppException, InformationalException {
    final List<Object> rows = query("SELECT * FROM " + md.entityName
      + where(key), values(key), null);
    return rows.isEmpty() ? notFound(nfIndicator) : rows.get(0);
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes" })
  public Object execute(final NotFoundIndicator nfIndicator, final Object key,
    final ReadmultiOperation<?> operation, final boolean forUpdate)
    throws AppException, InformationalException {
    if (md.opType.equals("nsmulti")) {
      embedded(key, (ReadmultiOperation) operation);
      return null;
    }
    String sql = "SELECT * FROM " + md.entityName;
    List<Object> params = new ArrayList<Object>();
    if (md.opType.equals("nkreadmulti")) {
      // every row
    } else if (!md.whereClause.isEmpty()) {
      params = bind(md.whereClause, key);
      sql += " WHERE " + md.whereClause.replaceAll(kHostVariable.pattern(), "?");
    } else {
      sql += where(key);
      params = values(key);
    }
    if (!md.orderClause.isEmpty()) {
      sql += " ORDER BY " + md.orderClause;
    }
    query(sql, params, (ReadmultiOperation) operation);
    return null;
  }

  /**
   * Inserts the details, first setting the key field from the key server and
   * starting the version number at 1.
   */
  private void insert(final Object dtls) throws AppException {
    final List<Field> fields = fields(dtls.getClass());
    final List<Object> params = new ArrayList<Object>();
    final StringBuilder cols = new StringBuilder();
    for (final Field f : fields) {
      if (f.getName().equals(md.keyField)) {
        set(f, dtls, UniqueID.nextUniqueID(md.keySet));
      } else if (f.getName().equals(kVersionNo)) {
        set(f, dtls, 1);
      }
      cols.append(cols.length() == 0 ? "" : ", ").append(f.getName());
      params.add(get(f, dtls));
    }
    run("INSERT INTO " + md.entityName + " (" + cols + ") VALUES ("
      + "?, ".repeat(fields.size() - 1) + "?)", params);
  }

  /**
   * Runs embedded SQL: the INTO list names the result fields in column order,
   * and each :name is read from the key's field of that name.
   */
  private List<Object> embedded(final Object key,
    final ReadmultiOperation<Object> operation) throws AppException {
    final Matcher into = kInto.matcher(md.sql);
    if (!into.find()) {
      throw new IllegalArgumentException("no INTO list: " + md.sql);
    }
    final List<String> intoFields = new ArrayList<String>();
    for (final String name : into.group(1).split(",")) {
      intoFields.add(name.trim().substring(1));
    }
    final String sql = md.sql.substring(0, into.start()) + " FROM "
      + md.sql.substring(into.end());
    return query(sql.replaceAll(kHostVariable.pattern(), "?"),
      bind(sql, key), operation, intoFields);
  }

  /**
   * @return the values of the key's fields named by the host variables.
   */
  private List<Object> bind(final String sql, final Object key) {
    final List<Object> params = new ArrayList<Object>();
    final Matcher m = kHostVariable.matcher(sql);
    while (m.find()) {
      try {
        params.add(get(key.getClass().getField(m.group(1)), key));
      } catch (final NoSuchFieldException e) {
        throw new IllegalArgumentException(m.group(1), e);
      }
    }
    return params;
  }

  /**
   * @return a WHERE clause matching every field of the key.
   */
  private String where(final Object key) {
    final StringBuilder sb = new StringBuilder();
    for (final Field f : fields(key.getClass())) {
      sb.append(sb.length() == 0 ? " WHERE " : " AND ").append(f.getName())
        .append(" = ?");
    }
    return sb.toString();
  }

  /**
   * @return the values of the key's fields.
   */
  private List<Object> values(final Object key) {
    final List<Object> params = new ArrayList<Object>();
    if (key != null) {
      for (final Field f : fields(key.getClass())) {
        params.add(get(f, key));
      }
    }
    return params;
  }

  /**
   * @return true when a row with the key exists.
   */
  private boolean exists(final Object key) {
    return !query("SELECT * FROM " + md.entityName + where(key), values(key),
      null).isEmpty();
  }

  /**
   * Sets the indicator, or raises RecordNotFoundException when none is
   * passed.
   *
   * @return null.
   */
  private Object notFound(final NotFoundIndicator nfIndicator)
    throws RecordNotFoundException {
    if (nfIndicator == null) {
      throw (RecordNotFoundException) new RecordNotFoundException(
        INFRASTRUCTURE.ID_RECORD_NOT_FOUND).arg(md.entityName);
    }
    nfIndicator.setNotFound(true);
    return null;
  }

  /** Runs a query whose columns are matched to fields by name. */
  private List<Object> query(final String sql, final List<Object> params,
    final ReadmultiOperation<Object> operation) {
    return query(sql, params, operation, null);
  }

  /**
   * Runs a query, making a result struct of each row.
   *
   * @param intoFields the fields of the columns in order, or null to match
   * columns to fields by name
   * @param operation receives each row, or null to return them all
   * @return the rows, when no operation is given.
   */
  private List<Object> query(final String sql, final List<Object> params,
    final ReadmultiOperation<Object> operation, final List<String> intoFields) {
    final List<Object> rows = new ArrayList<Object>();
    final Connection con = Database.getConnection();
    synchronized (con) {
      try (PreparedStatement ps = prepare(con, sql, params);
        ResultSet rs = ps.executeQuery()) {
        final ResultSetMetaData rsmd = rs.getMetaData();
        while (rs.next()) {
          final Object row = md.resultClass.getConstructor().newInstance();
          for (int i = 1; i <= rsmd.getColumnCount(); i++) {
            final String name = intoFields != null ? intoFields.get(i - 1)
              : rsmd.getColumnLabel(i);
            for (final Field f : fields(md.resultClass)) {
              if (f.getName().equalsIgnoreCase(name)) {
                set(f, row, rs.getObject(i));
              }
            }
          }
          if (operation == null) {
            rows.add(row);
          } else if (!operation.operation(row)) {
            break;
          }
        }
      } catch (final ReflectiveOperationException | SQLException e) {
        throw new IllegalStateException(sql, e);
      }
    }
    return rows;
  }

  /**
   * @return the number of rows changed.
   */
  private int run(final String sql, final List<Object> params) {
    final Connection con = Database.getConnection();
    synchronized (con) {
      try (PreparedStatement ps = prepare(con, sql, params)) {
        return ps.executeUpdate();
      } catch (final SQLException e) {
        throw new IllegalStateException(sql, e);
      }
    }
  }

  private static PreparedStatement prepare(final Connection con,
    final String sql, final List<Object> params) throws SQLException {
    final PreparedStatement ps = con.prepareStatement(sql);
    for (int i = 0; i < params.size(); i++) {
      ps.setObject(i + 1, params.get(i));
    }
    return ps;
  }

  /**
   * @return the public instance fields of a struct class.
   */
  static List<Field> fields(final Class<?> c) {
    final List<Field> fields = new ArrayList<Field>();
    for (final Field f : c.getFields()) {
      if (!Modifier.isStatic(f.getModifiers())) {
        fields.add(f);
      }
    }
    return fields;
  }

  private static Object get(final Field f, final Object o) {
    try {
      return f.get(o);
    } catch (final IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Sets a field from a column value, converting it to the field's type.
   */
  private static void set(final Field f, final Object o, final Object value) {
    try {
      final Class<?> t = f.getType();
      if (value == null) {
        if (!t.isPrimitive()) {
          f.set(o, null);
        }
      } else if (t == long.class) {
        f.setLong(o, ((Number) value).longValue());
      } else if (t == int.class) {
        f.setInt(o, ((Number) value).intValue());
      } else if (t == boolean.class) {
        f.setBoolean(o, (Boolean) value);
      } else if (t == String.class && value instanceof java.sql.Clob) {
        final java.sql.Clob clob = (java.sql.Clob) value;
        f.set(o, clob.getSubString(1, (int) clob.length()));
      } else {
        f.set(o, t == String.class ? value.toString() : value);
      }
    } catch (final IllegalAccessException | SQLException e) {
      throw new IllegalStateException(e);
    }
  }
}
