/*
 * Stand-in for the norvora platform's CodeTableHeaderFactory: reads the
 * stand-in table CodeTableHeader.
 */
package norvora.util.internal.codetable.fact;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.internal.codetable.intf.CodeTableHeader;
import norvora.util.internal.codetable.struct.CodeTableHeaderDtls;
import norvora.util.internal.codetable.struct.CodeTableHeaderKey;

/**
 * Makes the code table header entity.
 */
public final class CodeTableHeaderFactory {

  /** The read operation. */
  private static final DataAccess read$da = DataAccessFactory.newInstance(
    new DatabaseMetaData(CodeTableHeaderDtls.class, CodeTableHeaderKey.class,
      DataAccess.kNoArg2Class, "read", "CodeTableHeader", "read", false, null,
      false));

  private CodeTableHeaderFactory() {
  }

  /**
   * @return the code table header entity.
   */
  public static CodeTableHeader newInstance() {
    return key -> (CodeTableHeaderDtls) read$da.execute(null, key, false);
  }
}
