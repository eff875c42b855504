package norvora.datastore;

import java.io.IOException;
import java.io.InputStream;

import norvora.datastore.impl.DatastoreFactory;
import norvora.datastore.impl.impl.ImportSchemaDocument;

import org.junit.BeforeClass;

/**
 * Base of the tests: the in-memory database holds the base domains and the
 * test schemas, imported with the project's own import.
 */
public abstract class DatastoreTestSupport {

  /** The name under which the base domains are stored. */
  protected static final String kBaseDomains =
    "http://www.curamsoftware.com/BaseDomains";

  /**
   * Imports (or re-imports) the base domains and the test schemas.
   */
  @BeforeClass
  public static void importSchemas() throws IOException {
    // The base domains go in first, under the namespace name the test schemas import.
    importResource("/norvora/datastore/BaseDomains.xsd", kBaseDomains);
    importResource("/schemas/Types.xsd", "Types");
    importResource("/schemas/Household.xsd", "Household");
    // Drops every cached datastore, so tests never open one built from an earlier import of a
    // schema re-imported here.
    DatastoreFactory.newInstance().unloadDatastores();
  }

  /**
   * Imports a classpath resource, or overwrites the schema of that name.
   *
   * @param resource the XSD resource
   * @param schemaName the schema name
   */
  protected static void importResource(final String resource,
    final String schemaName) throws IOException {
    // The stream is closed by the try block even when the import throws.
    try (InputStream in = DatastoreTestSupport.class
      .getResourceAsStream(resource)) {
      // The schema name also serves as its display name, and every schema imported here gets the
      // type RULESET.
      new ImportSchemaDocument().importOrUpdateSchema(in, schemaName,
        schemaName, "RULESET");
    }
  }

  /**
   * Imports schema text under a name.
   *
   * @param xsd the schema text
   * @param schemaName the schema name
   */
  protected static void importText(final String xsd, final String schemaName)
    throws IOException {
    // The text is encoded as UTF-8 bytes, so non-ASCII characters in a schema survive the import.
    new ImportSchemaDocument().importOrUpdateSchema(
      new java.io.ByteArrayInputStream(xsd.getBytes("UTF-8")), schemaName,
      schemaName, "RULESET");
  }
}
