package norvora.datastore.validator.impl;

import static norvora.datastore.impl.DatastoreConstants.kSVRDateDomainName;
import static norvora.datastore.impl.DatastoreConstants.kSVRDateTimeDomainName;
import static norvora.datastore.impl.DatastoreConstants.kXMLSchemaNamespace;

import norvora.datastore.impl.DatastoreFormatException;
import norvora.datastore.impl.DomainType;
import norvora.datastore.impl.impl.DomainTypeImpl;
import norvora.datastore.message.DATASTOREFORMAT;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xerces.xs.XSAnnotation;
import org.apache.xerces.xs.XSConstants;
import org.apache.xerces.xs.XSFacet;
import org.apache.xerces.xs.XSModel;
import org.apache.xerces.xs.XSNamedMap;
import org.apache.xerces.xs.XSSimpleTypeDefinition;
import org.apache.xerces.xs.XSTypeDefinition;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Validates the domains held against the rules for the Datastore and then
 * populates a map of DomainType objects for validation of Entity attributes.<br>
 * <br>
 * The input for DomainValidator is the read-only datastore, in the form of an
 * XSModel. <br>
 * <br>
 * The output for DomainValidator is a map of domains keyed to the domain name.<br>
 * <br>
 */
class DomainValidator {

  /**
   * Maps schema options to Datastore validation options. 
   * 
   * The strings here are the values of the "name" attributes
   * on options/option elements in the BaseDomains namespace.
   */
  static final Map<String, DomainType.Option> kOptionMap =
    new HashMap<String, DomainType.Option>();

  static {
    // Keys are the option names used in schemas. DomainsFormatter inverts this map to write names
    // back, so each Option must appear under exactly one name.
    kOptionMap.put(ValidationConstants.kDomainOptionMinSize, DomainType.Option.MIN_SIZE);
    kOptionMap.put(ValidationConstants.kDomainOptionMaxSize, DomainType.Option.MAX_SIZE);
    kOptionMap.put(ValidationConstants.kDomainOptionMinimum, DomainType.Option.MINIMUM);
    kOptionMap.put(ValidationConstants.kDomainOptionMaximum, DomainType.Option.MAXIMUM);
    kOptionMap.put(ValidationConstants.kDomainOptionDefault, DomainType.Option.DEFAULT);
    kOptionMap.put(ValidationConstants.kDomainOptionPattern, DomainType.Option.PATTERN);
    kOptionMap.put(ValidationConstants.kDomainOptionCompress, DomainType.Option.COMPRESS);
    kOptionMap.put(ValidationConstants.kDomainOptionToUpper, DomainType.Option.TO_UPPER);
    kOptionMap.put(ValidationConstants.kDomainOptionTrimLeading,
      DomainType.Option.TRIM_LEADING);
    kOptionMap.put(ValidationConstants.kDomainOptionTrimTrailing,
      DomainType.Option.TRIM_TRAILING);
    kOptionMap.put(ValidationConstants.kDomainOptionCodeTableName,
      DomainType.Option.CODE_TABLE_NAME);
    kOptionMap.put(ValidationConstants.kDomainOptionCodeTableRoot,
      DomainType.Option.CODE_TABLE_ROOT);

  };

  /**
   * Mapping between Xerces facet types and datastore validation options.
   */
  private static final Map<Short, DomainType.Option> kFacetMap =
    new HashMap<Short, DomainType.Option>();
  static {
    // Only these four facets become options; getConstrainingFacets ignores every other facet kind.
    // The exclusive bounds are not mapped.
    kFacetMap.put(XSSimpleTypeDefinition.FACET_MINLENGTH, DomainType.Option.MIN_SIZE);
    kFacetMap.put(XSSimpleTypeDefinition.FACET_MAXLENGTH, DomainType.Option.MAX_SIZE);
    kFacetMap.put(XSSimpleTypeDefinition.FACET_MININCLUSIVE, DomainType.Option.MINIMUM);
    kFacetMap.put(XSSimpleTypeDefinition.FACET_MAXINCLUSIVE, DomainType.Option.MAXIMUM);
  };

  /**
   * Map from domain name to DomainType object.
   */
  private Map<String, DomainType> domainMap;

  /**
   * NamespaceValidator.
   */
  private NamespaceValidator namespaceValidator;

  /**
   * AnnotationValidator.
   */
  private AnnotationsValidator annotationsValidator = new AnnotationsValidator();

  /**
   * Constructs a DomainValidator using the given NamespaceValidator. 
   * @param namespaceValidator Validator for the namespaces of domain definitions
   */
  public DomainValidator(NamespaceValidator namespaceValidator) {
    this.namespaceValidator = namespaceValidator;

  }

