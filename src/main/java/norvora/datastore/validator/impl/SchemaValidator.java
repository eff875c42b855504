package norvora.datastore.validator.impl;

import static norvora.datastore.impl.DatastoreConstants.kSchemaFullValidation;

import norvora.datastore.impl.DatastoreRuntimeException;
import norvora.datastore.impl.DomainType;
import norvora.datastore.impl.EntityType;
import norvora.datastore.impl.NoSuchSchemaException;
import norvora.datastore.impl.impl.SchemaDocumentAdapter;
import norvora.datastore.impl.impl.SchemaDocumentImpl;
import norvora.datastore.message.DATASTORE;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.xerces.impl.xs.SchemaGrammar;
import org.apache.xerces.impl.xs.XMLSchemaLoader;
import org.apache.xerces.xni.grammars.Grammar;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.apache.xerces.xs.XSModel;

/**
 * The main class for the validator, which takes the name of a schema to test,
 * and then exposes the resulting Datastore metadata for domains and entities.
 * <p>Overview of implementation:</p><br/>
 *   <ul>
 *   <li>One XMLSchemaLoader class is used.  This is the grammar parser for all
 *   documents, and is set to <i>schema-full-checking</i> = <b>true</b>.</li>
 *   <li>One EntityResolver class is used.  This class handles the resolution
 *   of the main schema to test, and will also resolve any include and import
 *   statements encountered by the Xerces parser.</li>
 *   <li>One DomainValidator class is used, which is responsible for parsing
 *   the Xerces Schema Object Model (SOM), and creating our domain definitions
 *   in an organized map.</li>
 *   <li>One EntityValidator class is used, which is responsible for parsing
 *   the Xerces Schema Object Model (SOM), and creating our entity definitions
 *   in an organized map.  It uses the DomainValidator's domain definitions
 *   to resolve domain names when adding attributes to entity
 *   definitions.</li>
 *   </ul>
 */
public class SchemaValidator {

  /**
   * Each name the resolver was asked for is stored as both key and value; SchemaFormatter writes
   * the values as includes.
   */
  private Map<String, String> includeMap = new HashMap<String, String>();
  private String schemaName;
  private Map<String, EntityType> entityMap;
  private Map<String, DomainType> domainMap;
  private String domainXML;
  private String schemaXML;

  /**
   * Constructor
   *
   * @param schemaName The name of the schema to validate.
   *
   * @throws NoSuchSchemaException If the schema to validate does not exist.
   */
  public SchemaValidator(String schemaName) throws NoSuchSchemaException {

    this.schemaName = schemaName;

    try {
      // NoSuchSchemaException propagates as is, while I/O failures are wrapped in an unchecked
      // runtime exception.
      parseSchema();
    } catch (IOException e) {
      throw new DatastoreRuntimeException(DATASTORE.RUN_IOEXCEPTION, e);
    }
  }


  /*
   * Perform schema validation via Xerces.  This includes schema document
   * retrieval and resolution.
   */
  void parseSchema() throws IOException, NoSuchSchemaException {

    XMLSchemaLoader loader = new XMLSchemaLoader();
    // Full checking makes Xerces enforce the stricter schema constraints before the model is
    // walked.
    loader.setFeature(
      kSchemaFullValidation, true);

    EntityResolver resolver = new EntityResolver() {

      /*
       * Our custom resolver, capable of resolving schema data references.
       */
      @Override
      public Reader getReader(String inputName) throws IOException {

        // The name is recorded before reading, so a document that then fails to load is still
        // listed.
        includeMap.put(inputName, inputName);

        Reader xmlReader;

        // The all-domains schema is generated in memory instead of being read as a stored
        // document.
        if (inputName.equals(ValidationConstants.kAllDomainsSchemaName)) {
          AllDomainsSchemaCreator creator = new AllDomainsSchemaCreator();
          xmlReader = new StringReader(creator.getAllDomainsSchema());
        } else {
          try {
            SchemaDocumentImpl schemaDocument = SchemaDocumentAdapter.read(
              inputName);
            xmlReader = new StringReader(schemaDocument.getSchemaXML());
          } catch (NoSuchSchemaException e) {
            // getReader may only throw IOException, so a missing included schema is turned into
            // one and surfaces through the Xerces load.
            throw new IOException(e.toString());
          }
        }

        return xmlReader;
      }
    };

    loader.setEntityResolver(resolver);
    // The same resolver also receives Xerces errors and warnings.
    loader.setErrorHandler(resolver);

    XMLInputSource initialInput = resolver.resolveEntity(schemaName);

    // A null source means the main schema could not be resolved, which is reported as a missing
    // schema.
    if (initialInput == null) {
      throw new NoSuchSchemaException(schemaName);
    }

    // This is the main call to Xerces to load up the schema
    Grammar grammar = loader.loadGrammar(initialInput);

    // The cast assumes the loader returns a SchemaGrammar, which holds for XMLSchemaLoader.
    XSModel model = ((SchemaGrammar) grammar).toXSModel();

    // Validate the remaining schema constructs and create our Datastore types
    validateSchema(model);
  }

  /*
   * Perform semantic validation on the schema to fully validate that domains
   * and entities are properly defined, and attributes are properly linked
   * against their parent entities.
   */
  void validateSchema(XSModel model) {

    // One namespace validator is shared, so domains and entities must all use a single namespace,
    // apart from the base domains.
    NamespaceValidator namespaceValidator = new NamespaceValidator();

    DomainValidator domainValidator = new DomainValidator(namespaceValidator);
    // Domains must be complete before entities are built, because each attribute looks up its
    // domain by name.
    domainValidator.validateDomains(model);

    EntityValidator entityValidator = new EntityValidator(
      domainValidator.getDomainMap(), namespaceValidator);
    entityMap = entityValidator.validateEntities(model);

    domainMap = domainValidator.getDomainMap();

    // serialize the domains
    domainXML = new DomainsFormatter(domainMap).getDomainXML();

    // serialize to schema string that includes all entities and domains used
    schemaXML = new SchemaFormatter(schemaName, includeMap, domainMap,
      entityMap).getSchemaXML();
  }

  /**
   * Get the resulting domain XML.
   *
   * @return The domain XML.
   */
  public String getDomainXML() {

    return domainXML;
  }

  /**
   * Get the resulting schema XML, including all entities and domains.
   *
   * @return The schema XML.
   */
  public String getSchemaXML() {

    return schemaXML;
  }

  /**
   * Get the result entity map, which is a map of names to entities.
   *
   * @return The entity map.
   */
  public Map<String, EntityType> getEntityMap() {

    return entityMap;
  }

  /**
   * Set the include map for the validation trace.
   *
   * @param includeMap The transformed include map.
   */
  public void setIncludeMap(Map<String, String> includeMap) {

    // The constructor has already parsed and serialized, so replacing the map afterward does not
    // change the schema XML.
    this.includeMap = includeMap;
  }

  /**
   * @return The include map that was collected for the trace.
   */
  public Map<String, String> getIncludeMap() {

    return includeMap;
  }
}
