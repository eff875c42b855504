/*
 * Tests filtering a Household's Person children with expression strings through
 * Entity.getChildEntities, and calls made directly on ExpressionEvaluator. Class setup builds one
 * shared household of Ann (40, active), Bob (17, inactive) and Cy (18, active); no test changes
 * it, and results come back in the order the children were added. Names in an expression resolve
 * to the child's attributes, and an IEGResolver passed by the caller supplies names the entity
 * lacks, such as today or minimumAge. The last test switches on the evaluator's validation mode,
 * which records custom functions used, and has to switch it off again.
 */
package norvora.expression.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import norvora.datastore.DatastoreTestSupport;
import norvora.datastore.impl.Datastore;
import norvora.datastore.impl.DatastoreFactory;
import norvora.datastore.impl.DatastoreRuntimeException;
import norvora.datastore.impl.Entity;
import norvora.datastore.impl.EntityType;
import norvora.datastore.message.DATASTORE;
import norvora.ieg.impl.IEGResolver;
import norvora.util.exception.AppException;
import norvora.util.rules.RULES;
import norvora.util.rules.RulesParameters;
import norvora.util.rules.functor.Adaptor;
import norvora.util.rules.grammar.Main;
import norvora.util.type.Date;
import norvora.util.type.DateTime;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Filtering child entities with expressions, and the evaluator's calls.
 */
public class ExpressionTest extends DatastoreTestSupport {

  /**
   * Static because it is filled once in the BeforeClass method and read by every test.
   */
  private static Entity home;

  private static EntityType person;

  @BeforeClass
  public static void addPeople() throws Exception {
    final Datastore ds = DatastoreFactory.newInstance().openDatastore("Household");
    person = ds.getEntityType("Person");
    home = ds.newEntity("Household");
    ds.addRootEntity(home);
    add(ds, "Ann", 40, true, "19850101");
    add(ds, "Bob", 17, false, "20080615");
    add(ds, "Cy", 18, true, "20070301");
  }

  private static void add(final Datastore ds, final String name,
    final int age, final boolean active, final String dob) {
    final Entity p = ds.newEntity(person);
    p.setAttribute("name", name);
    // Age and active are stored as typed values so they compare with numeric and boolean literals;
    // dob is given as a compact date string.
    p.setTypedAttribute("age", age);
    p.setTypedAttribute("active", active);
    p.setAttribute("dob", dob);
    home.addChildEntity(p);
  }

  private static List<String> names(final String expression)
    throws Exception {
    // The List.of expectations rely on results keeping the order the children were added.
    return names(home.getChildEntities(person, expression));
  }

  private static List<String> names(final Entity[] people) {
    return Arrays.stream(people).map(e -> e.getAttribute("name")).toList();
  }

  @Test
  public void filtersChildren() throws Exception {
    // Ann (40) and Cy (18) pass age >= 18; Bob fails on age before the name test matters.
    assertEquals(List.of("Ann", "Cy"), names("age >= 18 && name != \"Bob\""));
  }

  @Test
  public void comparisonsAndLogic() throws Exception {
    assertEquals(List.of("Bob"), names("age < 18"));
    assertEquals(List.of("Bob", "Cy"), names("age <= 18"));
    assertEquals(List.of("Ann"), names("age > 18"));
    // Strings can be single- or double-quoted; nobody is named Nobody, so only Cy's age of 18
    // matches.
    assertEquals(List.of("Cy"), names("age == 18 || name == 'Nobody'"));
    assertEquals(List.of("Bob"), names("!active"));
    assertEquals(List.of("Ann", "Cy"), names("active == true"));
    // !(age < 20) leaves Ann and Bob but not Cy (18); active || false reduces to active, which
    // drops Bob.
    assertEquals(List.of("Ann"), names("!(age < 20) && (active || false)"));
  }

