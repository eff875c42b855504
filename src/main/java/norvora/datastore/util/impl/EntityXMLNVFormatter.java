package norvora.datastore.util.impl;

import norvora.datastore.impl.AttributeType;
import norvora.datastore.impl.Datastore;
import norvora.datastore.impl.DomainType;
import norvora.datastore.impl.Entity;
import norvora.datastore.impl.EntityType;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.message.INFRASTRUCTURE;
import norvora.util.resources.impl.PropertiesResourceCache;
import norvora.util.type.CodeTable;
import norvora.util.type.DateTime;
import norvora.util.type.Money;
import norvora.util.type.StringHelper;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Utility class that prints out an Entity value into a nameValuePair XML
 * document.
 *
 * The XML produced is a simple XML document in the form:
 *
 * <entity name="EntityName" description="Some entity" hidden="false">
 *   <attributes>
 *     <attribute name="myAttribute" description="My attribute"
 *                hidden="false" value="368"/>
 *     <attribute name="mySecondAttribute" description="My second attribute"
 *                hidden="false" value="Hello world"/>
 *   </attributes>
 *
 *   <entities>
 *     <entity .../>
 *     <entity .../>
 *   </entities>
 * </entity>
 */
public class EntityXMLNVFormatter implements Entity.Visitor {

  /**
   * A Stack that is used to push each XML node onto in order to keep track of
   * which node we are currently visiting
   */
  private Stack<Node> nodeStack = new Stack<>();

  /**
   * doc Primary object used for representing the entire document structure.
   */
  private Document doc;

  private Locale locale;

  private NumberFormat integerFormat;
  private NumberFormat numberFormat;
  private NumberFormat moneyFormat;
  private DateFormat dateFormat;
  private DateFormat dateTimeFormat;
  private TimeZone timeZone;

  public EntityXMLNVFormatter() {
    this(Locale.getDefault(), null);
  }

  public EntityXMLNVFormatter(Locale locale, TimeZone timeZone) {
    this.locale = locale;
    this.timeZone = timeZone;
  }

  /**
   * Builds and returns an XML document based on the given entity.
   *
   * @param entity The entity to build an XML document from.
   * @return An XML document.
   */
  public Document getDocument(Entity entity) {
    try {
      // Get a default instance of the document builder factory.
      final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

      final DocumentBuilder db = dbf.newDocumentBuilder();

      doc = db.newDocument();
    } catch (ParserConfigurationException e) {
      throw new RuntimeException(e);
    }

    // push root node onto stack
    nodeStack.push(doc);

    entity.visitChildren(this);

    return doc;
  }

  /**
   * Pre-order visit for an entity.
   */
  @Override
  public boolean visitPre(Entity parent, Entity child) {

    // create an element.
    final Element elem = doc.createElement("entity");

    // to keep track of where new elements should go we need to peek the stack
    nodeStack.peek().appendChild(elem);

    // make the entityType easier to access
    final EntityType et = child.getEntityType();

    // set the name based on the entity type name.
    elem.setAttribute("name", et.getName());
    elem.setAttribute("description", getLabel(child));
    elem.setAttribute("hidden", getHidden(child));

    // if there is a key, set the key attribute to name of attr that is key
    if (et.getKeyAttribute() != null) {
      elem.setAttribute("key", et.getKeyAttribute().getName());
    }

    // create an element for holding all our attributes
    final Element attributes = doc.createElement("attributes");

    elem.appendChild(attributes);

    for (final AttributeType at : et.getAttributeTypes()) {

      // obtain the attribute from the entity by its name
      final String attributeValue = formatAttribute(child, at);

      // if the attribute has a value, store an appropriate textual
      // representation of the attribute to be printed
      if (attributeValue != null) {
        final Element attribute = doc.createElement("attribute");

        attributes.appendChild(attribute);

        attribute.setAttribute("name", at.getName());
        attribute.setAttribute("description", getLabel(child, at));
        attribute.setAttribute("hidden", getHidden(child, at));

        attribute.setAttribute("value", attributeValue);

        // if the attribute references another attribute include keyref fields.

        if (at.getReferencedAttribute() != null) {
          attribute.setAttribute(
            "keyrefEntity",
            at.getReferencedAttribute().getParentEntity().getName());
          attribute.setAttribute("keyrefAttribute",
            at.getReferencedAttribute().getName());
        }

      }
    }

    // Add in entities node to contain any sub-entities
    final Element entities = doc.createElement("entities");

    elem.appendChild(entities);

    // push the "entities" element onto the stack so that child entities can
    // be added.
    nodeStack.push(entities);

    return true;
  }

