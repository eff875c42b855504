/*
 * Stand-in for the norvora platform's ReflectUtils.
 */
package norvora.util.rules;

import norvora.util.resources.Configuration;

/**
 * Reflection helpers of the rules.
 */
public final class ReflectUtils {

  private ReflectUtils() {
  }

  /**
   * @return the package of the project's own rules classes, from the
   * property norvora.project.
   */
  public static String getProjectName() {
    return Configuration.getProperty("norvora.project");
  }
}
