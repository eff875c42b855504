/*
 * Stand-in for the norvora platform's database connection: one JDBC
 * connection to the database named by the property norvora.db.url, whose
 * tables are created on first connection from the DDL resources named by the
 * property norvora.db.ddl.
 */
package norvora.util.dataaccess;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import norvora.util.resources.Configuration;

/**
 * The database connection.
 */
public final class Database {

  /** The open connection. */
  private static Connection connection;

  private Database() {
  }

  /**
   * @return the connection, opened and its tables created on first use.
   */
  public static synchronized Connection getConnection() {
    if (connection == null) {
      try {
        connection = DriverManager.getConnection(
          Configuration.getProperty("norvora.db.url"), "sa", "");
        for (final String resource : Configuration.getProperty("norvora.db.ddl")
          .split(",")) {
          runScript(connection, resource.trim());
        }
      } catch (final SQLException | IOException e) {
        throw new IllegalStateException(e);
      }
    }
    return connection;
  }

  /**
   * Runs the ';'-separated statements of a classpath resource.
   *
   * @param con the connection
   * @param resource the resource name
   */
  private static void runScript(final Connection con, final String resource)
    throws IOException, SQLException {
    try (InputStream in = Database.class.getClassLoader()
      .getResourceAsStream(resource); Statement st = con.createStatement()) {
      if (in == null) {
        throw new IOException("DDL resource not found: " + resource);
      }
      for (final String sql : new String(in.readAllBytes(),
        StandardCharsets.UTF_8).split(";")) {
        if (!sql.isBlank()) {
          st.execute(sql);
        }
      }
    }
  }
}
