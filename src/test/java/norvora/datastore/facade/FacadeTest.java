/*
 * Checks the schema administration facades the client calls, on the database the base class fills.
 * importSchema always imports the person schema text, varying only the name, display name and
 * type, while other tests go through createSchema, createBlankSchema, listing and search, the
 * editor facade and the domain hierarchy. The database and the event list of RecordingEventsModule
 * outlive each test, so every test uses its own schema names and checks events with contains.
 */
package norvora.datastore.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import norvora.datastore.DatastoreTestSupport;
import norvora.datastore.entity.struct.DatastoreSchemaDetails;
import norvora.datastore.entity.struct.DatastoreSchemaKey;
import norvora.datastore.facade.fact.ClientDomainHierarchyFactory;
import norvora.datastore.facade.fact.DatastoreEditorFactory;
import norvora.datastore.facade.fact.DatastoreSchemaFactory;
import norvora.datastore.facade.intf.DatastoreEditor;
import norvora.datastore.facade.intf.DatastoreSchema;
import norvora.datastore.facade.struct.DatastoreSchemaDetailsImport;
import norvora.datastore.facade.struct.DatastoreSchemaSearchKey;
import norvora.datastore.facade.struct.DatastoreSchemaTranslationModifyKey;
import norvora.datastore.facade.struct.DatastoreSchemaType;
import norvora.datastore.facade.struct.ListSchemaDetails;
import norvora.datastore.util.impl.DatastoreSchemaTranslations;
import norvora.datastoreschema.message.DATASTORESCHEMA;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.type.Blob;

import org.junit.Test;

/**
 * The schema administration facades the platform's client calls.
 */
public class FacadeTest extends DatastoreTestSupport {

  /**
   * JUnit makes a new test instance per test method, so each test gets its own facade instance.
   */
  private final DatastoreSchema facade = DatastoreSchemaFactory.newInstance();

  private static DatastoreSchemaKey key(final String name) {
    final DatastoreSchemaKey key = new DatastoreSchemaKey();
    key.schemaName = name;
    return key;
  }

  private void importSchema(final String name, final String displayName,
    final String type) throws Exception {
    final DatastoreSchemaDetailsImport details =
      new DatastoreSchemaDetailsImport();
    details.schemaName = name;
    details.schemaDisplayName = displayName;
    details.schemaType = type;
    details.schemaText = new Blob(
      norvora.datastore.impl.SchemaDocumentTest.kPersonSchema
        .getBytes("UTF-8"));
    facade.importSchema(details);
  }

  private static List<String> names(final ListSchemaDetails list) {
    return list.dtls.stream().map(d -> d.schemaName).toList();
  }

  @Test
  public void importViewExportAndRemove() throws Exception {
    // The display name and type are read back, and the text is exported byte for byte as it was
    // imported.
    importSchema("FacadeImport", "Zebra schema", "FORM");
    assertEquals("Zebra schema",
      facade.viewSchemaDetails(key("FacadeImport")).schemaDisplayName);
    assertEquals("FORM", facade.viewSchema(key("FacadeImport")).schemaType);
    assertEquals(norvora.datastore.impl.SchemaDocumentTest.kPersonSchema,
      new String(facade.exportSchema(key("FacadeImport")).content.copyBytes(),
        "UTF-8"));
    assertTrue(facade.schemaExists(key("FacadeImport")).schemaExists);
    // The listener bound by RecordingEventsModule saw the import as a create event.
    assertTrue(RecordingEventsModule.kEvents.contains("create FacadeImport"));

    // Removing the schema also removes its English display-name translation.
    facade.removeSchema(key("FacadeImport"));
    assertFalse(facade.schemaExists(key("FacadeImport")).schemaExists);
    assertNull(DatastoreSchemaTranslations.getTranslatedDisplayName(
      "FacadeImport", "en"));
    assertTrue(RecordingEventsModule.kEvents.contains("remove FacadeImport"));
  }

  @Test
  public void displayNameRules() throws Exception {
    // Display names are compared ignoring case and surrounding spaces, so " shared NAME " clashes
    // with "Shared name".
    importSchema("Named1", "Shared name", "FORM");
    try {
      importSchema("Named2", " shared NAME ", "FORM");
      fail();
    } catch (final AppException e) {
      assertTrue(e.equals(
        DATASTORESCHEMA.ERR_XRV_SCHEMA_DISPLAY_NAME_ALREADY_EXISTS));
    }
    try {
      // Named2 is still free because the previous import failed; a display name of only spaces
      // counts as not given.
      importSchema("Named2", " ", "FORM");
      fail();
    } catch (final AppException e) {
      assertTrue(e.equals(
        DATASTORESCHEMA.ERR_XRV_SCHEMA_DISPLAY_NAME_MUST_BE_SPECIFIED));
    }
    // The display name is changed in place through the translation-modify key.
    final DatastoreSchemaTranslationModifyKey rename =
      new DatastoreSchemaTranslationModifyKey();
    rename.schemaName = "Named1";
    rename.schemaDisplayName = "Renamed";
    facade.editSchemaDisplayName(rename);
    assertEquals("Renamed",
      facade.viewSchemaDetails(key("Named1")).schemaDisplayName);
  }

