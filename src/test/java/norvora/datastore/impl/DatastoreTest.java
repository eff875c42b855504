/*
 * Covers opening datastores from imported schemas and using their entities. Before each test,
 * Household, which includes Types, is opened and its Person type fetched; the tests then check
 * type structure, format errors, typed attributes, entity trees, cascading deletes, long records
 * and generated ids. Stored entities stay in the shared database, so each test builds its own root
 * Household.
 */
package norvora.datastore.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import norvora.datastore.DatastoreTestSupport;
import norvora.datastore.impl.impl.DatastoreUtility;
import norvora.datastore.message.DATASTOREFORMAT;
import norvora.util.type.Date;
import norvora.util.type.DateTime;
import norvora.util.type.Money;

import org.junit.Before;
import org.junit.Test;

/**
 * Opening datastores and working with their entities.
 */
public class DatastoreTest extends DatastoreTestSupport {

  private Datastore ds;

  private EntityType person;

  @Before
  public void open() throws Exception {
    ds = DatastoreFactory.newInstance().openDatastore("Household");
    person = ds.getEntityType("Person");
  }

  @Test
  public void openedSchemaHasTypesFromItsInclude() {
    final EntityType household = ds.getEntityType("Household");
    assertArrayEquals(new EntityType[] {person, ds.getEntityType("Note") },
      household.getChildEntityTypes());
    assertEquals("personID", person.getKeyAttribute().getName());
    // Household has no key attribute, while Person's key is personID.
    assertNull(household.getKeyAttribute());
    final Entity p = ds.newEntity(person);
    // A new Person starts with age "30", read as a string.
    assertEquals("30", p.getAttribute("age"));
    final DomainType gender = p.getAttributeType("gender").getDomain();
    assertEquals(DomainType.Base.CODETABLE, gender.getDatatype());
    assertEquals("Gender", gender.getOption(DomainType.Option.CODE_TABLE_NAME));
    assertEquals(DomainType.Base.INT32,
      p.getAttributeType("age").getDomain().getDatatype());
    assertTrue(ds.getDomainXML().contains("GENDER"));
    // The schema XML names the included Types schema.
    assertTrue(ds.getSchemaXML().contains("Types"));
  }

  @Test
  public void schemaBreakingAFormatRuleFails() throws Exception {
    // String.replace puts a choice compositor into every xs:complexType of the person schema; the
    // import still succeeds.
    importText(SchemaDocumentTest.kPersonSchema.replace(
      "<xs:complexType>", "<xs:complexType><xs:choice minOccurs=\"0\">"
        + "<xs:element name=\"Pet\"/></xs:choice>"), "ChoiceSchema");
    try {
      // The format rules are checked on open, and the message is prefixed "Element Person: ".
      DatastoreFactory.newInstance().openDatastore("ChoiceSchema");
      fail();
    } catch (final DatastoreFormatException e) {
      assertEquals("Element Person: "
        + DATASTOREFORMAT.RUN_COMPOSITOR_MUST_BE_SEQUENCE.getMessageText(),
        e.getMessage());
    }
  }

  @Test
  public void allDomainsCombinesEverySchema() throws Exception {
    // The name _ALL_DOMAINS opens a datastore whose domain XML holds the domains of every schema,
    // GENDER and SVR_MONEY among them.
    final Datastore all =
      DatastoreFactory.newInstance().openDatastore("_ALL_DOMAINS");
    assertTrue(all.getDomainXML().contains("GENDER"));
    assertTrue(all.getDomainXML().contains("SVR_MONEY"));
  }

  @Test
  public void entityTreeIsStoredAndReadBack() {
    final Entity home = ds.newEntity("Household");
    home.setAttribute("name", "Smith");
    // Household is added as a root before children are attached to it.
    ds.addRootEntity(home);
    final Entity ann = addPerson(home, "Ann");
    final Entity note = ds.newEntity("Note");
    home.addChildEntity(note);

    // Adding Ann gave her a unique ID, and personID holds the same number.
    assertEquals(ann.getUniqueID(),
      ((Long) ann.getTypedAttribute("personID")).longValue());
    assertEquals("Smith", ds.readEntity(home.getUniqueID()).getAttribute("name"));
    assertArrayEquals(new Entity[] {ann }, home.getChildEntities(person));
    // Passing null returns children of every type: Ann and the Note.
    assertEquals(2, home.getChildEntities(null).length);
    assertEquals(home, note.getParentEntity());
    assertNull(home.getParentEntity());

    ann.setAttribute("name", "Anne");
    // update writes the change, so a fresh read sees "Anne".
    ann.update();
    assertEquals("Anne", ds.readEntity(ann.getUniqueID()).getAttribute("name"));

    home.setReferencedEntity("head", ann);
    assertEquals(ann, home.getReferencedEntity("head"));

    final List<String> visited = new ArrayList<String>();
    // The walk starts with home itself, then visits its children depth-first, giving Household,
    // Person, Note.
    home.visitChildren(new Entity.Visitor() {
      @Override
      public boolean visitPre(final Entity parent, final Entity child) {
        visited.add(child.getEntityType().getName());
        return true;
      }

      @Override
      public boolean visitPost(final Entity parent, final Entity child) {
        return true;
      }
    });
    assertEquals(List.of("Household", "Person", "Note"), visited);
    assertTrue(home.getAllXMLString().contains("<Person"));
  }

