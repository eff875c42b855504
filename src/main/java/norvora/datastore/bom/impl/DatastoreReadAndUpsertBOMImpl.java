package norvora.datastore.bom.impl;

import static norvora.datastore.external.impl.DatastoreBOMConstants.kBusinessObjectType;
import static norvora.datastore.external.impl.DatastoreBOMConstants.kOffset;

import com.google.inject.Singleton;

import norvora.datastore.entity.struct.DatastoreSchemaDtls;
import norvora.datastore.entity.struct.DatastoreSchemaKey;
import norvora.datastore.entity.struct.DatastoreSchemaTranslationDtls;
import norvora.datastore.entity.struct.DatastoreSchemaTranslationKey;
import norvora.datastore.facade.fact.DatastoreSchemaFactory;
import norvora.datastore.facade.intf.DatastoreSchema;
import norvora.datastore.facade.struct.DatastoreSchemaDetails;
import norvora.datastore.util.impl.DatastoreSchemaTranslations;
import norvora.datastorebom.message.DATASTOREBOM;
import norvora.util.ctm.bom.BusinessObjectHelper;
import norvora.util.ctm.bom.BusinessObjectModuleImpl;
import norvora.util.ctm.bom.ReadAndUpsertBOM;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.transaction.TransactionInfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The read and upsert business object module for the DatastoreSchema business
 * object. <br>
 * The datastore business object consists of two business entities -
 * DatastoreSchema and DatastoreSchemaTranslation. Translations of the
 * datastore display names are included when the Datastore business object
 * is decomposed. <br>
 * While decomposing a businessobject content into XML, the following steps
 * are carried out:<br>
 * 1. create an XML document from the data stored in the database. <br>
 * 2. check and get if there are any translations for the displayName. <br>
 * 3. Include the schemas referenced through 'includes' so that they can be
 * recomposed along with the full BO. <br>
 * 4. Check for the codetable and hierarchy dependencies in the datastore
 * definition. <br>
 */
