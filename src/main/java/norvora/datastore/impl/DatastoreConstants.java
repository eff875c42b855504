package norvora.datastore.impl;

/**
 * Constants used in the datastore project.
 *
 */
public interface DatastoreConstants {
  
  /** Property name for the list of schema types to omit. */
  public static final String kSchemaTypesOmissionList = "schema.types.omission.list";

  /** The name of the Datastore cache */
  public static final String kDatastoreCacheName = "norvora.datastore.datastore_cache";

  /** Dummy key to ensure loading of global datastore cache objects. */
  public static final String kDummyKey = "dummyKey";
  
  /** Prop setting for number of characters to indent per level. */
  public static final String kIndentNumber = "indent-number";

  /** ISO-8859-1 */
  public static final String kISOEncoding = "ISO-8859-1";
  
  /** Yes case-sensitive. */
  public static final String kYes = "yes";
  
  /** No case-sensitive. */
  public static final String kNo = "no";
  
  /** XPath to get the location of imported includes. */
  public static final String kSchemaLocation = "//xsd:include/@schemaLocation";
  
  /** Namespace URI of the XML Schema spec. */
  public static final String kXMLSchemaNamespace = "http://www.w3.org/2001/XMLSchema";
  
  /** Namespace prefix for the XML Schema spec. */
  public static final String kXsdNamespace = "xsd";

  /** XPath to get the name of a code table from the 'code-table' domain. */
  public static final String kXPathCodeTableName = "//D:option[@name='code-table-name']";

  /** Prefix for the 'domain' namespace, for use in XPath expressions. */
  public static final String kXPathNamespacePrefix = "D";

  /** Name of the column that holds the XML schema for a datastore. */
  public static final String kSchemaTextColumnName = "schemaText";

  /** The name of the attribute that selects which property determines the uniqueness of an update op. */
  public static final String kProcessAttributeName = "processAttributeName";

  /** Name of the upsert operation. */
  public static final String kUpsertOperationName = "upsert";
  
  /** 'SVR_DATE' */
  public static final String kSVRDateDomainName = "SVR_DATE";
  
  /** 'SVR_DATETIME' */
  public static final String kSVRDateTimeDomainName = "SVR_DATETIME";
  
  /** The name of the XML element containing all domain definitions */
  public static final String kDomainsNamespaceName = "domains";
  
  /** The name of the XML element containing a domain definition */
  public static final String kDomainNamespaceName = "domain";
  
  /** The name of the XML elements used for formatting compound domains */
  public static final String kOptionsXMLElementName = "options";
  
  /** The name of the XML option element */
  public static final String kOptionXMLElementName = "option";
  
  /** Name of the name attribute for options */
  public static final String kOptionNameXMLAttributeName = "name";
  
  /** / */
  public static final String kForwardSlash = "/";

  /** . */
  public static final String kPeriod = ".";
  
  /** ./@ */
  public static final String kIdentityConstraint = "./@";
  
  /** Schema validation feature string to obtain full Schema processing */
  public static final String kSchemaFullValidation = "http://apache.org/xml/features/validation/schema-full-checking";
  
  /** CustomFunction identifier prefix */
  public static final String kCustomFunctionPrefix = "CustomFunction";
  
  /** Default package name for custom functions */
  public static final String kCustomFuctionPackage = "norvora.util.rules.functor.";
  
  /** Project compliance extension for custom functions */
  public static final String kProjectFunctionExtension = ".rules.functions.";
  
}
