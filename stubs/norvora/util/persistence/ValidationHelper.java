/*
 * Stand-in for the norvora platform's ValidationHelper: collects validation
 * errors per thread.
 */
package norvora.util.persistence;

import java.util.ArrayList;
import java.util.List;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

/**
 * Collects validation errors.
 */
public final class ValidationHelper {

  /** The errors of each thread. */
  private static final ThreadLocal<List<AppException>> kErrors =
    ThreadLocal.withInitial(ArrayList::new);

  private ValidationHelper() {
  }

  /**
   * @param error an error to report
   */
  public static void addValidationError(final AppException error) {
    kErrors.get().add(error);
  }

  /**
   * Raises the errors collected so far, if any, and clears them.
   *
   * @throws InformationalException holding the errors
   */
  public static void failIfErrorsExist() throws InformationalException {
    final List<AppException> errors = kErrors.get();
    if (!errors.isEmpty()) {
      final InformationalException e = new InformationalException(errors);
      errors.clear();
      throw e;
    }
  }
}
