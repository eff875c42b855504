/*
 * Stand-in for the norvora platform's CodeTableHierarchyDtls struct.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.type.struct.Struct;

/**
 * The hierarchy a code table heads.
 */
public final class CodeTableHierarchyDtls extends Struct<CodeTableHierarchyDtls> {

  private static final long serialVersionUID = 1L;

  /** The codetable. */
  public String codetable = "";

  /** The hierarchyName. */
  public String hierarchyName = "";
}
