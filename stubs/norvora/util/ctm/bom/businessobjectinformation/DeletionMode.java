/*
 * Stand-in for the norvora platform's DeletionMode.
 */
package norvora.util.ctm.bom.businessobjectinformation;

/**
 * How business objects are deleted.
 */
public enum DeletionMode {
  PHYSICAL
}
