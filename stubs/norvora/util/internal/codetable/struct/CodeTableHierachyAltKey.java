/*
 * Stand-in for the norvora platform's CodeTableHierachyAltKey struct.
 */
package norvora.util.internal.codetable.struct;

import norvora.util.type.struct.Struct;

/**
 * The code table key of a code table hierarchy.
 */
public final class CodeTableHierachyAltKey extends Struct<CodeTableHierachyAltKey> {

  private static final long serialVersionUID = 1L;

  /** The codetable. */
  public String codetable = "";
}
