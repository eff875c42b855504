/*
 * Stand-in for the norvora platform's CodeTableHierarchyFactory: reads the
 * stand-in table CodeTableHierarchy.
 */
package norvora.util.internal.codetable.fact;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.codetable.intf.CodeTableHierarchy;
import norvora.util.internal.codetable.struct.CodeTableHierachyAltKey;
import norvora.util.internal.codetable.struct.CodeTableHierarchyDtls;
import norvora.util.type.NotFoundIndicator;

/**
 * Makes the code table hierarchy entity.
 */
public final class CodeTableHierarchyFactory {

  /** The read operation. */
  private static final DataAccess read$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(CodeTableHierarchyDtls.class,
      CodeTableHierachyAltKey.class, DataAccess.kNoArg2Class, "read",
      "CodeTableHierarchy", "readByCodetable", false, null, false));

  private CodeTableHierarchyFactory() {
  }

  /**
   * @return the code table hierarchy entity.
   */
  public static CodeTableHierarchy newInstance() {
    return new CodeTableHierarchy() {

      @Override
      public CodeTableHierarchyDtls readByCodetable(
        final CodeTableHierachyAltKey key)
        throws AppException, InformationalException {
        return readByCodetable(null, key);
      }

      @Override
      public CodeTableHierarchyDtls readByCodetable(
        final NotFoundIndicator nfIndicator, final CodeTableHierachyAltKey key)
        throws AppException, InformationalException {
        return (CodeTableHierarchyDtls) read$da.execute(nfIndicator, key, false);
      }
    };
  }
}
