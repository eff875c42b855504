/*
 * Stand-in for the norvora platform's BOTraits annotation.
 */
package norvora.util.ctm.bom.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import norvora.util.ctm.bom.businessobjectinformation.DeletionMode;

/**
 * Traits of a business object type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BOTraits {

  /** @return how business objects of the type are deleted. */
  DeletionMode deletionMode();
}
