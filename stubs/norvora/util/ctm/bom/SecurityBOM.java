/*
 * Stand-in for the norvora platform's SecurityBOM.
 */
package norvora.util.ctm.bom;

import java.util.Set;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

/**
 * Names the security identifiers a transport needs.
 */
public interface SecurityBOM {

  /**
   * @return the identifiers needed to read.
   */
  Set<String> getReadSecurityIdentifier()
    throws AppException, InformationalException;

  /**
   * @return the identifiers needed to write.
   */
  Set<String> getWriteSecurityIdentifier()
    throws AppException, InformationalException;
}
