/*
 * Stand-in for the norvora platform's AppException: an application error
 * raised from a message catalog entry, with arguments filled into its text.
 */
package norvora.util.exception;

import java.util.ArrayList;
import java.util.List;

import norvora.util.message.CatEntry;
import norvora.util.type.CodeTableItemIdentifier;
import norvora.util.type.Date;
import norvora.util.type.DateTime;
import norvora.util.type.Money;

/**
 * An application error raised from a catalog entry.
 */
public class AppException extends Exception {

  private static final long serialVersionUID = 1L;

  /** The catalog entry of the error. */
  private final CatEntry catEntry;

  /** The arguments of the message, in order. */
  private final List<String> args = new ArrayList<String>();

  /**
   * @param catEntry the catalog entry of the error
   */
  public AppException(final CatEntry catEntry) {
    this.catEntry = catEntry;
  }

  /**
   * @param catEntry the catalog entry of the error
   * @param cause the cause of the error
   */
  public AppException(final CatEntry catEntry, final Throwable cause) {
    super(cause);
    this.catEntry = catEntry;
  }

  /**
   * Adds the next argument of the message.
   *
   * @param arg the argument
   * @return this exception.
   */
  public AppException arg(final String arg) {
    args.add(String.valueOf(arg));
    return this;
  }

  /** @see #arg(String) */
  public AppException arg(final Number arg) {
    return arg(String.valueOf(arg));
  }

  /** @see #arg(String) */
  public AppException arg(final boolean arg) {
    return arg(String.valueOf(arg));
  }

  /** @see #arg(String) */
  public AppException arg(final char arg) {
    return arg(String.valueOf(arg));
  }

  /** @see #arg(String) */
  public AppException arg(final CodeTableItemIdentifier arg) {
    return arg(String.valueOf(arg));
  }

  /** @see #arg(String) */
  public AppException arg(final Date arg) {
    return arg(String.valueOf(arg));
  }

  /** @see #arg(String) */
  public AppException arg(final DateTime arg) {
    return arg(String.valueOf(arg));
  }

  /** @see #arg(String) */
  public AppException arg(final Money arg) {
    return arg(String.valueOf(arg));
  }

  /** @see #arg(String) */
  public AppException arg(final StringBuffer arg) {
    return arg(String.valueOf(arg));
  }

  /**
   * @return the entry's text with the arguments in their places.
   */
  @Override
  public String getMessage() {
    String text = catEntry.getMessageText();
    for (int i = args.size(); i > 0; i--) {
      text = text.replace("%" + i, args.get(i - 1));
    }
    return text;
  }

  /**
   * An AppException equals its own catalog entry, and another AppException
   * raised from the same entry.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj instanceof CatEntry) {
      return catEntry.equals(obj);
    }
    return obj instanceof AppException
      && catEntry.equals(((AppException) obj).catEntry);
  }

  @Override
  public int hashCode() {
    return catEntry.hashCode();
  }
}