  /**
   * Validates all domains in the model and builds the domain map.
   * 
   * @param model
   *            The XSModel - the parsed & schema-valid domain file
   */
  void validateDomains(XSModel model) {

    // The map is rebuilt on each call, so results from an earlier validateDomains are discarded.
    domainMap = new HashMap<String, DomainType>();

    // Loop through the schema model
    XSNamedMap map = model
      .getComponents(XSConstants.TYPE_DEFINITION);
    for (int i = 0; i < map.getLength(); i++) {

      XSTypeDefinition typ = (XSTypeDefinition) map.item(i);

      String ns = typ.getNamespace();

      // Ignore any of the standard XMLSchema datatypes
      if (kXMLSchemaNamespace.equals(ns)) {
        continue;
      }

      // Check for definitions that are not of a simple type
      if (XSTypeDefinition.SIMPLE_TYPE != typ.getTypeCategory()) {
        // Validation stops at the first complex type found outside the XMLSchema namespace.
        throw new DatastoreFormatException(typ,
          DATASTOREFORMAT.RUN_SIMPLE_TYPES_ONLY);
      }

      // A parent met before as a child's parent is validated already
      if (!domainMap.containsKey(typ.getName())) {
        // Entries are keyed by local name only, so a type whose name is already present is not
        // validated again, whatever its namespace.
        validateDomain((XSSimpleTypeDefinition) typ);
      }
    }
  }

  /**
   * Creates a DomainType object that corresponds to the given
   * XSSimpleTypeDefinition.
   * 
   * The DomainType object is instantiated and populated with domain
   * options, documentation, parent domain and datatype.
   * 
   * @param typeDef
   *            The simple type definition
   * 
   * @return The DomainType object
   */
  DomainTypeImpl validateDomain(XSSimpleTypeDefinition typeDef) {

    boolean isBaseDomain = (DomainType.kBaseDomainsNS
      .equals(typeDef.getNamespace()));

    // Create a new DomainType object
    DomainTypeImpl domain = new DomainTypeImpl(typeDef.getName(),
      isBaseDomain);
    // The domain is registered before recursing into its parent, so the loop in validateDomains
    // later skips it.
    domainMap.put(domain.getName(), domain);

    // Options must be set before the datatype is chosen below, because getTopLevelBaseType and
    // getBaseType both read them.
    namespaceValidator.validateNamespace(typeDef);

    // Get the xsd:annotations associated with the domain
    getOptionAnnotations(typeDef, domain);

    // Get the xsd:documentation element
    String documentation = annotationsValidator
      .getDocumentation(typeDef.getAnnotations());

    domain.setDocumentation(documentation);

    // Set the parent type.
    XSSimpleTypeDefinition parentTypeDef = (XSSimpleTypeDefinition) typeDef
      .getBaseType();

    // A base domain derived directly from a built-in type is top-level
    if (domain.isBaseDomain()
    && !DomainType.kBaseDomainsNS.equals(parentTypeDef
      .getNamespace())) {
      // For example, a BaseDomains type restricting xs:string gets no parent domain, and its
      // datatype comes from the built-in kind.
      domain.setParent(null);
      domain.setDatatype(getTopLevelBaseType(typeDef, domain));

    }

    else {

      // Get the parent type
      DomainType parentDomain = domainMap.get(parentTypeDef.getName());
      if (parentDomain == null) {
        // Ancestors are resolved first, so parentDomain.getDatatype() below is already set.
        // Recursion depth equals the length of the derivation chain.
        parentDomain = validateDomain(parentTypeDef);
      }

      domain.setParent(parentDomain);

      // Determine the datatype of this type.
      domain.setDatatype(getBaseType(typeDef,
        parentDomain.getDatatype(), domain));
    }

    return domain;

  }