  @Test
  public void typedAttributesFollowTheirDomains() {
    final Entity p = ds.newEntity(person);
    // Each setter takes the Java type of the attribute's domain, such as byte for children and
    // char for initial.
    p.setTypedAttribute("active", true);
    p.setTypedAttribute("children", (byte) 2);
    p.setTypedAttribute("rooms", (short) 5);
    p.setTypedAttribute("initial", 'J');
    p.setTypedAttribute("height", 1.75f);
    p.setTypedAttribute("weight", 70.5);
    // Money is set from text: "1234.50" reads back as 1234.5.
    p.setAttribute("income", "1234.50");
    p.setTypedAttribute("dob", Date.fromISO8601("19800102"));
    p.setTypedAttribute("arrived", DateTime.fromISO8601("20200304T050607"));
    assertEquals(Boolean.TRUE, p.getTypedAttribute("active"));
    assertEquals((byte) 2, p.getTypedAttribute("children"));
    assertEquals((short) 5, p.getTypedAttribute("rooms"));
    assertEquals('J', p.getTypedAttribute("initial"));
    assertEquals(1.75f, p.getTypedAttribute("height"));
    assertEquals(70.5, p.getTypedAttribute("weight"));
    assertEquals(1234.5, ((Money) p.getTypedAttribute("income")).getValue(), 0);
    // Dates are held as ISO 8601 strings: 19800102 and 20200304T050607.
    assertEquals("19800102", p.getAttribute("dob"));
    assertEquals("20200304T050607", p.getAttribute("arrived"));
    assertEquals(30, p.getTypedAttribute("age"));
    // An unset name reads as null when typed, but as "" from getTypedAttributeWithDefault.
    assertNull(p.getTypedAttribute("name"));
    assertEquals("", p.getTypedAttributeWithDefault("name"));
    try {
      // Setting an attribute the type lacks throws NoSuchAttributeException naming it.
      p.setAttribute("shoeSize", "9");
      fail();
    } catch (final NoSuchAttributeException e) {
      assertTrue(e.getMessage().contains("shoeSize"));
    }
  }

  @Test
  public void deleteCascadesAndCounts() {
    final Entity home = ds.newEntity("Household");
    ds.addRootEntity(home);
    addPerson(home, "A");
    addPerson(home, "B");
    // The count includes home itself: home plus two persons gives 3; deleteWithCount returns the
    // same count and removes home.
    assertEquals(3, DatastoreUtil.countDescendants(home));
    assertEquals(3, DatastoreUtil.deleteWithCount(home));
    assertNull(ds.readEntity(home.getUniqueID()));
  }

  @Test
  public void longEntityIsStoredInSegments() throws Exception {
    final Entity home = ds.newEntity("Household");
    // The 9003-character name is long enough to be held in more than one segment.
    final String name = "x".repeat(9000) + "end";
    home.setAttribute("name", name);
    ds.addRootEntity(home);
    // Unloading makes the reopened datastore read the record back from storage.
    DatastoreFactory.newInstance().unloadDatastore("Household");
    final Datastore reopened =
      DatastoreFactory.newInstance().openDatastore("Household");
    final Entity read = reopened.readEntity(home.getUniqueID());
    assertEquals(name, read.getAttribute("name"));
    read.setAttribute("name", "short");
    // Updating to a short value over the long record must still read back as "short".
    read.update();
    assertEquals("short",
      reopened.readEntity(home.getUniqueID()).getAttribute("name"));
  }

  @Test
  public void generatedIdsAndChildrenWithoutAutoId() {
    final Entity home = ds.newEntity("Household");
    ds.addRootEntity(home);
    // The generated Person's personID equals its unique ID.
    final Entity p = DatastoreUtility.newEntityIDGenerated(ds, "Person");
    assertEquals(p.getUniqueID(),
      ((Long) p.getTypedAttribute("personID")).longValue());
    // addChildEntityNoAutoID stores the child under home without assigning a new ID.
    DatastoreUtility.addChildEntityNoAutoID(home, p);
    assertEquals(p, ds.readEntity(p.getUniqueID()));
    assertEquals(home, p.getParentEntity());
    try {
      // A Person made by newEntity, with no generated ID, is rejected, and the message names
      // Person.
      DatastoreUtility.addChildEntityNoAutoID(home, ds.newEntity(person));
      fail();
    } catch (final DatastoreRuntimeException e) {
      assertTrue(e.getMessage().contains("Person"));
    }
  }

  /**
   * Callers add home as a root before calling this, so the new Person is stored under it.
   */
  private Entity addPerson(final Entity home, final String name) {
    final Entity p = ds.newEntity(person);
    p.setAttribute("name", name);
    home.addChildEntity(p);
    return p;
  }
}
