package norvora.datastore.impl.impl;

import norvora.datastore.impl.DatastoreRuntimeException;
import norvora.datastore.impl.NoSuchSchemaException;
import norvora.datastore.message.DATASTORE;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Command-line entry point and API for loading XSD schema documents into the datastore.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public class ImportSchemaDocument {

  public static void main(final String[] arg) throws IOException {
    // Expects exactly four arguments: input file, logical name, display name and type.
    if (arg.length != 4) {
      throw new DatastoreRuntimeException(DATASTORE.RUN_IMPORT_WRONGARGS);
    }

    final String inputFileName = arg[0];
    final String logicalName = arg[1];
    final String displayName = arg[2];
    final String type = arg[3];
    // The stream is closed by readDocumentFromStream once it has been read.
    final InputStream schema = new FileInputStream(inputFileName);
    new ImportSchemaDocument().importSchema(
      schema,
      logicalName,
      displayName,
      type);
  }

  /**
   * Imports a schema given only a logical name.
   *
   * @deprecated
   */
  @Deprecated
  public void importSchema(final InputStream schema, final String logicalName)
    throws IOException {
    // The component type defaults to an empty string.
    importSchema(schema, logicalName, "");
  }

  /**
   * Imports a schema using the logical name as display name.
   *
   * @deprecated
   */
  @Deprecated
  public void importSchema(final InputStream schema,
    final String logicalName,
    final String type) throws IOException {
    // The logical name doubles as the display name.
    importSchema(schema, logicalName, logicalName, type);
  }

  public void importSchema(final InputStream schema,
    final String logicalName,
    final String displayName,
    final String type) throws IOException {
    // This inserts without checking whether the schema exists. Use importOrUpdateSchema to replace
    // an existing one.
    final SchemaDocumentImpl schemaDoc = readDocumentFromStream(
      schema,
      logicalName,
      displayName,
      type);

    schemaDoc.insert();
  }

  /**
   * Imports or updates a schema given only a logical name.
   *
   * @deprecated
   * @param schema schema file as input stream
   * @param logicalName name to import the schema as
   * @throws IOException if the file cannot be read
   */
  @Deprecated
  public void importOrUpdateSchema(
    final InputStream schema,
    final String logicalName) throws IOException {
    importOrUpdateSchema(schema, logicalName, "");
  }

  /**
   * Imports or updates a schema using the logical name as display name.
   *
   * @deprecated
   * @param schema schema file as input stream
   * @param logicalName name to import the schema as
   * @param type the component type of the schema
   * @throws IOException if the file cannot be read
   */
  @Deprecated
  public void importOrUpdateSchema(
    final InputStream schema,
    final String logicalName,
    final String type) throws IOException {
    importOrUpdateSchema(schema, logicalName, logicalName, type);
  }

  /**
   * Creates a new schema or overwrites an existing schema.
   *
   *
   * @param schema input stream of XML schema XSD file
   * @param logicalName identifier for this schema as persisted into the db
   * @param displayName of the schema in local users locale
   * @param type of component that owns this schema
   * @throws IOException if the stream cannot be read
   */
  public void importOrUpdateSchema(
    final InputStream schema,
    final String logicalName,
    final String displayName,
    final String type) throws IOException {
    final SchemaDocumentImpl schemaDocumentImpl = readDocumentFromStream(
      schema,
      logicalName,
      displayName,
      type);

    try {
      // read serves only as an existence probe. NoSuchSchemaException means the schema is absent,
      // so it is inserted instead. The stream is fully read before the probe, so it is consumed
      // and closed either way.
      SchemaDocumentAdapter.read(logicalName);
      SchemaDocumentAdapter.overwrite(schemaDocumentImpl);
    } catch (NoSuchSchemaException e) {
      SchemaDocumentAdapter.insert(schemaDocumentImpl);
    }
  }

  /**
   * Creates a new blank XSD schema given only a logical name.
   *
   * @deprecated
   */
  @Deprecated
  public void newSchemaDocument(final String schemaName) {
    newSchemaDocument(schemaName, "");
  }

  /**
   * Creates a new blank XSD schema using the logical name as display name.
   *
   * @deprecated
   */
  @Deprecated
  public void newSchemaDocument(final String schemaName,
    final String schemaType) {
    newSchemaDocument(schemaName, schemaName, schemaType);
  }

  /**
   * Creates a new blank XSD schema
   *
   * @param schemaName logical name of the schema in the database
   * @param displayName of the schema
   * @param schemaType the component type of the schema
   */
  public void newSchemaDocument(final String schemaName,
    final String displayName,
    final String schemaType) {
    // The content is the empty XSD skeleton from createBlankDocumentString.
    final String schemaContent = createBlankDocumentString();
    final SchemaDocumentImpl doc =
      new SchemaDocumentImpl(
        schemaName,
        displayName,
        schemaType,
        schemaContent);
    doc.insert();
  }

  /**
   * Overwrites an existing XSD schema given only a logical name.
   *
   * @deprecated
   */
  @Deprecated
  public void overwriteSchemaDocument(final String schemaName)
    throws NoSuchSchemaException {
    overwriteSchemaDocument(schemaName, "");
  }

  /**
   * Overwrites an existing XSD schema using the logical name as display name.
   *
   * @param schemaName of the DB
   * @param schemaType the component type of the schema
   *
   * @deprecated
   * @throws NoSuchSchemaException if the schema does not exist
   */
  @Deprecated
  public void overwriteSchemaDocument(final String schemaName,
    final String schemaType) throws NoSuchSchemaException {
    overwriteSchemaDocument(schemaName, schemaName, schemaType);
  }

  /**
   * Overwrites an existing XSD schema.
   *
   * @param schemaName of the DB
   * @param displayName of the schema
   * @param schemaType the component type of the schema
   *
   * @throws NoSuchSchemaException if the schema does not exist
   */
  public void overwriteSchemaDocument(final String schemaName,
    final String displayName,
    final String schemaType) throws NoSuchSchemaException {
    final String schemaContent = createBlankDocumentString();

    final SchemaDocumentImpl doc = new SchemaDocumentImpl(
      schemaName,
      displayName,
      schemaType,
      schemaContent);
    // This throws NoSuchSchemaException when no schema with this name exists, as declared.
    doc.overwrite();
  }

  /**
   * Builds an empty XSD that declares the xs and D prefixes and imports the base domains namespace
   * without a schemaLocation.
   */
  private String createBlankDocumentString() {
    String blankSchemaContent = "";
    blankSchemaContent += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    blankSchemaContent += "<xs:schema ";
    blankSchemaContent += "xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" ";
    blankSchemaContent += " xmlns:D=\"http://www.curamsoftware.com/BaseDomains\" ";
    blankSchemaContent += " elementFormDefault=\"qualified\">";
    blankSchemaContent += "  <xs:import namespace=\"http://www.curamsoftware.com/BaseDomains\"/>";
    blankSchemaContent += "</xs:schema>";
    return blankSchemaContent;
  }

  private SchemaDocumentImpl readDocumentFromStream(
    final InputStream schema,
    final String logicalName,
    final String displayName,
    final String type) throws IOException {
    // The input is decoded as UTF-8 regardless of any encoding in the XML declaration.
    final InputStreamReader isr = new InputStreamReader(schema, "UTF-8");
    final StringBuilder sb = new StringBuilder();
    try {
      // read returns -1 at end of stream and one char per call otherwise.
      for (int ch = isr.read(); ch != -1; ch = isr.read()) {
        sb.append((char) ch);
      }
    } finally {
      // Closing the reader also closes the caller's stream, so callers cannot reuse it.
      isr.close();
    }
    return new SchemaDocumentImpl(logicalName, displayName, type, sb
      .toString());
  }
}
