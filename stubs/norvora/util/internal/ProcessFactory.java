/*
 * Stand-in for the norvora platform's ProcessFactory: one registered instance
 * per interface.
 */
package norvora.util.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registry of process instances.
 */
public final class ProcessFactory {

  /** The instance registered for each interface. */
  private static final Map<Class<?>, Object> kInstances =
    new ConcurrentHashMap<Class<?>, Object>();

  private ProcessFactory() {
  }

  /**
   * @param intf an interface
   * @return the instance registered for it, or null.
   */
  public static Object getInstance(final Class<?> intf) {
    return kInstances.get(intf);
  }

  /**
   * Registers an instance for every interface its class implements.
   *
   * @param instance the instance
   * @return the instance.
   */
  public static Object useInstance(final Object instance) {
    for (Class<?> c = instance.getClass(); c != null; c = c.getSuperclass()) {
      for (final Class<?> intf : c.getInterfaces()) {
        kInstances.put(intf, instance);
      }
    }
    return instance;
  }
}
