/*
 * Stand-in for the norvora platform's UniqueID: key servers kept in the
 * database table KeyServer, so ids never repeat across runs.
 */
package norvora.util.type;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import norvora.util.dataaccess.Database;
import norvora.util.exception.AppException;

/**
 * Hands out unique ids.
 */
public final class UniqueID {

  private UniqueID() {
  }

  /**
   * @param keySet the key server name
   * @return the next id of that key server.
   */
  public static long nextUniqueID(final String keySet) throws AppException {
    final Connection con = Database.getConnection();
    synchronized (con) {
      try (PreparedStatement up = con.prepareStatement(
        "MERGE INTO KeyServer k USING (VALUES (?)) s(name) ON k.name = s.name"
          + " WHEN MATCHED THEN UPDATE SET nextID = k.nextID + 1"
          + " WHEN NOT MATCHED THEN INSERT VALUES (s.name, 1)");
        PreparedStatement read = con.prepareStatement(
          "SELECT nextID FROM KeyServer WHERE name = ?")) {
        up.setString(1, keySet);
        up.executeUpdate();
        read.setString(1, keySet);
        try (ResultSet rs = read.executeQuery()) {
          rs.next();
          return rs.getLong(1);
        }
      } catch (final SQLException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