  /**
   * A second createSchema with the same name raises ERR_XRV_SCHEMA_NAME_EXIST as an
   * InformationalException; with overwriteInd set it replaces the text. The text "<x/>" is stored
   * without being checked as a schema.
   */
  @Test
  public void createSchemaTwiceNeedsOverwrite() throws Exception {
    final norvora.datastore.facade.struct.DatastoreSchemaDetails details =
      new norvora.datastore.facade.struct.DatastoreSchemaDetails();
    details.schemaName = "Created";
    details.schemaText = "<x/>";
    details.schemaType = "FORM";
    facade.createSchema(details);
    try {
      facade.createSchema(details);
      fail();
    } catch (final InformationalException e) {
      assertEquals(DATASTORESCHEMA.ERR_XRV_SCHEMA_NAME_EXIST.getMessageText(),
        e.getMessage());
    }
    details.schemaText = "<y/>";
    details.overwriteInd = true;
    facade.createSchema(details);
    assertEquals("<y/>", facade.viewSchema(key("Created")).schemaText);
  }

  /**
   * A blank schema's text refers to the base domains; the same overwrite rule holds, and
   * overwriting also changes the type.
   */
  @Test
  public void blankSchemaNewAndOverwritten() throws Exception {
    final norvora.datastore.facade.struct.DatastoreSchemaDetails details =
      new norvora.datastore.facade.struct.DatastoreSchemaDetails();
    details.schemaName = "FacadeBlank";
    details.schemaDisplayName = "Facade blank";
    details.schemaType = "FORM";
    facade.createBlankSchema(details);
    assertTrue(facade.viewSchema(key("FacadeBlank")).schemaText
      .contains("BaseDomains"));
    try {
      facade.createBlankSchema(details);
      fail();
    } catch (final InformationalException e) {
      assertEquals(DATASTORESCHEMA.ERR_XRV_SCHEMA_NAME_EXIST.getMessageText(),
        e.getMessage());
    }
    details.overwriteInd = true;
    details.schemaType = "WIZARD";
    facade.createBlankSchema(details);
    assertEquals("WIZARD", facade.viewSchema(key("FacadeBlank")).schemaType);
  }

  @Test
  public void listingAndSearching() throws Exception {
    // Display names sort opposite to schema names: Apple list (ListB) against Banana list (ListA).
    importSchema("ListB", "Apple list", "LISTTYPEX");
    importSchema("ListA", "Banana list", "LISTTYPEY");
    final List<String> all = names(facade.listSchemas());
    // ListB before ListA shows listSchemas orders by display name, not schema name.
    assertTrue(all.indexOf("ListB") < all.indexOf("ListA"));
    final DatastoreSchemaType omit = new DatastoreSchemaType();
    omit.schemaType = "LISTTYPEX";
    assertFalse(names(facade.listSchemasOmitType(omit)).contains("ListB"));
    assertTrue(names(facade.listSchemasOmitType(omit)).contains("ListA"));
    // The omission list is a comma-separated system property; it is cleared in finally so later
    // tests see no omitted types.
    System.setProperty("schema.types.omission.list", "LISTTYPEY,OTHER");
    try {
      final List<String> shown = names(facade.listSchemasOmitConfigTypes());
      assertTrue(shown.contains("ListB"));
      assertFalse(shown.contains("ListA"));
    } finally {
      System.clearProperty("schema.types.omission.list");
    }

    final DatastoreSchemaSearchKey search = new DatastoreSchemaSearchKey();
    // Search matches case-insensitive substrings: "lista" finds ListA by name, "apple" finds ListB
    // by display name.
    search.schemaName = "lista";
    assertEquals(List.of("ListA"), names(facade.searchSchemas(search)));
    search.schemaName = "apple";
    assertEquals(List.of("ListB"), names(facade.searchSchemas(search)));
    // "list" matches both names, and type "typey" narrows to ListA.
    search.schemaName = "list";
    search.schemaType = "typey";
    assertEquals(List.of("ListA"), names(facade.searchSchemas(search)));
    // An empty name matches all; the type substring "LISTTYPE" keeps both, still in display-name
    // order.
    search.schemaName = "";
    search.schemaType = "LISTTYPE";
    assertEquals(List.of("ListB", "ListA"), names(facade.searchSchemas(search)));
    // With both fields empty the search returns exactly the full listing.
    search.schemaType = "";
    assertEquals(all, names(facade.searchSchemas(search)));
  }

  @Test
  public void editorCalls() throws Exception {
    final DatastoreEditor editor = DatastoreEditorFactory.newInstance();
    final norvora.datastore.facade.struct.DatastoreSchemaDetails details =
      new norvora.datastore.facade.struct.DatastoreSchemaDetails();
    details.schemaName = "Edited";
    details.schemaText =
      norvora.datastore.impl.SchemaDocumentTest.kPersonSchema;
    editor.createSchemaDocument(details);
    assertTrue(names(editor.listSchemas()).contains("Edited"));
    // viewSchema returns a converted form holding entity elements, while viewSchemaDocument
    // returns the stored XSD text unchanged.
    assertTrue(editor.viewSchema(key("Edited")).schemaText
      .contains("<entity name=\"Person\""));
    assertEquals(details.schemaText,
      editor.viewSchemaDocument(key("Edited")).schemaText);
    editor.removeSchemaDocument(key("Edited"));
    assertFalse(names(editor.listSchemas()).contains("Edited"));
  }

  @Test
  public void domainHierarchyHoldsAllDomains() throws Exception {
    // The hierarchy document is expected to hold GENDER and SVR_DATE among its domains.
    final String xml = ClientDomainHierarchyFactory.newInstance().get().document;
    assertTrue(xml.contains("GENDER"));
    assertTrue(xml.contains("SVR_DATE"));
  }
}
