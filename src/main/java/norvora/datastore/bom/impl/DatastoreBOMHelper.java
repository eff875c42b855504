/*
 * Reads what datastore schemas depend on, for the business object modules in this package.
 * getIncludesDtls parses a schema's XML, follows each include attribute and returns the details of
 * every schema reached, depth first and without repeats, rejecting cycles.
 * getCodetableDependencies lists the codetable names a schema's XML references. isInHierarchy and
 * getHierarchyName then use the codetable header and hierarchy entities to place each of those
 * codetables in its hierarchy. All methods are static, keep no state, and turn parse failures and
 * missing records into AppExceptions naming the schema.
 */
package norvora.datastore.bom.impl;

import static norvora.datastore.impl.DatastoreConstants.kSchemaLocation;
import static norvora.datastore.impl.DatastoreConstants.kXMLSchemaNamespace;
import static norvora.datastore.impl.DatastoreConstants.kXPathCodeTableName;
import static norvora.datastore.impl.DatastoreConstants.kXPathNamespacePrefix;
import static norvora.datastore.impl.DatastoreConstants.kXsdNamespace;

import norvora.common.util.xml.dom.Attribute;
import norvora.common.util.xml.dom.DOMException;
import norvora.common.util.xml.dom.Document;
import norvora.common.util.xml.dom.Element;
import norvora.common.util.xml.dom.xpath.XPath;
import norvora.datastore.entity.struct.DatastoreSchemaDtls;
import norvora.datastore.entity.struct.DatastoreSchemaKey;
import norvora.datastore.facade.fact.DatastoreSchemaFactory;
import norvora.datastore.facade.intf.DatastoreSchema;
import norvora.datastore.impl.DomainType;
import norvora.datastorebom.message.DATASTOREBOM;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.codetable.fact.CodeTableHeaderFactory;
import norvora.util.internal.codetable.fact.CodeTableHierarchyFactory;
import norvora.util.internal.codetable.intf.CodeTableHeader;
import norvora.util.internal.codetable.intf.CodeTableHierarchy;
import norvora.util.internal.codetable.struct.CodeTableHeaderDtls;
import norvora.util.internal.codetable.struct.CodeTableHeaderKey;
import norvora.util.internal.codetable.struct.CodeTableHierachyAltKey;
import norvora.util.internal.codetable.struct.CodeTableHierarchyDtls;
import norvora.util.resources.XMLUtil;
import norvora.util.type.NotFoundIndicator;

import java.util.ArrayList;
import java.util.List;

public final class DatastoreBOMHelper {

  private DatastoreBOMHelper() {

  }

  /**
   * Recursive; ancestors names the schemas above schemaName in the current include chain and is
   * copied, not changed, so the first caller passes an empty list. Example: A includes B then C,
   * and B includes C; B is read and recursed into, its C is merged, and A's own C is then skipped
   * as already listed, giving [B, C].
   */
  static List<DatastoreSchemaDtls> getIncludesDtls(String schemaName,
    String xml, List<String> ancestors)
    throws AppException, InformationalException {
    List<DatastoreSchemaDtls> includesDtls =
      new ArrayList<DatastoreSchemaDtls>();
    // the schemas on the path from the top, which no include may repeat
    List<String> path = new ArrayList<String>(ancestors);
    path.add(schemaName);
    // Starts with the path so an include of the schema itself or an ancestor is never re-read, and
    // then records every name returned so each schema appears once.
    List<String> includes = new ArrayList<String>(path);
    DatastoreSchema datastoreSchema = DatastoreSchemaFactory.newInstance();
    try {
      Document schemaDom = XMLUtil.convertStringToDOMDocument(xml);
      XPath xPath = new XPath(kSchemaLocation);
      xPath.addNamespace(kXsdNamespace, kXMLSchemaNamespace);
      List<Attribute> schemaLocationNodes = xPath.selectNodes(schemaDom);
      for (Attribute schemaLocationNode : schemaLocationNodes) {
        String include = schemaLocationNode.getValue();
        if (!includes.contains(include)) {
          includes.add(include);
          DatastoreSchemaKey includeKey = new DatastoreSchemaKey();
          includeKey.schemaName = include;
          if (!datastoreSchema.schemaExists(includeKey).schemaExists) {
            throw new AppException(DATASTOREBOM.ERR_BOM_NO_SUCH_SCHEMA)
              .arg(includeKey.schemaName);
          }
          DatastoreSchemaDtls includeDetails =
            datastoreSchema.viewSchema(includeKey);
          includesDtls.add(includeDetails);
          List<DatastoreSchemaDtls> lowerLevelIncludesDtls =
            getIncludesDtls(include, includeDetails.schemaText, path);
          for (DatastoreSchemaDtls lowerLevelInclude : lowerLevelIncludesDtls) {
            if (!includes.contains(lowerLevelInclude.schemaName)) {
              includesDtls.add(lowerLevelInclude);
              includes.add(lowerLevelInclude.schemaName);
            }
          }
        } else if (path.contains(include)) {
          throw new AppException(DATASTOREBOM.ERR_BOM_CIRCULAR_REFS)
            .arg(schemaName);
        }
      }
      return includesDtls;
    } catch (DOMException e) {
      throw new AppException(DATASTOREBOM.ERR_BOM_PARSING_ERROR)
        .arg(schemaName);
    }

  }

