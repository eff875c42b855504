/*
 * Exercises the datastore-schema transport modules, each taken from the Guice injector as a set
 * binding the way the platform looks them up. Class setup merges code table rows, imports BomTypes
 * with two code-table domains and BomMain, which only includes BomTypes, and gives BomMain an
 * English display name. The tests then export and re-insert BomMain, list dependents, provoke
 * missing-table and circular-include errors, and read information, security identifiers and the
 * pre-commit effect. The database keeps its state between tests, and some tests import further
 * schemas, so every schema name used here is distinct.
 */
package norvora.datastore.bom.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.inject.Key;
import com.google.inject.util.Types;

import java.io.StringWriter;
import java.sql.Statement;
import java.util.Base64;
import java.util.Set;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import norvora.datastore.DatastoreTestSupport;
import norvora.datastore.entity.struct.DatastoreSchemaKey;
import norvora.datastore.facade.fact.DatastoreSchemaFactory;
import norvora.datastore.impl.DatastoreFactory;
import norvora.datastore.util.impl.DatastoreSchemaTranslations;
import norvora.datastorebom.message.DATASTOREBOM;
import norvora.util.ctm.bom.DeleteBOM;
import norvora.util.ctm.bom.DependentBOM;
import norvora.util.ctm.bom.ExistenceBOM;
import norvora.util.ctm.bom.InformationalBOM;
import norvora.util.ctm.bom.PreCommitActionTypeBOM;
import norvora.util.ctm.bom.ReadAndUpsertBOM;
import norvora.util.ctm.bom.SecurityBOM;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.ctm.bom.businessobjectinformation.BusinessObjectInformation;
import norvora.util.dataaccess.Database;
import norvora.util.exception.AppException;
import norvora.util.persistence.GuiceWrapper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The configuration transport modules, each taken from the injector as the
 * platform takes it.
 */
public class BusinessObjectModulesTest extends DatastoreTestSupport {

  @BeforeClass
  public static void addSchemasAndCodeTables() throws Exception {
    try (Statement st = Database.getConnection().createStatement()) {
      // MERGE with KEY updates the row whose key column matches or else inserts it, so repeated
      // runs against the same database add no duplicate rows; Town is the only row whose second
      // column is filled, with Region.
      st.execute("MERGE INTO CodeTableHeader KEY (tableName) VALUES"
        + " ('Colour', ''), ('Region', ''), ('Town', 'Region')");
      // Region belongs to the Geography hierarchy, which is how BomMain later gets Geography as a
      // CodetableHierarchy dependent while Town gets no code table entry of its own.
      st.execute("MERGE INTO CodeTableHierarchy KEY (codetable) VALUES"
        + " ('Region', 'Geography')");
    }
    // BomTypes declares COLOUR bound to table Colour and TOWN bound to table Town, and includes
    // nothing.
    importText(schema("", domain("COLOUR", "Colour") + domain("TOWN", "Town")),
      "BomTypes");
    // BomMain has an empty body, so whatever its export and dependents hold beyond its own row
    // comes through the include of BomTypes.
    importText(schema("<xs:include schemaLocation=\"BomTypes\"/>", ""),
      "BomMain");
    // The informational name and the exported localizedText column are both checked against this
    // English display name.
    DatastoreSchemaTranslations.upsertDisplayName("BomMain", "en",
      "Main for transport");
  }

  /**
   * Puts the base-domains import first, then the include, then the body; for example schema("",
   * "") gives a schema holding only that import.
   */
  private static String schema(final String include, final String body) {
    return "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\""
      + " xmlns:D=\"" + kBaseDomains + "\"><xs:import namespace=\""
      + kBaseDomains + "\"/>" + include + body + "</xs:schema>";
  }

  /**
   * The code-table-name option is what ties the domain to a code table, so passing a table with no
   * CodeTableHeader row builds the failing case used later.
   */
  private static String domain(final String name, final String table) {
    return "<xs:simpleType name=\"" + name + "\"><xs:annotation><xs:appinfo>"
      + "<D:options><D:option name=\"code-table-name\">" + table
      + "</D:option></D:options></xs:appinfo></xs:annotation>"
      + "<xs:restriction base=\"D:CODETABLE_CODE\"/></xs:simpleType>";
  }

