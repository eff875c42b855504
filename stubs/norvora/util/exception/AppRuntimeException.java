/*
 * Stand-in for the norvora platform's AppRuntimeException: a checked
 * application error carried as an unchecked one.
 */
package norvora.util.exception;

/**
 * An unchecked wrapper of an application error.
 */
public class AppRuntimeException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  /**
   * @param cause the application error
   */
  public AppRuntimeException(final AppException cause) {
    super(cause.getMessage(), cause);
  }

  /**
   * @param cause the validation errors
   */
  public AppRuntimeException(final InformationalException cause) {
    super(cause.getMessage(), cause);
  }
}
