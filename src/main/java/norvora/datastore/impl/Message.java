/*
 * Wraps a catalog entry and its arguments in one AppException, which the constructor builds right
 * away. Each argument is passed to the arg overload that fits its type, and the message, localized
 * message and toString all read from that same exception.
 */
package norvora.datastore.impl;

import norvora.util.cache.exception.CacheOperationException;
import norvora.util.exception.AppException;
import norvora.util.message.CatEntry;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.CodeTableItemIdentifier;
import norvora.util.type.Date;
import norvora.util.type.DateTime;
import norvora.util.type.Money;

/**
 * Generic class to use for formatted messages.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public class Message {

  /** The exception to format the message with. */
  private AppException appException;
  
  /**
   * Creates a new instance of this class.
   */
  public Message(CatEntry catEntry, Object... args) {
    this.appException = new AppException(catEntry);
    
    // Branches are tested in order and the first matching instanceof wins, so more specific types
    // must come before their supertypes.
    for (Object arg: args) {
      if (arg instanceof String) {
        this.appException.arg((String) arg);
        
      } else if (arg instanceof Long) {
        // Long is checked before Number so it reaches its own overload instead of the general
        // Number one.
        this.appException.arg((Long) arg);
        
      } else if (arg instanceof Number) {
        // Other Number subclasses, such as Integer or Short, are passed through the Number
        // overload.
        this.appException.arg((Number) arg);
        
      } else if (arg instanceof Boolean) {
        this.appException.arg(((Boolean) arg).booleanValue());
        
      } else if (arg instanceof Character) {
        this.appException.arg(((Character) arg).charValue());

      } else if (arg instanceof CodeTableItemIdentifier) {
        this.appException.arg((CodeTableItemIdentifier) arg);

      } else if (arg instanceof Date) {
        this.appException.arg((Date) arg);

      } else if (arg instanceof DateTime) {
        this.appException.arg((DateTime) arg);

      } else if (arg instanceof Double) {
        this.appException.arg((Double) arg);

      } else if (arg instanceof Money) {
        this.appException.arg((Money) arg);

      } else if (arg instanceof StringBuffer) {
        this.appException.arg((StringBuffer) arg);

      } else if (arg instanceof CatEntry) {
        // A CatEntry argument adds its message text, so one catalog message can be nested inside
        // another.
        this.appException.arg(((CatEntry) arg).getMessageText());

      } else if (arg instanceof CacheOperationException) {
        // Expects a cause that has its own cause; if either is null, this call throws
        // NullPointerException.
        this.appException.arg(((CacheOperationException) arg).getCause().getCause().getMessage());

      } else {
        // A null argument fails every instanceof test and lands here, adding the text "null".
        this.appException.arg(String.valueOf(arg));
      }
    } 
    
  }
  
  /**
   * Returns the message.
   * @return the message
   */
  public String getMessage() {
    return this.appException.getMessage();
  }
  
  /**
   * Returns the localized message.
   * @return the message
   */
  public String getLocalizedMessage() {
    return this.appException.getLocalizedMessage();
  }

  /**
   * Get the application exception for this message.
   * @return The application exception object.
   */
  public AppException getAppException() {
    return this.appException;
  }
  
  /**
   * Returns the message.
   * @return the message
   */
  @Override
  public String toString() {
    return this.getMessage();
  }

}
