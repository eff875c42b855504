/*
 * Stand-in for the norvora platform's InformationalException: the errors that
 * validation collected, raised together.
 */
package norvora.util.exception;

import java.util.List;

/**
 * Validation errors raised together.
 */
public class InformationalException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * @param errors the errors carried, whose texts make the message
   */
  public InformationalException(final List<AppException> errors) {
    super(String.join("; ",
      errors.stream().map(AppException::getMessage).toList()));
  }
}
