/*
 * Stand-in for the norvora platform's RULES message catalog.
 */
package norvora.util.rules;

import norvora.util.message.CatEntry;

/**
 * Messages of the rules expressions.
 */
public final class RULES {

  private RULES() {
  }

  /** The custom function %1 was not found. */
  public static final CatEntry ID_CUSTOM_FUNCTION_NOT_FOUND =
    new CatEntry(RULES.class, "ID_CUSTOM_FUNCTION_NOT_FOUND");

  /** The data item %1 has no value. */
  public static final CatEntry ID_DATAITEM_MISSING =
    new CatEntry(RULES.class, "ID_DATAITEM_MISSING");

  /** The expression %1 could not be parsed. */
  public static final CatEntry ID_RULES_EXPRESSION_PARSING_ERROR =
    new CatEntry(RULES.class, "ID_RULES_EXPRESSION_PARSING_ERROR");
}
