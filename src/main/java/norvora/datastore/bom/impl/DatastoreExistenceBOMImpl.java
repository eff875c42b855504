/*
 * Decides whether the datastore schemas described by a business object document already exist. It
 * takes the text of every Column element whose name attribute is schemaName, anywhere in the
 * document, and checks each one with the datastore schema facade.
 */
package norvora.datastore.bom.impl;

import static norvora.datastore.external.impl.DatastoreBOMConstants.kBusinessObjectType;
import static norvora.datastore.external.impl.DatastoreBOMConstants.kOffset;

import com.google.inject.Singleton;

import norvora.datastore.entity.struct.DatastoreSchemaKey;
import norvora.datastore.facade.fact.DatastoreSchemaFactory;
import norvora.datastore.facade.intf.DatastoreSchema;
import norvora.datastorebom.message.DATASTOREBOM;
import norvora.util.ctm.bom.BusinessObjectModuleImpl;
import norvora.util.ctm.bom.ExistenceBOM;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.transaction.TransactionInfo;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@Singleton
public class DatastoreExistenceBOMImpl extends BusinessObjectModuleImpl
    implements
      ExistenceBOM {

  /**
   * Matches the Column name in the Entity, Row and Column layout that
   * DatastoreBusinessObjectHelper builds, where a struct's schemaName field becomes such a column.
   */
  private static final String kSchemaNameColumn = "schemaName";

  public DatastoreExistenceBOMImpl() {
    super(
        BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectType(
            kBusinessObjectType,
            DATASTOREBOM.INFORMATIONAL_NAME
                .getMessageText(TransactionInfo.getProgramLocale())),
        kOffset);
  }

  /**
   * Stops at the first missing schema and returns false; a document with no schemaName column
   * gives true.
   */
  @Override
  public boolean isBusinessObjectExist(BusinessObjectIdentifier boIdentifier,
      Document boDocument) throws AppException, InformationalException {
    DatastoreSchema datastoreSchema = DatastoreSchemaFactory.newInstance();

    // check that every schema named in the document exists
    for (String schemaName : getSchemaNames(boDocument)) {
      DatastoreSchemaKey keyInclude = new DatastoreSchemaKey();
      keyInclude.schemaName = schemaName;
      if (!datastoreSchema.schemaExists(keyInclude).schemaExists) {
        return false;
      }
    }

    return true;
  }

  private List<String> getSchemaNames(Document document) {
    List<String> schemaNames = new ArrayList<String>();

    // getElementsByTagName searches the whole document, so columns from every Row and Entity are
    // gathered, in document order.
    NodeList columnList = document.getElementsByTagName("Column");
    for (int index = 0; index < columnList.getLength(); index++) {
      Element element = (Element) columnList.item(index);
      if (kSchemaNameColumn.equals(element.getAttribute("name"))) {
        schemaNames.add(element.getTextContent());
      }
    }
    return schemaNames;
  }

}
