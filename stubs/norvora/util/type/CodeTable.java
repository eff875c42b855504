/*
 * Stand-in for the norvora platform's CodeTable: code descriptions read from
 * the stand-in table CodeTableItem.
 */
package norvora.util.type;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import norvora.util.dataaccess.Database;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.message.INFRASTRUCTURE;

/**
 * Code table look-ups.
 */
public final class CodeTable {

  private CodeTable() {
  }

  /**
   * @param tableName the code table
   * @param code the code
   * @return the code's description.
   * @throws AppException when the table has no such code
   */
  public static String getOneItem(final String tableName, final String code)
    throws AppException, InformationalException {
    final Connection con = Database.getConnection();
    synchronized (con) {
      try (PreparedStatement ps = con.prepareStatement("SELECT description"
        + " FROM CodeTableItem WHERE tableName = ? AND code = ?")) {
        ps.setString(1, tableName);
        ps.setString(2, code);
        try (ResultSet rs = ps.executeQuery()) {
          if (rs.next()) {
            return rs.getString(1);
          }
        }
      } catch (final SQLException e) {
        throw new IllegalStateException(e);
      }
    }
    throw new AppException(INFRASTRUCTURE.ID_UNKNOWN_CODE).arg(tableName)
      .arg(code);
  }
}
