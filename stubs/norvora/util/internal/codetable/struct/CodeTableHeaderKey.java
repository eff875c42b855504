/*
 * Stand-in for the norvora platform's CodeTableHeaderKey struct.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.type.struct.Struct;

/**
 * The key of a code table header.
 */
public final class CodeTableHeaderKey extends Struct<CodeTableHeaderKey> {

  private static final long serialVersionUID = 1L;

  /** The tableName. */
  public String tableName = "";
}
