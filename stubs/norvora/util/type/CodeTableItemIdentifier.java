/*
 * Stand-in for the norvora platform's CodeTableItemIdentifier: a code of a
 * code table. The project only tests for it and passes it on as a message
 * argument.
 */
package norvora.util.type;

/**
 * A code of a code table.
 */
public class CodeTableItemIdentifier {
}
