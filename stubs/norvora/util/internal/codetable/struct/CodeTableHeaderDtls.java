/*
 * Stand-in for the norvora platform's CodeTableHeaderDtls struct.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.type.struct.Struct;

/**
 * A code table header; parentCodetable is empty for a top-level table.
 */
public final class CodeTableHeaderDtls extends Struct<CodeTableHeaderDtls> {

  private static final long serialVersionUID = 1L;

  /** The tableName. */
  public String tableName = "";

  /** The parentCodetable. */
  public String parentCodetable = "";
}
