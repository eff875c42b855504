/*
 * Stand-in for the norvora platform's BusinessObjectHelper: writes and reads
 * the Entity / Row / Column XML of configuration transport.
 */
package norvora.util.ctm.bom;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.message.INFRASTRUCTURE;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds and reads the XML of business objects.
 */
public class BusinessObjectHelper {

  /**
   * Writes structs as one Entity element with a Row per struct and a Column
   * per public field.
   *
   * @param dtlsList the structs
   * @param entityName the entity name
   * @param qualifiedClassName the entity's class name
   * @param document the document to write into
   * @return the Entity element.
   */
  public Element constructEntityXML(final List<?> dtlsList,
    final String entityName, final String qualifiedClassName,
    final Document document) throws AppException, InformationalException {
    final Element entity = document.createElement("Entity");
    entity.setAttribute("classname", qualifiedClassName);
    entity.setAttribute("name", entityName);
    for (final Object dtls : dtlsList) {
      final Element row = document.createElement("Row");
      for (final Field field : dtls.getClass().getFields()) {
        if (Modifier.isStatic(field.getModifiers())) {
          continue;
        }
        final Element column = document.createElement("Column");
        column.setAttribute("name", field.getName());
        column.appendChild(document.createTextNode(
          processAttribute(field, dtls).toString()));
        row.appendChild(column);
      }
      entity.appendChild(row);
    }
    return entity;
  }

  /**
   * @param field a public field
   * @param dtls the struct
   * @return the field's value, "" when it is null.
   */
  public Object processAttribute(final Field field, final Object dtls) {
    try {
      final Object value = field.get(dtls);
      return value == null ? "" : value;
    } catch (final IllegalAccessException e) {
      throw new IllegalArgumentException(e);
    }
  }

  /**
   * Wraps a business object's identifier, dependency headers and body in
   * one BusinessObject element of the document.
   *
   * @param document the document
   * @param boIdentifier the business object
   * @param dependencyHeaders the dependency headers
   * @param otherHeaders further headers, or null
   * @param bodyHeader the body
   * @return the document.
   */
  public Document constructBusinessObjectXML(final Document document,
    final BusinessObjectIdentifier boIdentifier,
    final List<Element> dependencyHeaders, final List<Element> otherHeaders,
    final Element bodyHeader) {
    final Element root = document.createElement("BusinessObject");
    final Element identifier = document
      .createElement("BusinessObjectIdentifier");
    identifier.setAttribute("type",
      boIdentifier.getBusinessObjectType().name());
    identifier.setAttribute("key", boIdentifier.getBusinessObjectKey().get());
    root.appendChild(identifier);
    for (final Element header : dependencyHeaders) {
      root.appendChild(header);
    }
    if (otherHeaders != null) {
      for (final Element header : otherHeaders) {
        root.appendChild(header);
      }
    }
    root.appendChild(bodyHeader);
    document.appendChild(root);
    return document;
  }

  /**
   * Builds the struct of a row from its columns and hands it to the module:
   * the struct class is the class name with ".intf." read as ".struct.",
   * then "Dtls" appended, and its fields are filled from the columns of
   * their names; each column is also passed to the module's setPrimaryKey.
   *
   * @param columns the row's values by column name
   * @param className the entity's class name
   * @param entityName the entity name
   * @param bom the ReadAndUpsertBOM that stores the row
   */
  public void upsertObject(final Map<String, String> columns,
    final String className, final String entityName, final Object bom)
    throws AppException, InformationalException {
    final String dtlsClassName = className.replace(".intf.", ".struct.")
      + "Dtls";
    final Object dtls;
    try {
      dtls = Class.forName(dtlsClassName).getConstructor().newInstance();
      for (final Field field : dtls.getClass().getFields()) {
        if (columns.containsKey(field.getName())) {
          field.set(dtls, convert(field.getType(), columns.get(field.getName())));
        }
      }
      for (final Map.Entry<String, String> column : columns.entrySet()) {
        bom.getClass()
          .getMethod("setPrimaryKey", Object.class, Object.class, String.class)
          .invoke(bom, column.getKey(), column.getValue(), entityName);
      }
    } catch (final ReflectiveOperationException e) {
      throw new AppException(INFRASTRUCTURE.ID_BOMHELPER_METHOD_ERROR, e)
        .arg(dtlsClassName);
    }
    ((ReadAndUpsertBOM) bom).upsertEntity(entityName, dtls);
  }

  /**
   * @return the text as a value of the field type.
   */
  private static Object convert(final Class<?> type, final String text) {
    if (type == int.class) {
      return Integer.valueOf(text);
    } else if (type == long.class) {
      return Long.valueOf(text);
    } else if (type == boolean.class) {
      return Boolean.valueOf(text);
    }
    return text;
  }
}
