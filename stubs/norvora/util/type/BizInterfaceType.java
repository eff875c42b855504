/*
 * Stand-in for the norvora platform's BizInterfaceType.
 */
package norvora.util.type;

/**
 * The kinds of business interface.
 */
public enum BizInterfaceType {
  ENTITY, FACADE
}
