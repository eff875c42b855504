/*
 * Stand-in for the norvora platform's CodeTableHierarchy entity.
 */
package norvora.util.internal.codetable.intf;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.codetable.struct.CodeTableHierachyAltKey;
import norvora.util.internal.codetable.struct.CodeTableHierarchyDtls;
import norvora.util.type.NotFoundIndicator;

/**
 * The code table hierarchies.
 */
public interface CodeTableHierarchy {

  /**
   * @param key the code table at the top of the hierarchy
   * @return the hierarchy.
   */
  CodeTableHierarchyDtls readByCodetable(CodeTableHierachyAltKey key)
    throws AppException, InformationalException;

  /**
   * @param nfIndicator set when there is none
   * @param key the code table at the top of the hierarchy
   * @return the hierarchy, or null.
   */
  CodeTableHierarchyDtls readByCodetable(NotFoundIndicator nfIndicator,
    CodeTableHierachyAltKey key) throws AppException, InformationalException;
}