  /**
   * Gets option information for a domain.
   * 
   * There are actually two ways option information can be 
   * specified in a domain definition:
   * <br><br>
   * <ol>
   * <li>As native schema constraining facets - for example min-size & max-size
   * <li>As nested elements under an xsd:annotation/xsd:appinfo/options element
   * </ol>
   * <br>
   * This method populates all the datastore domain options in the DomainType 
   * object <code>domain</code>. Validation of proper placement of option
   * information is also done.
   * 
   * @param type
   *          Definition of primitive simple type
   * @param domain
   *          The domain whose options are set
   */
  void getOptionAnnotations(XSSimpleTypeDefinition type,
    DomainTypeImpl domain) {

    Map<DomainType.Option, String> options = new HashMap<DomainType.Option, String>();
    // The map is attached before it is filled, so a domain with no options ends with an empty map,
    // never null. DomainsFormatter calls size() on it.
    domain.setOptions(options);

    // No annotations: only facets can supply options
    if (type.getAnnotations() == null) {
      // Check for native schema constraining facets
      getConstrainingFacets(type, options);
      return;
    }

    // This is shared across all annotations, so a second options element anywhere, even in another
    // annotation, raises RUN_SINGLE_OPTIONS_ELEMENT.
    Element optionsElement = null;

    // Loop through annotation elements

    for (int i = 0; i < type.getAnnotations().getLength(); i++) {

      XSAnnotation annotation = (XSAnnotation) type.getAnnotations().item(
        i);

      // Parse the annotation XML
      String annotationXML = annotation.getAnnotationString();

      Document doc;
      try {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        DocumentBuilder db = dbf.newDocumentBuilder();

        // parse and set the document
        doc = db.parse(new ByteArrayInputStream(
          annotationXML.getBytes("UTF-8")));

      } catch (Exception e) {
        throw new RuntimeException(e);

      }

      // Get xsd:annotation node
      Element eAnnotation = doc.getDocumentElement();

      // Get appinfo element
      for (Node n = eAnnotation.getFirstChild(); n != null; n = n
        .getNextSibling()) {

        if (kXMLSchemaNamespace.equals(n.getNamespaceURI())
        && ValidationConstants.kElementAppinfo.equals(n.getLocalName())) {

          // Get options element
          for (Node node = n.getFirstChild(); node != null; node = node
            .getNextSibling()) {

            if (DomainType.kBaseDomainsNS.equals(node
              .getNamespaceURI())
            && ValidationConstants.kElementOptions.equals(node.getLocalName())) {

              if (optionsElement != null) {

                throw new DatastoreFormatException(
                  type,
                  DATASTOREFORMAT.RUN_SINGLE_OPTIONS_ELEMENT);

              } else {
                optionsElement = (Element) node;
              }
            }
          }

          // Check that optionsElement is not null
          if (optionsElement == null) {
            // An appinfo reached before any options element has been seen must contain one.
            throw new DatastoreFormatException(type,
              DATASTOREFORMAT.RUN_SINGLE_OPTIONS_ELEMENT);
          }

          // Get options
          for (Node node = optionsElement.getFirstChild(); node != null; node = node
            .getNextSibling()) {

            // Whitespace text and comments between option elements are skipped. Any other element
            // must pass the check below.
            if (node.getNodeType() != Node.ELEMENT_NODE) {
              continue;
            }

            // Validate option node

            // namespace & name
            if (!(DomainType.kBaseDomainsNS.equals(node
              .getNamespaceURI())
            && ValidationConstants.kElementOption.equals(node.getLocalName())
            && ((Element) node)
              .getAttribute(ValidationConstants.kAttributeName) != null
            && ((Element) node)
              .getAttribute(ValidationConstants.kAttributeName).length() != 0
            && node.getChildNodes().getLength() == 1)) {

              // DOM getAttribute returns "" for a missing attribute, so the length test is what
              // rejects an absent name. An empty option such as <option name="x"/> has no child
              // and is rejected too.
              throw new DatastoreFormatException(
                type,
                DATASTOREFORMAT.RUN_OPTION_NAME_AND_SIMPLE_CONTENT);
            }

            Element optionElement = (Element) node;

            String optionName = optionElement
              .getAttribute(ValidationConstants.kAttributeName);

            String optionValue = optionElement.getFirstChild()
              .getNodeValue();

            DomainType.Option option = kOptionMap.get(optionName);

            if (option == null) {
              // Unknown names are rejected, so every stored option maps back to a name in
              // DomainsFormatter.kStringMap.
              throw new DatastoreFormatException(type,
                DATASTOREFORMAT.RUN_OPTION_NAME_INVALID);
            }
            // A name repeated within one options element overwrites the earlier value.
            options.put(option, optionValue);

          }
        }

      }
    }

    // Check for native schema constraining facets

    getConstrainingFacets(type, options);

  }

  /**
   * Check for constraining facets, and if found, add
   * to options map.
   * 
   * @param type   Definition of primitive simple type
   * @param options  The options map
   */
  void getConstrainingFacets(XSSimpleTypeDefinition type,
    Map<DomainType.Option, String> options) {

    for (int i = 0; i < type.getFacets().getLength(); i++) {

      XSFacet facet = (XSFacet) type.getFacets().item(i);

      DomainType.Option option = kFacetMap.get(facet.getFacetKind());

      if (option != null) {

        // Facets are read after annotation options, so a facet that duplicates an annotation
        // option is caught here. For example, max-size in appinfo together with a maxLength facet.
        if (options.containsKey(option)) {
          throw new DatastoreFormatException(type,
            DATASTOREFORMAT.RUN_CONFLICTING_CONSTRAINTS);
        }

        // The lexical text is stored unchanged; for example, maxLength 50 is stored as "50".
        String facetValue = facet.getLexicalFacetValue();
        options.put(option, facetValue);
      }

    }

  }