  /**
   * The module is read as the Set<T> multibinding, which needs the unchecked cast because Key.get
   * with a built Type is untyped; asserting a set size of one makes a second bound implementation
   * fail the test instead of being picked at random.
   */
  @SuppressWarnings("unchecked")
  private static <T> T bom(final Class<T> type) {
    final Set<T> boms = (Set<T>) GuiceWrapper.getInjector()
      .getInstance(Key.get(Types.setOf(type)));
    assertEquals(1, boms.size());
    return boms.iterator().next();
  }

  /**
   * Objects of this module are identified by the type "Datastore" plus the schema name as key.
   */
  private static BusinessObjectIdentifier id(final String name) {
    return BusinessObjectIdentifierFactoryImpl.get()
      .createBusinessObjectIdentifier("Datastore", name);
  }

  /**
   * An identity transform turns the DOM into text, so the assertions can search for exact element
   * strings.
   */
  private static String text(final Document doc) throws Exception {
    final StringWriter sw = new StringWriter();
    TransformerFactory.newInstance().newTransformer()
      .transform(new DOMSource(doc), new StreamResult(sw));
    return sw.toString();
  }

  @Test
  public void exportAndUpsertIntoEmptiedDatabase() throws Exception {
    final ReadAndUpsertBOM bom = bom(ReadAndUpsertBOM.class);
    final Document doc = bom.convertBusinessObjectContentToXML(id("BomMain"));
    final String xml = text(doc);
    // The export holds a row for BomMain and one for the BomTypes it includes.
    assertTrue(xml.contains("<Column name=\"schemaName\">BomMain</Column>"));
    assertTrue(xml.contains("<Column name=\"schemaName\">BomTypes</Column>"));
    // Schema text travels Base64-encoded, so the expected value is BomTypes' stored text read
    // through the facade and then encoded.
    assertTrue(xml.contains(Base64.getEncoder().encodeToString(
      DatastoreSchemaFactory.newInstance().viewSchema(key("BomTypes"))
        .schemaText.getBytes("UTF-8"))));
    assertTrue(xml.contains(
      "<Column name=\"localizedText\">Main for transport</Column>"));
    // Dependents are written key first, then type; Colour is a code table, Geography a hierarchy.
    assertTrue(xml.contains("<DependentBusinessObjectKey>Colour"
      + "</DependentBusinessObjectKey><DependentBusinessObjectType>Codetable"));
    assertTrue(xml.contains("<DependentBusinessObjectKey>Geography"));

    // BomTypes is deleted as well, so TOWN appearing in BomMain's domains at the end depends on
    // what the upsert wrote back from the exported document.
    final DeleteBOM delete = bom(DeleteBOM.class);
    delete.delete(id("BomMain"), doc);
    delete.delete(id("BomTypes"), doc);
    final ExistenceBOM existence = bom(ExistenceBOM.class);
    assertFalse(existence.isBusinessObjectExist(id("BomMain"), doc));

    // The upsert restores the display name along with the schema, as the next assertion checks.
    bom.upsert(id("BomMain"), doc);
    assertTrue(existence.isBusinessObjectExist(id("BomMain"), doc));
    assertEquals("Main for transport", DatastoreSchemaFactory.newInstance()
      .viewSchemaDetails(key("BomMain")).schemaDisplayName);
    assertTrue(DatastoreFactory.newInstance().openDatastore("BomMain")
      .getDomainXML().contains("TOWN"));
  }

  @Test
  public void unknownSchemaCannotBeDeleted() throws Exception {
    try {
      // The document is null here; the failure expected comes from the unknown name alone, and
      // equals against the catalogue entry checks which message was raised.
      bom(DeleteBOM.class).delete(id("NoSuchBomSchema"), null);
      fail();
    } catch (final AppException e) {
      assertTrue(e.equals(DATASTOREBOM.ERR_BOM_NO_SUCH_SCHEMA));
    }
  }

