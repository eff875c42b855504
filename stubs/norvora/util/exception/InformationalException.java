/*
 * Stand-in for the norvora platform's InformationalException: the errors that
 * validation collected, raised together.
 */
package norvora.util.exception;

import java.util.ArrayList;
import java.util.List;

/**
 * Validation errors raised together.
 */
public class InformationalException extends Exception {

  private static final long serialVersionUID = 1L;

  /** The errors carried. */
  private final List<AppException> errors;

  /**
   * @param errors the errors carried
   */
  public InformationalException(final List<AppException> errors) {
    super(errors.toString());
    this.errors = new ArrayList<AppException>(errors);
  }

  /**
   * @return the errors carried.
   */
  public List<AppException> getErrors() {
    return errors;
  }

  @Override
  public String getMessage() {
    final StringBuilder sb = new StringBuilder();
    for (final AppException e : errors) {
      sb.append(sb.length() == 0 ? "" : "; ").append(e.getMessage());
    }
    return sb.toString();
  }
}