  /**
   * Determines the base type of a top-level domain.
   * 
   * This method is invoked when a top-level domain (that is a base domain 
   * whose parent does not belong to the BaseDomains namespace) is defined using 
   * a built-in XMLSchema primitive datatype.
   * 
   * @param typ
   *            The domain definition type
   * @param domain
   *            The domain, with its options already set
   * 
   * @return The datastore domain base type, or null if the built-in type is
   *         not supported.
   */
  DomainType.Base getTopLevelBaseType(XSSimpleTypeDefinition typ,
    DomainTypeImpl domain) {

    switch (typ.getBuiltInKind()) {

      case XSConstants.STRING_DT:
        
        // The name checks come first, so the two date domains are DATE and DATETIME whatever their
        // length facets.
        if (typ.getName().equals(kSVRDateDomainName)) {
          return DomainType.Base.DATE;          
        } else if (typ.getName().equals(kSVRDateTimeDomainName)) {
          return DomainType.Base.DATETIME;
        } else {
          Map<DomainType.Option, String> options = domain.getOptions();
          String minLength = options.get(DomainType.Option.MIN_SIZE);
          String maxLength = options.get(DomainType.Option.MAX_SIZE);
          
          // Return Base.CHAR if both min & max length are defined AND 
          // the min & max length are both 1
          if (minLength!=null && maxLength!=null && Integer.parseInt(minLength) == 1
            && Integer.parseInt(maxLength) == 1) {
          // For example, min "1" and max "1" gives CHAR, while min "1" with max "2", or max "1"
          // alone, gives STRING. Integer.parseInt throws NumberFormatException on a non-integer
          // value.
          return DomainType.Base.CHAR;  
          } 
        }
        return DomainType.Base.STRING;
        
      case XSConstants.BOOLEAN_DT:
        return DomainType.Base.BOOLEAN;

      case XSConstants.DECIMAL_DT:
        return DomainType.Base.MONEY;

      case XSConstants.FLOAT_DT:
        return DomainType.Base.FLOAT;
      case XSConstants.DOUBLE_DT:
        return DomainType.Base.DOUBLE;

      case XSConstants.DATETIME_DT:
        return DomainType.Base.DATETIME;
      case XSConstants.DATE_DT:
        return DomainType.Base.DATE;

      case XSConstants.LONG_DT:
        return DomainType.Base.INT64;
      case XSConstants.INT_DT:
        return DomainType.Base.INT32;
      case XSConstants.SHORT_DT:
        return DomainType.Base.INT16;
      case XSConstants.BYTE_DT:
        return DomainType.Base.INT8;

      default:
        ;
    }
    // Other built-in kinds return null, and descendant domains inherit that null through
    // getBaseType.
    return null;
  }

  /**
   * Determine datatype of domain.
   * 
   * Rules:
   * 1- If domain includes a code-table-root option, then its base type is
   *    codetableroot
   * 2- If domain includes a code-table-name option, then its base type is
   *    codetable; the parent domain's datatype must be codetableroot
   * 3- Otherwise the parent domain's datatype must not be codetableroot, and
   *    the domain's base type is the domain's parent's base type
   * 
   * 
   * @param typeDef
   *            Definition of simple type
   * @param parentType
   *            The base type of the parent domain
   * @param domain
   *            The domain, with its options already set
   * 
   * @return The data type
   */
  DomainType.Base getBaseType(XSSimpleTypeDefinition typeDef, DomainType.Base parentType,
    DomainTypeImpl domain) {

    Map<DomainType.Option, String> options = domain.getOptions();

    // The root check comes first, so a domain with both code-table options is CODETABLEROOT and
    // its parent is not checked.
    if (options.containsKey(DomainType.Option.CODE_TABLE_ROOT)) {

      return DomainType.Base.CODETABLEROOT;

    } else if (options.containsKey(DomainType.Option.CODE_TABLE_NAME)) {

      // For example, a child of a root domain that sets code-table-name becomes CODETABLE. A
      // grandchild without either option then inherits CODETABLE, since its parent is no longer a
      // root.
      if (parentType != DomainType.Base.CODETABLEROOT) {
        throw new DatastoreFormatException(typeDef,
          DATASTOREFORMAT.RUN_CODE_TABLE_INHERIT);
      }

      return DomainType.Base.CODETABLE;

    } else {
      // Check that parent does not have datatype of CodeTableRoot
      if (parentType == DomainType.Base.CODETABLEROOT) {
        throw new DatastoreFormatException(typeDef,
          DATASTOREFORMAT.RUN_NEED_CODE_TABLE_NAME);
      }
    }

    return parentType;

  }

  /**
   * Null until validateDomains has run.
   */
  public Map<String, DomainType> getDomainMap() {
    return domainMap;
  }
}
