/*
 * Stand-in for the norvora platform's GuiceWrapper: one injector built from
 * the Guice modules registered on the classpath through
 * java.util.ServiceLoader (META-INF/services/com.google.inject.Module).
 */
package norvora.util.persistence;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Holds the application's injector.
 */
public final class GuiceWrapper {

  /** The injector, built on first use. */
  private static Injector injector;

  private GuiceWrapper() {
  }

  /**
   * @return the injector of every registered module.
   */
  public static synchronized Injector getInjector() {
    if (injector == null) {
      final List<Module> modules = new ArrayList<Module>();
      for (final Module module : ServiceLoader.load(Module.class)) {
        modules.add(module);
      }
      injector = Guice.createInjector(modules);
    }
    return injector;
  }
}
