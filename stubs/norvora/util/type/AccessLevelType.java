/*
 * Stand-in for the norvora platform's AccessLevelType.
 */
package norvora.util.type;

/**
 * The access levels.
 */
public enum AccessLevelType {
  INTERNAL, RESTRICTED, EXTERNAL
}