  @Test
  public void arithmeticOnNumbersAndDates() throws Exception {
    assertEquals(List.of("Ann"), names("age - 20 == 20"));
    // An int and a decimal mix: Bob's 17 + 1.5 equals 18.5, nobody else's does.
    assertEquals(List.of("Bob"), names("age + 1.5 == 18.5"));
    assertEquals(List.of("Cy"), names("-age == -18"));
    // Person has no today attribute, so the name falls through to this map.
    final IEGResolver today =
      new IEGResolver(Map.of("today", Date.fromISO8601("20250701")));
    // Adds the integer to each date of birth; Ann and Cy are expected to pass against 2025-07-01
    // and Bob, born 2008-06-15, to fail.
    assertEquals(List.of("Ann", "Cy"), names(home.getChildEntities(person,
      "dob + 6575 <= today", today)));
    // The same boundary from the other side, subtracting from today, keeps only Bob.
    assertEquals(List.of("Bob"), names(home.getChildEntities(person,
      "dob > today - 6575", today)));
    // A Date compared with a DateTime: Ann (1985) and Cy (2007-03-01) fall before noon on
    // 2008-01-01, Bob does not.
    assertEquals(List.of("Ann", "Cy"), names(home.getChildEntities(person,
      "dob < moment", new IEGResolver(Map.of("moment",
        DateTime.fromISO8601("20080101T120000"))))));
  }

  @Test
  public void callerResolverSuppliesMissingNames() throws Exception {
    final IEGResolver resolver = new IEGResolver(Map.of("minimumAge", 18));
    // minimumAge is not a Person attribute, so the caller's resolver supplies 18 and the result
    // matches age >= 18.
    assertEquals(List.of("Ann", "Cy"), names(home.getChildEntities(person,
      "age >= minimumAge", resolver)));
  }

  @Test
  public void badExpressionsFail() throws Exception {
    try {
      // An incomplete expression fails at parsing, as an AppException whose message quotes the
      // text.
      names("age >=");
      fail();
    } catch (final AppException e) {
      assertTrue(e.equals(RULES.ID_RULES_EXPRESSION_PARSING_ERROR));
      assertTrue(e.getMessage().contains("age >="));
    }
    try {
      // This parses but gives a number instead of a truth value, which the filter rejects.
      names("age + 1");
      fail();
    } catch (final DatastoreRuntimeException e) {
      assertTrue(e.getAppException().equals(DATASTORE.RUN_QUERYEXPRESSION));
    }
    try {
      // nosuch is neither a Person attribute nor supplied by a resolver, so the comparison meets
      // null operands and fails with its own code.
      names("nosuch + 1 > nosuch - 1");
      fail();
    } catch (final DatastoreRuntimeException e) {
      assertTrue(
        e.getAppException().equals(DATASTORE.RUN_QUERYEXPRESSION_NULL));
    }
    try {
      // An unknown function name is reported as a missing custom function.
      names("age == NOSUCH(1)");
      fail();
    } catch (final AppException e) {
      assertTrue(e.equals(RULES.ID_CUSTOM_FUNCTION_NOT_FOUND));
    }
  }

  @Test
  public void evaluatorCalls() throws Exception {
    final ExpressionEvaluator evaluator = ExpressionEvaluator.getInstance();
    // No entity is set on this resolver, so a and b always come from the map.
    final Resolver values = new IEGResolver(Map.of("a", 2, "b", "x"));
    // a is 2, so a + 3 gives 5, returned as an integer adaptor.
    final Adaptor sum = evaluator.evaluate(Main.runRulesOn("a + 3"), values);
    assertEquals(5, ((Adaptor.IntegerAdaptor) sum.getAdaptorValue(
      new RulesParameters())).getIntegerValue(new RulesParameters()));
    assertEquals(List.of("a", "b"),
      evaluator.getIdentifiers(Main.runRulesOn("a > 1 && b == \"y\"")));
    // Only integer literals count, given as their text: 1 and 3.
    assertEquals(List.of("1", "3"),
      evaluator.getConstantsOfType(Main.runRulesOn("a > 1 || a == 3"), Main.NUM_INT));
    // The evaluator from getInstance is shared, so the finally block must switch validation off or
    // recording would go on into later tests.
    evaluator.initValidation(true);
    try {
      evaluator.evaluate(Main.runRulesOn("NOT(a > 1) || b == \"x\""), values);
      // The final expectation holds only NOT, so the OR used on this second thread must not show
      // up in the list seen by the calling thread.
      final Thread other = new Thread(() -> {
        try {
          evaluator.evaluate(Main.runRulesOn("OR(a > 1, false)"), values);
        } catch (final Exception e) {
          // Runnable cannot throw checked exceptions, so they are wrapped unchecked.
          throw new IllegalStateException(e);
        }
      });
      other.start();
      other.join();
      assertEquals(List.of("norvora.util.rules.functor.CustomFunctionNOT"),
        evaluator.getCustomFunctions());
    } finally {
      evaluator.initValidation(false);
    }
    // With validation off, no custom functions are reported.
    assertArrayEquals(new Object[0], evaluator.getCustomFunctions().toArray());
  }
}
