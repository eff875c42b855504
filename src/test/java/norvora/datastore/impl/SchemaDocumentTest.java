/*
 * Exercises how schema documents are stored and opened through DatastoreFactory and
 * SchemaDocumentAdapter: creating a blank schema, overwriting one, importing one through the
 * ImportSchemaDocument command entry point, and caching of opened datastores. Each test uses its
 * own schema names, so the tests don't collide in the shared store. openDatastore keeps handing
 * back the cached datastore until it is unloaded, so any test that changes a schema's text must
 * unload before it can see new entity types.
 */
package norvora.datastore.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import norvora.datastore.DatastoreTestSupport;
import norvora.datastore.impl.impl.ImportSchemaDocument;
import norvora.datastore.impl.impl.SchemaDocumentAdapter;
import norvora.datastore.message.DATASTORE;

import org.junit.Test;

/**
 * Blank, overwritten and imported schemas, and the datastore cache.
 */
public class SchemaDocumentTest extends DatastoreTestSupport {

  /**
   * JUnit builds a fresh test instance per method, so each test gets its own factory object.
   */
  private final DatastoreFactory factory = DatastoreFactory.newInstance();

  @Test
  public void blankSchemaIsStoredOnceAndOpens() throws Exception {
    factory.newSchemaDocument("Blank1", "Blank one", "RULESET");
    final String xml = SchemaDocumentAdapter.read("Blank1").getSchemaXML();
    // Even a blank schema's text imports the base-domains namespace that DatastoreTestSupport
    // supplies as kBaseDomains.
    assertTrue(xml.contains("<xs:import namespace=\"" + kBaseDomains + "\"/>"));
    assertEquals("Blank one",
      SchemaDocumentAdapter.read("Blank1").getDisplayName());
    // The blank schema defines no entities, so looking up Person gives null rather than an
    // exception.
    assertNull(factory.openDatastore("Blank1").getEntityType("Person"));
    try {
      // The one-argument overload also refuses a name that already exists, and the message names
      // the schema.
      factory.newSchemaDocument("Blank1");
      fail();
    } catch (final DatastoreRuntimeException e) {
      assertTrue(e.getAppException().equals(DATASTORE.RUN_DUPLICATE_SCHEMA));
      assertEquals("A schema named Blank1 already exists.", e.getMessage());
    }
  }

  @Test
  public void overwriteReplacesTextAndMissingNameFails() throws Exception {
    importText(kPersonSchema, "Overwritten");
    assertNotNull(factory.openDatastore("Overwritten").getEntityType("Person"));
    factory.overwriteSchemaDocument("Overwritten", "Now blank", "RULESET");
    factory.unloadDatastore("Overwritten");
    assertNull(factory.openDatastore("Overwritten").getEntityType("Person"));
    assertEquals("Now blank",
      SchemaDocumentAdapter.read("Overwritten").getDisplayName());
    try {
      // Overwriting needs an existing name and reports a missing one with NoSuchSchemaException,
      // not with the duplicate-style DatastoreRuntimeException.
      factory.overwriteSchemaDocument("NoSuchName");
      fail();
    } catch (final NoSuchSchemaException e) {
      assertTrue(e.getMessage().contains("NoSuchName"));
    }
  }

  @Test
  public void importCommandStoresTheFile() throws Exception {
    final File xsd = File.createTempFile("person", ".xsd");
    Files.writeString(xsd.toPath(), kPersonSchema);
    // Arguments are file path, schema name, display name and schema type.
    ImportSchemaDocument.main(new String[] {xsd.getPath(), "Imported",
      "Imported people", "RULESET" });
    assertEquals("RULESET", SchemaDocumentAdapter.read("Imported")
      .getSchemaType());
    assertNotNull(factory.openDatastore("Imported").getEntityType("Person"));
    try {
      // The two-argument form is rejected outright as wrong arguments.
      ImportSchemaDocument.main(new String[] {xsd.getPath(), "Imported" });
      fail();
    } catch (final DatastoreRuntimeException e) {
      assertTrue(e.getAppException().equals(DATASTORE.RUN_IMPORT_WRONGARGS));
    }
  }

  @Test
  public void unloadingShowsChangedSchema() throws Exception {
    factory.newSchemaDocument("Cached", "Cached", "RULESET");
    assertNull(factory.openDatastore("Cached").getEntityType("Person"));
    // Opening a datastore puts it in the cache under the schema name.
    assertTrue(factory.datastoreExistsInCache("Cached"));
    importText(kPersonSchema, "Cached");
    // Still null although the stored text now has Person, because the cached datastore is
    // returned.
    assertNull(factory.openDatastore("Cached").getEntityType("Person"));
    // Drops every cached datastore, so the next open reads the stored text again.
    factory.unloadDatastores();
    assertFalse(factory.datastoreExistsInCache("Cached"));
    assertNotNull(factory.openDatastore("Cached").getEntityType("Person"));
  }

  /** A one-entity schema. */
  public static final String kPersonSchema = "<?xml version=\"1.0\"?>"
    + "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\""
    + " xmlns:D=\"" + kBaseDomains + "\">"
    + "<xs:import namespace=\"" + kBaseDomains + "\"/>"
    + "<xs:element name=\"Person\"><xs:complexType>"
    + "<xs:attribute name=\"name\" type=\"D:SVR_STRING\"/>"
    + "</xs:complexType></xs:element></xs:schema>";
}
