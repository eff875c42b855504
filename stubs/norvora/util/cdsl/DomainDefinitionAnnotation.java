/*
 * Stand-in for the norvora platform's DomainDefinitionAnnotation.
 */
package norvora.util.cdsl;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The domain of a struct field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DomainDefinitionAnnotation {

  /** @return the domain. */
  String main();

  /** @return whether a value is required. */
  boolean mandatory();

  /** @return the base domain. */
  String base();
}
