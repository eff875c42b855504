/*
 * Stand-in for the norvora platform's RulesParameters: the context of one
 * rules evaluation.
 */
package norvora.util.rules;

/**
 * The context of a rules evaluation.
 */
public class RulesParameters {
}
