/*
 * Converts lists of entity detail structs to and from a DOM layout of Entity, Row and Column
 * elements, building on the inherited BusinessObjectHelper. constructDatastoreSchemaEntityXML
 * writes one Row per struct and one Column per public field. upsertDocument reads such a document
 * back and hands each row's column map to the inherited upsertObject. The schema text column is
 * stored as Base64 of its UTF-8 bytes on the way out and decoded the same way on the way in, so
 * both methods depend on kSchemaTextColumnName.
 */
package norvora.datastore.bom.impl;

import static norvora.datastore.impl.DatastoreConstants.kProcessAttributeName;
import static norvora.datastore.impl.DatastoreConstants.kSchemaTextColumnName;
import static norvora.datastore.impl.DatastoreConstants.kUpsertOperationName;

import norvora.util.ctm.bom.BusinessObjectHelper;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.message.INFRASTRUCTURE;
import norvora.util.resources.ByteArrayUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DatastoreBusinessObjectHelper extends BusinessObjectHelper {

  /**
   * Returns an Entity element carrying qualifiedClassName and entityName; it is created by
   * document but not appended to it, so the caller attaches it. An empty list gives an Entity with
   * no rows.
   */
  public Element constructDatastoreSchemaEntityXML(
    List<?> entityDtlsObjList, String entityName, String qualifiedClassName,
    Document document) throws AppException, InformationalException {

    Object element = null;
    Field[] attributes = null;
    Element column = null;
    Iterator<?> iterator = entityDtlsObjList.iterator();
    Element entity = document.createElement("Entity");
    entity.setAttribute("classname", qualifiedClassName);
    entity.setAttribute("name", entityName);
    while (iterator.hasNext()) {
      element = iterator.next();
      Class<?> c = element.getClass();
      Element row = document.createElement("Row");
      try {
        attributes = c.getFields();
      } catch (SecurityException se) {
        AppException ex = new AppException(
          INFRASTRUCTURE.ID_BOMHELPER_UNABLE_ACCESS_CLASS_FIELDS, se);
        ex.arg(c.getName());
        throw ex;
      }
      for (Field attribute : attributes) {
        Object attributeValue = null;
        column = document.createElement("Column");
        column.setAttribute("name", attribute.getName());
        try {
          // The inherited processAttribute supplies the value; an IllegalArgumentException becomes
          // ID_BOMHELPER_METHOD_ERROR naming kProcessAttributeName and the struct's class.
          attributeValue = processAttribute(attribute, element);
        } catch (IllegalArgumentException e) {
          AppException ex = new AppException(
            INFRASTRUCTURE.ID_BOMHELPER_METHOD_ERROR, e);
          ex.arg(kProcessAttributeName);
          ex.arg(c.getName());
          throw ex;
        }
        // Encoding the schema text as Base64 of its UTF-8 bytes keeps its own markup out of the
        // Column's text; upsertDocument reverses both steps.
        if (attribute.getName().equals(kSchemaTextColumnName)) {
          String attributeBody = attributeValue.toString();
          byte[] attributeBodyInBytes;
          try {
            attributeBodyInBytes = attributeBody.getBytes("UTF-8");
          } catch (UnsupportedEncodingException e) {
            AppException ex = new AppException(
              INFRASTRUCTURE.ID_BOMHELPER_METHOD_ERROR, e);
            ex.arg(kProcessAttributeName);
            ex.arg(c.getName());
            throw ex;
          }
          String encodedAttributeBody =
            ByteArrayUtil.byteArrayToBase64EncodedString(attributeBodyInBytes);
          column.appendChild(document.createTextNode(encodedAttributeBody));
        } else {
          column.appendChild(document.createTextNode(attributeValue.toString()));
        }
        row.appendChild(column);
      }
      entity.appendChild(row);
    }
    return entity;
  }

  /**
   * Handles every Entity element anywhere in the document; element children of an Entity are rows
   * and element children of a row are columns, while text nodes such as whitespace are skipped at
   * both levels.
   */
  public void upsertDocument(Document document, Object obj)
    throws AppException, InformationalException {
    // Created once for the whole document and never cleared; each row overwrites only the columns
    // it contains.
    HashMap<String, String> storeColumn = new HashMap<String, String>();
    NodeList entityList = document.getElementsByTagName("Entity");
    for (int index = 0; index < entityList.getLength(); index++) {
      Node nodeElement = entityList.item(index);
      Element element = (Element) entityList.item(index);
      String className = element.getAttribute("classname");
      String entityName = element.getAttribute("name");
      NodeList nodeRowList = nodeElement.getChildNodes();

      for (int j = 0; j < nodeRowList.getLength(); j++) {
        Node nodeRow = nodeRowList.item(j);

        if (nodeRow.getNodeType() == Node.ELEMENT_NODE) {
          NodeList nodeColumnList = nodeRow.getChildNodes();
          for (int k = 0; k < nodeColumnList.getLength(); k++) {
            Node nodeColumn = nodeColumnList.item(k);
            if (nodeColumn.getNodeType() == Node.ELEMENT_NODE) {
              Element column = (Element) nodeColumnList.item(k);
              String columnName = column.getAttribute("name");
              String value = column.getTextContent().toString();
              String decodedStringValue;
              if (columnName.equals(kSchemaTextColumnName)) {
                byte[] encodedStringInBytes =
                  ByteArrayUtil.base64EncodedStringToByteArray(value);
                try {
                  decodedStringValue =
                    new String(encodedStringInBytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                  AppException ex = new AppException(
                    INFRASTRUCTURE.ID_BOMHELPER_METHOD_ERROR, e);
                  ex.arg(kUpsertOperationName);
                  ex.arg(className);
                  throw ex;
                }
                storeColumn.put(columnName, decodedStringValue);
              } else {
                storeColumn.put(columnName, column.getTextContent());
              }
            }
          }
          // Called once per row, after all of that row's columns are in the map, with the Entity's
          // classname and name attributes and the caller's obj.
          upsertObject(storeColumn, className, entityName, obj);
        }
      }
    }
  }
}
