/*
 * Stand-in for the norvora platform's EventDispatcherFactory: hands out a
 * dispatcher that calls every listener bound for an events interface (a
 * Guice Multibinder set of it).
 */
package norvora.util.persistence.helper;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.util.Types;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Set;

/**
 * Makes event dispatchers.
 *
 * @param <T> the events interface
 */
public class EventDispatcherFactory<T> {

  /** The injector holding the listeners. */
  private final Injector injector;

  /**
   * @param injector the injector holding the listeners
   */
  @Inject
  public EventDispatcherFactory(final Injector injector) {
    this.injector = injector;
  }

  /**
   * @param events the events interface
   * @return a T whose every call is made on each listener bound for T.
   */
  @SuppressWarnings("unchecked")
  public T get(final Class<T> events) {
    final Key<Set<T>> key = (Key<Set<T>>) Key.get(Types.setOf(events));
    final Set<T> listeners = injector.getExistingBinding(key) == null
      ? Collections.<T>emptySet() : injector.getInstance(key);
    return (T) Proxy.newProxyInstance(events.getClassLoader(),
      new Class<?>[] {events }, (proxy, method, args) -> {
        if (method.getDeclaringClass() == Object.class) {
          return method.invoke(listeners, args);
        }
        for (final T listener : listeners) {
          try {
            method.invoke(listener, args);
          } catch (final InvocationTargetException e) {
            throw e.getCause();
          }
        }
        return null;
      });
  }
}
