/*
 * Stand-in for the norvora platform's PreCommitActionTypeBOM.
 */
package norvora.util.ctm.bom;

import java.util.Set;

import norvora.util.ctm.bom.businessobjectinformation.BusinessObjectActionData;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

/**
 * Acts before a transport commits.
 */
public interface PreCommitActionTypeBOM {

  /**
   * @param actions the actions of the transport
   */
  void preCommit(Set<BusinessObjectActionData> actions)
    throws AppException, InformationalException;
}