  /**
   * Returns the text of each element the codetable XPath selects, in document order with
   * duplicates kept; callers remove repeats themselves.
   */
  static List<String> getCodetableDependencies(String schemaName, String xml)
    throws AppException {
    List<String> codetables = new ArrayList<String>();
    try {
      Document schemaDom = XMLUtil.convertStringToDOMDocument(xml);
      XPath xPath = new XPath(kXPathCodeTableName);
      xPath.addNamespace(kXPathNamespacePrefix, DomainType.kBaseDomainsNS);
      List<Element> codetableOptions = xPath.selectNodes(schemaDom);
      for (Element codetableOption : codetableOptions) {
        codetables.add(codetableOption.getText());
      }
      return codetables;
    } catch (DOMException e) {
      throw new AppException(DATASTOREBOM.ERR_BOM_PARSING_ERROR)
        .arg(schemaName);
    }
  }

  /**
   * True when the codetable is listed in a hierarchy or has a parent codetable, false only when
   * neither holds. A missing header raises ERR_BOM_CODETABLE_NOT_FOUND with the codetable and
   * schema names, even if a hierarchy row exists.
   */
  static boolean isInHierarchy(String schemaName, String codetableName)
    throws AppException, InformationalException {
    CodeTableHeader codeTableHeaderObj = CodeTableHeaderFactory.newInstance();
    CodeTableHeaderKey codeTableHeaderKey = new CodeTableHeaderKey();
    CodeTableHeaderDtls codetableHeaderDtls = new CodeTableHeaderDtls();
    codeTableHeaderKey.tableName = codetableName;
    CodeTableHierarchy codeTableHierarchyObj =
      CodeTableHierarchyFactory.newInstance();
    CodeTableHierachyAltKey codetableHierarchyKey =
      new CodeTableHierachyAltKey();
    NotFoundIndicator hierarchyNotFoundIndicator = new NotFoundIndicator();
    codetableHierarchyKey.codetable = codetableName;
    codeTableHierarchyObj.readByCodetable(hierarchyNotFoundIndicator,
      codetableHierarchyKey);
    try {
      codetableHeaderDtls = codeTableHeaderObj.read(codeTableHeaderKey);
    } catch (RecordNotFoundException e) {
      AppException ae =
        new AppException(DATASTOREBOM.ERR_BOM_CODETABLE_NOT_FOUND);
      ae.arg(codetableName);
      ae.arg(schemaName);
      throw ae;
    }
    if (hierarchyNotFoundIndicator.isNotFound()
      && (codetableHeaderDtls.parentCodetable.equals(""))) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Returns the hierarchy recorded for the top codetable of the parent chain; the callers shown
   * here use it only for codetables that isInHierarchy accepted.
   */
  static String getHierarchyName(String schemaName, String codetableName)
    throws AppException, InformationalException {
    CodeTableHeader codeTableHeaderObj = CodeTableHeaderFactory.newInstance();
    CodeTableHeaderKey codeTableHeaderKey = new CodeTableHeaderKey();
    CodeTableHeaderDtls codetableHeaderDtls = new CodeTableHeaderDtls();
    codeTableHeaderKey.tableName = codetableName;

    // walk up the parent chain until the top-level codetable is reached
    boolean notFound = true;
    while (notFound) {
      try {
        codetableHeaderDtls = codeTableHeaderObj.read(codeTableHeaderKey);
      } catch (RecordNotFoundException e) {
        // A missing header anywhere in the chain is reported under the original codetableName, not
        // under the name of the missing parent.
        AppException ae =
          new AppException(DATASTOREBOM.ERR_BOM_CODETABLE_NOT_FOUND);
        ae.arg(codetableName);
        ae.arg(schemaName);
        throw ae;
      }
      // The flag stays true while a parent exists. Example: C has parent B and B has none; C is
      // read, the key moves to B, B is read, and the loop ends holding B's details, whose
      // tableName keys the hierarchy read.
      notFound = !codetableHeaderDtls.parentCodetable.equals("");
      codeTableHeaderKey.tableName = codetableHeaderDtls.parentCodetable;
    }
    CodeTableHierarchy codeTableHierarchyObj =
      CodeTableHierarchyFactory.newInstance();
    CodeTableHierachyAltKey codetableHierarchyKey =
      new CodeTableHierachyAltKey();
    codetableHierarchyKey.codetable = codetableHeaderDtls.tableName;

    CodeTableHierarchyDtls hierarchyDtls =
      codeTableHierarchyObj.readByCodetable(codetableHierarchyKey);
    return hierarchyDtls.hierarchyName;
  }

}
