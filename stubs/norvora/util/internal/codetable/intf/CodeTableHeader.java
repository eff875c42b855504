/*
 * Stand-in for the norvora platform's CodeTableHeader entity.
 */
package norvora.util.internal.codetable.intf;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.codetable.struct.CodeTableHeaderDtls;
import norvora.util.internal.codetable.struct.CodeTableHeaderKey;

/**
 * The code table headers.
 */
public interface CodeTableHeader {

  /**
   * @param key the table name
   * @return the header.
   * @throws norvora.util.exception.RecordNotFoundException when there is none
   */
  CodeTableHeaderDtls read(CodeTableHeaderKey key)
    throws AppException, InformationalException;
}
