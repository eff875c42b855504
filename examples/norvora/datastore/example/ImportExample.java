package norvora.datastore.example;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.parsers.DocumentBuilderFactory;

import norvora.datastore.entity.struct.DatastoreSchemaDetails;
import norvora.datastore.facade.fact.DatastoreSchemaFactory;
import norvora.datastore.facade.intf.DatastoreSchema;
import norvora.datastore.facade.struct.DatastoreSchemaDetailsImport;
import norvora.datastore.impl.Datastore;
import norvora.datastore.impl.DatastoreFactory;
import norvora.util.type.Blob;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Does what the platform's client does to upload a schema: imports an XSD
 * file through the DatastoreSchema facade, lists the schemas with their
 * display names, and opens the new datastore to show its entity types.
 */
public final class ImportExample {

  private ImportExample() {
  }

  /**
   * @param args the XSD file, the schema name and the display name
   */
  public static void main(final String[] args) throws Exception {
    if (args.length != 3) {
      System.err.println("Usage: ImportExample <file> <name> <displayName>");
      System.exit(2);
    }
    final DatastoreSchema facade = DatastoreSchemaFactory.newInstance();
    final DatastoreSchemaDetailsImport details =
      new DatastoreSchemaDetailsImport();
    details.schemaText = new Blob(Files.readAllBytes(Paths.get(args[0])));
    details.schemaName = args[1];
    details.schemaDisplayName = args[2];
    details.schemaType = "RULESET";
    details.overwriteInd = true;
    facade.importSchema(details);

    System.out.println("Schemas:");
    for (final DatastoreSchemaDetails schema : facade.listSchemas().dtls) {
      System.out.println("  " + schema.schemaName + " (" + schema.schemaType
        + "): " + schema.schemaDisplayName);
    }

    final Datastore datastore =
      DatastoreFactory.newInstance().openDatastore(args[1]);
    final NodeList entities = DocumentBuilderFactory.newInstance()
      .newDocumentBuilder()
      .parse(new InputSource(new java.io.StringReader(datastore.getSchemaXML())))
      .getElementsByTagName("entity");
    System.out.println("Entity types of " + args[1] + ":");
    for (int i = 0; i < entities.getLength(); i++) {
      System.out.println("  " + ((Element) entities.item(i)).getAttribute("name"));
    }
  }
}
