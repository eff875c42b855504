/*
 * Stand-in for the norvora platform's rules grammar: parses a Java-like
 * expression into an antlr AST of the JavaTokenTypes node types.
 */
package norvora.util.rules.grammar;

import antlr.CommonAST;
import antlr.collections.AST;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The rules expression parser.
 */
public final class Main implements JavaTokenTypes {

  /** A token: number, name, quoted string or operator. */
  private static final Pattern kToken = Pattern.compile(
    "\\s*(\\d+\\.\\d+|\\d+|[A-Za-z_][A-Za-z_0-9]*|\"[^\"]*\"|'[^']*'"
      + "|==|!=|<=|>=|&&|\\|\\||[<>!+\\-(),])");

  /** The operator node text of each comparison and logical operator. */
  private static final String[][] kOperators = {
    {"||", "OR" }, {"&&", "AND" }, {"==", "EQ" }, {"!=", "NE" },
    {"<", "LT" }, {"<=", "LE" }, {">", "GT" }, {">=", "GE" } };

  /** The expression. */
  private final String text;

  /** The position after the current token. */
  private int pos;

  /** The current token, or null at the end. */
  private String token;

  private Main(final String text) {
    this.text = text;
    next();
  }

  /**
   * @param expression the expression
   * @return its AST, an EXPR node.
   * @throws IllegalArgumentException when the expression cannot be parsed
   */
  public static AST runRulesOn(final String expression) {
    final Main parser = new Main(expression);
    final AST tree = node(EXPR, "EXPR", parser.binary(0));
    if (parser.token != null) {
      throw parser.error();
    }
    return tree;
  }

  /** Moves to the next token. */
  private void next() {
    final Matcher m = kToken.matcher(text);
    if (m.find(pos) && m.start() == pos) {
      token = m.group(1);
      pos = m.end();
    } else if (text.substring(pos).isBlank()) {
      token = null;
    } else {
      throw error();
    }
  }

  private IllegalArgumentException error() {
    return new IllegalArgumentException("Unexpected "
      + (token == null ? "end" : "'" + token + "'") + " at " + pos + " in "
      + text);
  }

  /** Parses the operators of a precedence level and those above it. */
  private AST binary(final int level) {
    if (level == 4) {
      return additive();
    }
    AST left = binary(level + 1);
    for (String op = operator(level); op != null; op = operator(level)) {
      next();
      left = node(FUNCTOR, op, left, binary(level + 1));
    }
    return left;
  }

  /**
   * @return the node text of the current token when it is an operator of the
   * level (0 ||, 1 &&, 2 equality, 3 relational), else null.
   */
  private String operator(final int level) {
    final int[][] levels = {{0 }, {1 }, {2, 3 }, {4, 5, 6, 7 } };
    for (final int i : levels[level]) {
      if (kOperators[i][0].equals(token)) {
        return kOperators[i][1];
      }
    }
    return null;
  }

  private AST additive() {
    AST left = unary();
    while ("+".equals(token) || "-".equals(token)) {
      final boolean plus = "+".equals(token);
      next();
      left = node(plus ? PLUS : MINUS, plus ? "+" : "-", left, unary());
    }
    return left;
  }

  private AST unary() {
    if ("-".equals(token)) {
      next();
      return node(UNARY_MINUS, "-", unary());
    } else if ("!".equals(token)) {
      next();
      return node(FUNCTOR, "NOT", unary());
    }
    return primary();
  }

  private AST primary() {
    final String t = token;
    if (t == null) {
      throw error();
    }
    next();
    if (t.equals("(")) {
      final AST inner = binary(0);
      expect(")");
      return inner;
    } else if (t.equals("true") || t.equals("false")) {
      return node(BOOLEAN_LITERAL, t);
    } else if (t.equals("null")) {
      return node(LITERAL_NULL, t);
    } else if (t.startsWith("\"")) {
      return node(STRING_LITERAL, t);
    } else if (t.startsWith("'")) {
      return node(CHAR_LITERAL, t);
    } else if (Character.isDigit(t.charAt(0))) {
      return node(t.contains(".") ? NUM_DOUBLE : NUM_INT, t);
    } else if (Character.isJavaIdentifierStart(t.charAt(0))) {
      if (!"(".equals(token)) {
        return node(IDENT, t);
      }
      next();
      final AST args = node(ELIST, "ELIST");
      if (!")".equals(token)) {
        args.addChild(binary(0));
        while (",".equals(token)) {
          next();
          args.addChild(binary(0));
        }
      }
      expect(")");
      return node(METHOD_CALL, "(", node(IDENT, t), args);
    }
    throw new IllegalArgumentException("Unexpected '" + t + "' in " + text);
  }

  private void expect(final String t) {
    if (!t.equals(token)) {
      throw error();
    }
    next();
  }

  private static AST node(final int type, final String text,
    final AST... children) {
    final CommonAST n = new CommonAST();
    n.initialize(type, text);
    for (final AST child : children) {
      n.addChild(child);
    }
    return n;
  }
}
