/*
 * Checks that EntityXMLNVFormatter turns a Household entity with one Person child into name/value
 * XML, with labels, hidden flags, numbers and dates formatted for a locale, and codes replaced by
 * their code-table descriptions. Class setup adds a Gender code row and imports the Household
 * schema file a second time as HouseholdPlain. The "Household" schema's output shows custom labels
 * and a hidden attribute, while the plain copy falls back to entity names and Type.attribute
 * labels. Each test builds a fresh tree and serializes it to a string so assertions can match
 * fragments.
 */
package norvora.datastore.util.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringWriter;
import java.sql.Statement;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import norvora.datastore.DatastoreTestSupport;
import norvora.datastore.impl.Datastore;
import norvora.datastore.impl.DatastoreFactory;
import norvora.datastore.impl.Entity;
import norvora.util.dataaccess.Database;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Name/value XML of an entity tree.
 */
public class EntityXMLNVFormatterTest extends DatastoreTestSupport {

  @BeforeClass
  public static void addCodesAndPlainSchema() throws Exception {
    try (Statement st = Database.getConnection().createStatement()) {
      // MERGE keyed on tableName and code inserts or replaces the row, so running the setup again
      // against the same database does not fail on a duplicate key.
      st.execute("MERGE INTO CodeTableItem KEY (tableName, code) VALUES"
        + " ('Gender', 'F', 'Female')");
    }
    // The same schema file stored under a second name; the assertions show this copy has none of
    // the custom labels or hidden flags.
    importResource("/schemas/Household.xsd", "HouseholdPlain");
  }

  /**
   * The gender code is a parameter so one test can pass a code that is not in the table.
   */
  private static Entity tree(final String schemaName, final String gender)
    throws Exception {
    final Datastore ds = DatastoreFactory.newInstance().openDatastore(schemaName);
    final Entity home = ds.newEntity("Household");
    home.setAttribute("name", "Smith");
    ds.addRootEntity(home);
    final Entity p = ds.newEntity("Person");
    p.setAttribute("name", "Ann");
    p.setTypedAttribute("age", 1234);
    p.setAttribute("income", "1234.5");
    // Dates are given in compact ISO 8601 form, date only here and date-time on the next line.
    p.setAttribute("dob", "19800102");
    p.setAttribute("arrived", "20200304T050607");
    p.setAttribute("gender", gender);
    home.addChildEntity(p);
    return home;
  }

  private static String format(final Entity entity) throws Exception {
    // German locale and GMT fix the expected text: age 1234 becomes "1.234", income 1234.5 becomes
    // "1.234,50", and the 05:06:07 time is not shifted by the local zone.
    final Document doc = new EntityXMLNVFormatter(Locale.GERMANY,
      TimeZone.getTimeZone("GMT")).getDocument(entity);
    final Transformer t = TransformerFactory.newInstance().newTransformer();
    // Without the declaration the output starts at the root element, which the startsWith check
    // below needs.
    t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    final StringWriter sw = new StringWriter();
    t.transform(new DOMSource(doc), new StreamResult(sw));
    return sw.toString();
  }

  @Test
  public void formatsTreeWithLabelsAndLocale() throws Exception {
    final String xml = format(tree("Household", "F"));
    assertTrue(xml, xml.startsWith("<entity description=\"Household\""
      + " hidden=\"false\" name=\"Household\"><attributes>"));
    // In this schema the Person child is labelled "Member" and carries its key attribute name.
    assertTrue(xml, xml.contains("<entity description=\"Member\" hidden=\"false\""
      + " key=\"personID\" name=\"Person\">"));
    assertTrue(xml, xml.contains("description=\"Full name\" hidden=\"false\""
      + " name=\"name\" value=\"Ann\""));
    assertTrue(xml, xml.contains("description=\"Person.age\" hidden=\"false\""
      + " name=\"age\" value=\"1.234\""));
    // Income is flagged hidden here but still output, with two decimals and German grouping.
    assertTrue(xml, xml.contains("description=\"Person.income\" hidden=\"true\""
      + " name=\"income\" value=\"1.234,50\""));
    assertTrue(xml, xml.contains("value=\"2. Januar 1980\""));
    assertTrue(xml, xml.contains("value=\"4. März 2020 um 05:06:07 GMT\""));
    // Code F is output as the description "Female" from the row added at setup.
    assertTrue(xml, xml.contains("name=\"gender\" value=\"Female\""));
  }

  @Test
  public void defaultLabelsWithoutPropertiesFile() throws Exception {
    final String xml = format(tree("HouseholdPlain", "F"));
    assertTrue(xml, xml.contains("<entity description=\"Person\""));
    assertTrue(xml, xml.contains("description=\"Person.income\" hidden=\"false\""));
  }

  @Test
  public void codeMissingFromTableFails() throws Exception {
    try {
      // X has no Gender row, so formatting fails; the expected text is on the cause, so the
      // wrapping exception must keep it as its cause.
      format(tree("HouseholdPlain", "X"));
      fail();
    } catch (final RuntimeException e) {
      assertEquals("The code X is not in the code table Gender.",
        e.getCause().getMessage());
    }
  }
}
