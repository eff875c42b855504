package norvora.expression.impl;

import norvora.util.exception.AppException;

/**
 * Provides resolution for an identifier venturing up the data definition
 * hierarchy and resolving corresponding values of the entities in the
 * hierarchy.
 */
public interface Resolver {

  /**
   * Checks for the existance of a particular identifier in the data definition
   * hierarchy.
   *
   * @param identifier
   *          an identifier
   * @return true if specified identifier exists
   */
  public boolean isResolvable(String identifier);

  /**
   * Resolves the value of particular identifier in the data definition
   * hierarchy.
   *
   * @param identifier
   *          an identifier
   * @return Object containing the resolved value of the entity
   */
  public Object resolve(String identifier) throws AppException;
}