  @Test
  public void dependentsAreCodeTablesAndHierarchies() throws Exception {
    // Town is not listed as a code table; only Colour and the Geography hierarchy appear.
    assertEquals(Set.of(BusinessObjectIdentifierFactoryImpl.get()
      .createBusinessObjectIdentifier("Codetable", "Colour"),
      BusinessObjectIdentifierFactoryImpl.get()
        .createBusinessObjectIdentifier("CodetableHierarchy", "Geography")),
      bom(DependentBOM.class).getDependentBusinessObjectIdentifiers(
        id("BomMain")));
    // BomDiamond reaches BomTypes three ways, directly and through BomMain and BomOther; a count
    // of two shows each dependent is gathered once, and that a shared include is not taken for a
    // cycle.
    importText(schema("<xs:include schemaLocation=\"BomTypes\"/>", ""),
      "BomOther");
    importText(schema("<xs:include schemaLocation=\"BomMain\"/>"
      + "<xs:include schemaLocation=\"BomOther\"/>"
      + "<xs:include schemaLocation=\"BomTypes\"/>", ""), "BomDiamond");
    assertEquals(2, bom(DependentBOM.class)
      .getDependentBusinessObjectIdentifiers(id("BomDiamond")).size());
  }

  @Test
  public void undefinedCodeTableAndCircularIncludesFail() throws Exception {
    // NoSuchTable has no header row, so the dependents lookup fails and the message names the
    // table.
    importText(schema("", domain("MISSING", "NoSuchTable")), "BomBadCode");
    try {
      bom(DependentBOM.class).getDependentBusinessObjectIdentifiers(
        id("BomBadCode"));
      fail();
    } catch (final AppException e) {
      assertTrue(e.equals(DATASTOREBOM.ERR_BOM_CODETABLE_NOT_FOUND));
      assertTrue(e.getMessage().contains("NoSuchTable"));
    }
    // A schema that includes itself is rejected as circular when exported.
    importText(schema("<xs:include schemaLocation=\"BomSelf\"/>", ""),
      "BomSelf");
    try {
      bom(ReadAndUpsertBOM.class)
        .convertBusinessObjectContentToXML(id("BomSelf"));
      fail();
    } catch (final AppException e) {
      assertTrue(e.equals(DATASTOREBOM.ERR_BOM_CIRCULAR_REFS));
    }
    // BomCycleA imports while BomCycleB does not yet exist, so includes are only followed when the
    // modules read them; the two-step cycle is then caught on the dependents lookup.
    importText(schema("<xs:include schemaLocation=\"BomCycleB\"/>", ""),
      "BomCycleA");
    importText(schema("<xs:include schemaLocation=\"BomCycleA\"/>", ""),
      "BomCycleB");
    try {
      bom(DependentBOM.class).getDependentBusinessObjectIdentifiers(
        id("BomCycleA"));
      fail();
    } catch (final AppException e) {
      assertTrue(e.equals(DATASTOREBOM.ERR_BOM_CIRCULAR_REFS));
    }
  }

  @Test
  public void informationSecurityAndPreCommit() throws Exception {
    final InformationalBOM info = bom(InformationalBOM.class);
    // The informational name is the schema's display name.
    assertEquals("Main for transport",
      info.getBusinessObjectInformation(id("BomMain")).getInformationalName());
    // The full listing contains the included schema BomTypes as well.
    assertTrue(info.getAllBusinessObjectInformation().stream()
      .map(BusinessObjectInformation::getIdentifier).toList()
      .contains(id("BomTypes")));
    final SecurityBOM security = bom(SecurityBOM.class);
    assertTrue(security.getReadSecurityIdentifier()
      .contains("DatastoreSchema.viewSchema"));
    // Write access needs exactly the remove and create rights.
    assertEquals(Set.of("DatastoreSchema.removeSchema",
      "DatastoreSchema.createSchema"), security.getWriteSecurityIdentifier());

    // Opening BomTypes puts it in the datastore cache; preCommit with an empty set of changed
    // objects still removes it from there.
    DatastoreFactory.newInstance().openDatastore("BomTypes");
    bom(PreCommitActionTypeBOM.class).preCommit(Set.of());
    assertFalse(DatastoreFactory.newInstance().datastoreExistsInCache("BomTypes"));
  }

  /**
   * Builds the facade key that holds only the schema name.
   */
  private static DatastoreSchemaKey key(final String name) {
    final DatastoreSchemaKey key = new DatastoreSchemaKey();
    key.schemaName = name;
    return key;
  }
}