  @Override
  public boolean visitPost(Entity parent, Entity child) {
    // pop the element from the stack as any entity children have now been
    // processed.
    nodeStack.pop();

    return true;
  }

  /**
   * Obtain the value of a particular attribute as a string for printing.
   *
   * @param entity
   *          An entity containing the attribute value.
   * @param at
   *          The attribute to return the value of.
   * @return The attribute from the entity formatted to be a string
   */
  protected String formatAttribute(Entity entity, AttributeType at) {

    // obtain the attribute value
    final Object o = entity.getTypedAttribute(at.getName());

    // if the value is null, return early (null signals that no attribute
    // element should be written)
    if (o == null) {
      return null;
    }

    switch (at.getDomain().getDatatype()) {
      case INT16:
      case INT32:
      case INT64:
      case INT8:
        return getIntegerFormat().format(((Number) o).longValue());
      case FLOAT:
      case DOUBLE:
        return getNumberFormat().format(((Number) o).doubleValue());
      case MONEY:
        return getMoneyFormat().format(((Money) o).getValue());
      case CODETABLE:
        return codeTableLookup((String) o, at);
      case DATE: {
        Date d = new Date(((norvora.util.type.Date) o).asLong());
        return getDateFormat().format(d);
      }
      case DATETIME: {
        Date d = new Date(((DateTime) o).asLong());
        return getDateTimeFormat().format(d);
      }
      default:
        return String.valueOf(o);
    }
  }

  private String codeTableLookup(String code, AttributeType at) {

    final String ct = at.getDomain().getOption(
      DomainType.Option.CODE_TABLE_NAME);

    try {

      return CodeTable.getOneItem(ct, code);

    } catch (final AppException e) {

      // throw an exception if the code table lookup fails
      throw new RuntimeException(e);

    } catch (final InformationalException e) {

      // throw an exception if the code table lookup fails
      throw new RuntimeException(e);
    }
  }

  /**
   * Obtains the storage name or a name overridden in localized settings for the
   * given attribute of the given entity.
   *
   * @param entity The entity that the attribute is part of.
   * @param at The attribute type to retrieve the display name for.
   * @return The display name for the attribute type.
   */
  private String getLabel(Entity entity, AttributeType at) {
    // build the name type.attr
    final String defaultLabel = entity.getEntityType().getName() + "."
      + at.getName();

    // get the name of the resource associated with the entity
    final String rsrcName = getResourceName(entity.getDatastore());

    // lookup the property in the relevant resource bundle
    return getProperty(rsrcName, defaultLabel);
  }

  /**
   * Obtains the hidden property. If the attribute is flagged as hidden, then
   * there will be a value in the resource file for the property
   * <entity name>.<attribute name>.hidden which will be the value "true"
   */
  private String getHidden(Entity entity, AttributeType at) {

    String key = entity.getEntityType().getName() + "." + at.getName()
      + ".hidden";

    // get the name of the resource associated with the entity
    final String rsrcName = getResourceName(entity.getDatastore());

    // lookup the property in the relevant resource bundle
    return getHiddenProperty(rsrcName, key);
  }

  /**
   * Obtains the storage name or a name overridden in localized settings for the
   * given entity.
   *
   * @param entity The entity to retrieve the display name for.
   * @return The display name for the entity.
   */
  private String getLabel(Entity entity) {
    // the default label is the entity type name
    final String defaultLabel = entity.getEntityType().getName();

    // get the name of the resource associated with the entity
    final String rsrcName = getResourceName(entity.getDatastore());

    // lookup the property in the relevant resource bundle
    return getProperty(rsrcName, defaultLabel);
  }

