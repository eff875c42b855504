/*
 * Stand-in for the norvora IEG module's ServerDomains. The IEG engine is not
 * here; the datastore reads its domains afresh when a datastore is opened, so
 * there are no server domains to reload.
 */
package norvora.ieg.impl;

/**
 * The IEG server's domains.
 */
public final class ServerDomains {

  private ServerDomains() {
  }

  /**
   * Reloads the domains of the datastore schemas.
   */
  public static void loadDynamicDomains() {
    // nothing is held to reload
  }
}
