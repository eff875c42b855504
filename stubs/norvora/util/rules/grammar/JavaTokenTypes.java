/*
 * Stand-in for the norvora platform's JavaTokenTypes: the node types of the
 * rules expression AST.
 */
package norvora.util.rules.grammar;

/**
 * Node types of the rules expression AST.
 */
public interface JavaTokenTypes {

  /** Unary minus; the operand is the child. */
  int UNARY_MINUS = 12;

  /** Addition of the two children. */
  int PLUS = 13;

  /** Subtraction of the two children. */
  int MINUS = 14;

  /** A function call: the name, then the argument list. */
  int METHOD_CALL = 19;

  /** An operator whose text names its CustomFunction class. */
  int FUNCTOR = 20;

  /** An argument list. */
  int ELIST = 21;

  /** A whole expression; the child is its value. */
  int EXPR = 22;

  /** true or false. */
  int BOOLEAN_LITERAL = 23;

  /** null. */
  int LITERAL_NULL = 24;

  /** A name resolved by the resolver. */
  int IDENT = 34;

  /** A whole number. */
  int NUM_INT = 35;

  /** A decimal number. */
  int NUM_DOUBLE = 36;

  /** A "double quoted" string. */
  int STRING_LITERAL = 37;

  /** A 'single quoted' string. */
  int CHAR_LITERAL = 38;
}
