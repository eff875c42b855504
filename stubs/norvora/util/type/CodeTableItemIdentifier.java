/*
 * Stand-in for the norvora platform's CodeTableItemIdentifier: a code of a
 * code table.
 */
package norvora.util.type;

/**
 * A code of a code table.
 */
public class CodeTableItemIdentifier {

  /** The table name. */
  private final String tableName;

  /** The code. */
  private final String code;

  /**
   * @param tableName the table name
   * @param code the code
   */
  public CodeTableItemIdentifier(final String tableName, final String code) {
    this.tableName = tableName;
    this.code = code;
  }

  @Override
  public String toString() {
    return tableName + ":" + code;
  }
}