@Singleton
public class DatastoreReadAndUpsertBOMImpl extends
  BusinessObjectModuleImpl implements ReadAndUpsertBOM {

  /**
   * Datastore Schema entity name.
   */

  private static final String kDatastoreSchemaEntityName =
    "DatastoreSchema";

  /**
   * Datastore schema translation entity name.
   */
  private static final String kDatastoreSchemaTranslationEntityName =
    "DatastoreSchemaTranslation";

  /**
   * Datastore schema translation interface class name.
   */
  private static final String kDatastoreSchemaTranslationInterfaceClassName =
    "norvora.datastore.entity.struct.DatastoreSchemaTranslation";

  /**
   * Datastore schema interface class name.
   */
  private static final String kDatastoreSchemaQualifiedClassName =
    "norvora.datastore.entity.intf.DatastoreSchema";

  /**
   * The tag used to identify the dependent business objects.
   */
  private static final String kDependentBusinessObject =
    "DependentBusinessObject";

  /**
   * Key for the dependent business objects.
   */
  private static final String kDependentBusinessObjectKey =
    "DependentBusinessObjectKey";

  /**
   * Datastore Schema entity key.
   */
  private final DatastoreSchemaKey kDatastoreSchemaKey =
    new DatastoreSchemaKey();

  /**
   * Datastore schema translation entity key.
   */
  private final DatastoreSchemaTranslationKey kDatastoreSchemaTranslationKey =
    new DatastoreSchemaTranslationKey();

  public DatastoreReadAndUpsertBOMImpl() {
    super(BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectType(
      kBusinessObjectType,
      DATASTOREBOM.INFORMATIONAL_NAME
      .getMessageText(TransactionInfo.getProgramLocale())),
      kOffset);
  }

  /**
   * If no document builder can be configured, this returns null rather than throwing. If the keyed
   * schema no longer exists, it throws ERR_BOM_NO_SUCH_SCHEMA.
   */
  @Override
  public Document convertBusinessObjectContentToXML(
    BusinessObjectIdentifier boIdentifier) throws AppException,
    InformationalException {
    Document boDocument;

    try {
      final DocumentBuilderFactory documentBuilderFactory =
        DocumentBuilderFactory.newInstance();
      final DocumentBuilder documentBuilder =
        documentBuilderFactory.newDocumentBuilder();
      boDocument = documentBuilder.newDocument();
    }
    catch (ParserConfigurationException p) {
      boDocument = null;
      return boDocument;
    }

    // Get the datastore we intend to decompose
    // First confirm it still exists
    DatastoreSchema datastoreSchema = DatastoreSchemaFactory.newInstance();
    DatastoreSchemaKey key = new DatastoreSchemaKey();
    key.schemaName = boIdentifier.getBusinessObjectKey().get();

    if (!datastoreSchema.schemaExists(key).schemaExists) {
      throw new AppException(DATASTOREBOM.ERR_BOM_NO_SUCH_SCHEMA).arg(
        key.schemaName);
    }

    // Create xml for Datastore
    DatastoreSchemaDtls details = datastoreSchema.viewSchema(key);

    // Build up a list of dependent datastores starting with the one
    // we are decomposing or upserting
    // Necessary because of any 'includes'
    List<DatastoreSchemaDtls> listOfSchemaDtls =
      new ArrayList<DatastoreSchemaDtls>();
    // The requested schema is always first, and the schemas it includes follow it. Both the entity
    // XML and the dependency scan walk this whole list.
    listOfSchemaDtls.add(details);

    listOfSchemaDtls.addAll(DatastoreBOMHelper.getIncludesDtls(
      details.schemaName, details.schemaText, new ArrayList<String>()));

    // Define the element for the body header
    Element boBodyHeader = boDocument.createElement("BusinessObjectBody");

    DatastoreBusinessObjectHelper datastoreBOHelper =
      new DatastoreBusinessObjectHelper();

    BusinessObjectHelper businessObjectHelperObj =
      new BusinessObjectHelper();

    boBodyHeader.appendChild(datastoreBOHelper.constructDatastoreSchemaEntityXML(
      listOfSchemaDtls, kDatastoreSchemaEntityName,
      kDatastoreSchemaQualifiedClassName, boDocument));

    // Get any translations for the datastore and all its includes
    List<DatastoreSchemaTranslationDtls> translations =
      new ArrayList<DatastoreSchemaTranslationDtls>();

    for (DatastoreSchemaDtls nextSchema : listOfSchemaDtls) {

      // Translations are collected for every schema in the list, not only the requested one, so
      // included schemas keep their localized display names when recomposed.
      translations.addAll(DatastoreSchemaTranslations.getTranslations(nextSchema.schemaName));
    }

    // Render translations for all datastore schemas
    if (translations.size() != 0) {
      // The translation entity element is added only when at least one translation exists. The
      // dependency header, by contrast, is always added even when it is empty.
      boBodyHeader.appendChild(businessObjectHelperObj.constructEntityXML(
        translations, kDatastoreSchemaTranslationEntityName,
        kDatastoreSchemaTranslationInterfaceClassName, boDocument));
    }
    // Define the Dependency Header for the XML.
    Element boDependencyHeader =
      boDocument.createElement("BusinessObjectDependencyHeader");

    // Add any dependencies required for decomposition
    // to boDependencyHeader
    addCodetableDependencies(boDependencyHeader, listOfSchemaDtls);

    // Append the dependency header to the list.
    List<Element> boDependencyHeaderList = new ArrayList<Element>();
    boDependencyHeaderList.add(boDependencyHeader);

    BusinessObjectHelper boHelper = new BusinessObjectHelper();

    // Construct the business object XML.
    boDocument =
      boHelper.constructBusinessObjectXML(boDocument, boIdentifier,
        boDependencyHeaderList, null, boBodyHeader);

    return boDocument;
  }

  /**
   * Adds the code table and code table hierarchy dependencies of the given
   * schemas to the dependency header.
   *
   * @param boDependencyHeader
   *          the dependency header document.
   * @param listOfSchemaDtls
   *          the list of datastore schema details.
   * @throws AppException
   *           AppException thrown.
   * @throws InformationalException
   *           Informational exception thrown.
   */
  private void addCodetableDependencies(Element boDependencyHeader,
    List<DatastoreSchemaDtls> listOfSchemaDtls) throws AppException,
    InformationalException {
    // If a top-level or included datastore includes a codetable, we will add the
    // codetable as a dependency
    List<String> allCodetables = new ArrayList<String>();
    // Lists are used instead of sets so that each name appears once while keeping first-seen
    // order. For example, code table A used by two schemas, then B, yields [A, B].
    List<String> allHierarchies = new ArrayList<String>();

    // Iterate through list of datastore schema dtls to check for dependencies
    for (DatastoreSchemaDtls schemaDetails : listOfSchemaDtls) {

      List<String> codetables =
        DatastoreBOMHelper.getCodetableDependencies(
          schemaDetails.schemaName, schemaDetails.schemaText);

      for (String codetable : codetables) {

        // Determine weather this is a code table or hierarchy
        if (DatastoreBOMHelper.isInHierarchy(
          schemaDetails.schemaName, codetable)) {

          // A code table that belongs to a hierarchy is recorded as its hierarchy's dependency
          // instead of on its own, so it never appears in allCodetables.
          String hierarchy =
            DatastoreBOMHelper.getHierarchyName(schemaDetails.schemaName,
              codetable);

          if (!allHierarchies.contains(hierarchy)) {
            allHierarchies.add(hierarchy);
          }
        }
        // It must be a codetable
        else {
          if (!allCodetables.contains(codetable)) {
            allCodetables.add(codetable);
          }
        }
      }
    }
    // Add the dependencies in place
    Document document = boDependencyHeader.getOwnerDocument();

    // Add all the claimed dependencies to the output document
    for (String codetable : allCodetables) {

      // Create the dependent business object element.
      Element dependentBo =
        document.createElement(kDependentBusinessObject);

      // Add the dependent business object to the dependency header.
      boDependencyHeader.appendChild(dependentBo);

      // Each dependency is written as DependentBusinessObject holding a key child and then a type
      // child. All code tables are written before any hierarchies.
      Element dependentBoKey =
        document.createElement(kDependentBusinessObjectKey);

      dependentBo.appendChild(dependentBoKey);

      Element dependentBoType =
        document
        .createElement("DependentBusinessObjectType");

      dependentBo.appendChild(dependentBoType);

      dependentBoType
      .appendChild(document.createTextNode("Codetable"));

      dependentBoKey.appendChild(document.createTextNode(codetable));
    }

    // Add all the claimed dependencies to the output document
    for (String hierarchy : allHierarchies) {

      // Create the dependent business object element.
      Element dependentBo =
        document.createElement(kDependentBusinessObject);

      // Add the dependent business object to the dependency header.
      boDependencyHeader.appendChild(dependentBo);

      Element dependentBoKey =
        document.createElement(kDependentBusinessObjectKey);

      dependentBo.appendChild(dependentBoKey);

      Element dependentBoType =
        document
        .createElement("DependentBusinessObjectType");

      dependentBo.appendChild(dependentBoType);

      // Hierarchy dependencies use the type text CodetableHierarchy, as distinct from Codetable
      // above.
      dependentBoType.appendChild(document.createTextNode("CodetableHierarchy"));

      dependentBoKey.appendChild(document.createTextNode(hierarchy));
    }
  }

  /**
   * The helper calls back into setPrimaryKey and upsertEntity on this instance for each entity in
   * the document.
   */
  @Override
  public void upsert(BusinessObjectIdentifier boIdentifier, Document boDocument)
    throws AppException, InformationalException {
    // Get instance of helper class
    DatastoreBusinessObjectHelper boHelper =
      new DatastoreBusinessObjectHelper();

    // Upsert document using helper
    boHelper.upsertDocument(boDocument, this);
  }

  /**
   * To set the primary key of specified entity.
   * <p>
   * This method will be called when upserting the BO.
   *
   * @param key
   *          Object
   * @param value
   *          Object
   * @param entityName
   *          String
   */
  public void setPrimaryKey(Object key, Object value,
    String entityName) {

    // Entity names are matched ignoring case here. The DatastoreSchema key name is matched
    // case-sensitively and its value is not trimmed. Translation key names are matched ignoring
    // case and their values are trimmed. Unrecognised entities or key names are ignored.
    if (entityName.equalsIgnoreCase(kDatastoreSchemaEntityName)) {
      if (((String) key)
        .equals("schemaName")) {

        kDatastoreSchemaKey.schemaName = value.toString();
      }

    }
    else if (entityName
      .equalsIgnoreCase(kDatastoreSchemaTranslationEntityName)) {

      if (key.toString().equalsIgnoreCase(
        "schemaName")) {

        kDatastoreSchemaTranslationKey.schemaName =
          value.toString().trim();
      }
      else if (key.toString().equalsIgnoreCase(
        "locale")) {

        // The incoming key name "locale" fills the localeIdentifier field.
        kDatastoreSchemaTranslationKey.localeIdentifier =
          value.toString().trim();
      }
      else if (key.toString().equalsIgnoreCase(
        "type")) {

        kDatastoreSchemaTranslationKey.type = value.toString().trim();
      }
    }
    return;
  }

  @Override
  public void upsertEntity(String entityName, Object entityDtlsObj)
    throws AppException, InformationalException {
    // Entity names are matched case-sensitively here, and any other entity name is silently
    // ignored.
    if (entityName.equals(kDatastoreSchemaEntityName)) {

      // Up sert entity
      DatastoreSchemaDtls dtls = (DatastoreSchemaDtls) entityDtlsObj;
      DatastoreSchema datastoreSchema =
        DatastoreSchemaFactory.newInstance();

      DatastoreSchemaDetails details =
        new DatastoreSchemaDetails();
      details.schemaName = dtls.schemaName;
      details.schemaText = dtls.schemaText;
      details.schemaType = dtls.schemaType;
      DatastoreSchemaKey key = new DatastoreSchemaKey();
      // overwriteInd is true when the schema already exists, so createSchema replaces it instead
      // of creating a new one.
      key.schemaName = dtls.schemaName;
      // The schema may already exist
      details.overwriteInd = datastoreSchema.schemaExists(key).schemaExists;

      // Create or overwrite the datastore schema
      datastoreSchema.createSchema(details);
      // if the schema already existed there might be translations

      if (datastoreSchema.schemaExists(key).schemaExists) {

        // All translations for the schema are deleted after it is written. Translation entities
        // upserted afterwards repopulate them, so a translation upserted before its schema entity
        // would be removed here.
        DatastoreSchemaTranslations.deleteTranslations(dtls.schemaName);
      }
    }
    else if (entityName
      .equals(kDatastoreSchemaTranslationEntityName)) {

      // Up sert entity
      DatastoreSchemaTranslationDtls dtls =
        (DatastoreSchemaTranslationDtls) entityDtlsObj;

      // Only schemaName, localeIdentifier and localizedText are passed on. The translation's type
      // field is not used by this call.
      DatastoreSchemaTranslations.upsertDisplayName(dtls.schemaName, dtls.localeIdentifier,
        dtls.localizedText);
    }

  }
}
