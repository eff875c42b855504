/*
 * Stand-in for the norvora platform's AccessLevel annotation.
 */
package norvora.util.type;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks how widely a type, method or package may be used.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.PACKAGE })
public @interface AccessLevel {

  /** @return the access level. */
  AccessLevelType value();
}