  /**
   * Obtains the hidden property. If the entity is flagged as hidden, then there
   * will be a value in the resource file for the property
   * <entity name>.hidden which will be the value "true"
   */
  private String getHidden(Entity entity) {

    String key = entity.getEntityType().getName() + ".hidden";

    // get the name of the resource associated with the entity
    final String rsrcName = getResourceName(entity.getDatastore());

    // lookup the property in the relevant resource bundle
    return getHiddenProperty(rsrcName, key);
  }

  /**
   * Obtains the hidden property from the property file where the attribute or
   * entity is flagged as hidden, then there will be a value in the resource
   * file for the property <attribute or entity name>.hidden which will be the
   * value "true".
   */
  private String getHiddenProperty(String rsrcName, String key) {
    try {

      String result = PropertiesResourceCache.getInstance().getProperty(
        rsrcName, key, locale);

      return !StringHelper.isEmpty(result) ? result : "false";

    } catch (AppException e) {

      if (e.equals(INFRASTRUCTURE.LOG_ID_RES_PROP_NOT_FOUND)) {
        return "false";
      }

      throw new RuntimeException(e);

    } catch (InformationalException e) {
      throw new RuntimeException(e);
    }

  }

  /**
   * Obtains the resource (properties file) to retrieve the display name for
   * the entity of attribute.
   *
   * @param datastore The datastore to obtain the schema name from.
   * @return The name of the resource to search for the display name in.
   */
  private String getResourceName(Datastore datastore) {

    // get schema name for the resource properties retrieval
    final String schemaName = datastore.getSchemaName();

    final String rsrcName = schemaName + "PDFProps";

    return rsrcName;
  }

  /**
   * Obtains a property display name from the given resource for the given key.
   *
   * @param rsrcName The resource (properties set) to search.
   * @param key The key of the display name to retrieve.
   * @return The name of the property in the given resource for the given key.
   */
  private String getProperty(String rsrcName, String key) {

    try {

      final String result = PropertiesResourceCache.getInstance().getProperty(
        rsrcName, key, locale);

      return result != null && result.length() > 0 ? result : key;

    } catch (AppException e) {

      if (e.equals(INFRASTRUCTURE.LOG_ID_RES_PROP_NOT_FOUND)) {
        return key;
      }

      throw new RuntimeException(e);

    } catch (InformationalException e) {

      throw new RuntimeException(e);
    }
  }

  /**
   * Returns a reference to a NumberFormat instance for formatting integer
   * values.
   */
  NumberFormat getIntegerFormat() {

    if (integerFormat == null) {
      integerFormat = NumberFormat.getIntegerInstance(locale);
    }

    return integerFormat;
  }

  /**
   * Returns a reference to a NumberFormat instance for formatting floating
   * point values.
   */
  NumberFormat getNumberFormat() {
    if (numberFormat == null) {
      numberFormat = NumberFormat.getNumberInstance(locale);
    }

    return numberFormat;
  }

  /**
   * Returns a reference to a NumberFormat instance for formatting money
   * values with two decimal places.
   */
  NumberFormat getMoneyFormat() {
    if (moneyFormat == null) {
      moneyFormat = NumberFormat.getNumberInstance(locale);
      moneyFormat.setMinimumIntegerDigits(1);
      moneyFormat.setMinimumFractionDigits(2);
      moneyFormat.setMaximumFractionDigits(2);
    }

    return moneyFormat;
  }

  DateFormat getDateFormat() {
    if (dateFormat == null) {

      dateFormat = DateFormat.getDateInstance(DateFormat.LONG, locale);

      // dates are stored as millis since midnight on Jan
      // 1, 1970 in GMT, so we need to set our date formatter to GMT
      // since there is no time component and we want to display
      // '1970-01-01' rather than '1970-01-01 xxx' where xxx is
      // the local time zone name
      dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    return dateFormat;
  }

  DateFormat getDateTimeFormat() {
    if (dateTimeFormat == null) {

      dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.LONG,
        DateFormat.LONG, locale);

      // explicitly set the timezone to the one passed in if non-null
      // other wise the formatter uses default system timezone which is
      // suitable
      if (timeZone != null) {
        dateTimeFormat.setTimeZone(timeZone);
      }
    }

    return dateTimeFormat;
  }
}
