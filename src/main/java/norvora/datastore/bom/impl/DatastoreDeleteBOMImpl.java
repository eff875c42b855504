/*
 * Deletes a stored datastore schema on behalf of the business object framework, taking the schema
 * name from the business object key.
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
import norvora.util.ctm.bom.DeleteBOM;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.transaction.TransactionInfo;

import org.w3c.dom.Document;

@Singleton
public class DatastoreDeleteBOMImpl extends BusinessObjectModuleImpl
    implements
      DeleteBOM {

  /**
   * Registers this module under kBusinessObjectType with a display name read in the program
   * locale, plus kOffset, as the other datastore modules here also do.
   */
  public DatastoreDeleteBOMImpl() {
    super(
        BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectType(
            kBusinessObjectType,
            DATASTOREBOM.INFORMATIONAL_NAME
                .getMessageText(TransactionInfo.getProgramLocale())),
        kOffset);
  }

  /**
   * A missing schema is not ignored: it raises ERR_BOM_NO_SUCH_SCHEMA naming it, so deleting the
   * same schema twice fails the second time.
   */
  @Override
  public void delete(BusinessObjectIdentifier boIdentifier,
      Document boDocument) throws AppException, InformationalException {
    DatastoreSchema datastoreSchema = DatastoreSchemaFactory.newInstance();
    DatastoreSchemaKey key = new DatastoreSchemaKey();
    key.schemaName = boIdentifier.getBusinessObjectKey().get();
    if (datastoreSchema.schemaExists(key).schemaExists) {
      datastoreSchema.removeSchema(key);
    } else {
      throw new AppException(DATASTOREBOM.ERR_BOM_NO_SUCH_SCHEMA)
          .arg(key.schemaName);
    }
  }

}
