/*
 * Exposes each datastore schema as informational business object data, pairing an identifier keyed
 * by the schema name with the schema's display name. The constructor registers the business object
 * type, with a name localized to the program locale, and the offset with the base module. Listing
 * and single lookup both go through a DatastoreSchema facade created fresh on each call, so this
 * singleton holds no per-request state. Both lookups key identifiers by schema name, so an
 * identifier produced by the listing can be passed back for a single lookup.
 */
package norvora.datastore.bom.impl;

import static norvora.datastore.external.impl.DatastoreBOMConstants.kBusinessObjectType;
import static norvora.datastore.external.impl.DatastoreBOMConstants.kOffset;

import com.google.inject.Singleton;

import norvora.datastore.entity.struct.DatastoreSchemaDetails;
import norvora.datastore.entity.struct.DatastoreSchemaKey;
import norvora.datastore.facade.fact.DatastoreSchemaFactory;
import norvora.datastore.facade.intf.DatastoreSchema;
import norvora.datastorebom.message.DATASTOREBOM;
import norvora.util.ctm.bom.BusinessObjectModuleImpl;
import norvora.util.ctm.bom.InformationalBOM;
import norvora.util.ctm.bom.annotation.BOTraits;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.ctm.bom.businessobjectinformation.BusinessObjectInformation;
import norvora.util.ctm.bom.businessobjectinformation.BusinessObjectInformationFactoryImpl;
import norvora.util.ctm.bom.businessobjectinformation.DeletionMode;
import norvora.util.ctm.bom.businessobjectinformation.HomePageParameter;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.transaction.TransactionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The informational business object module for the Datastore business object.
 */
@Singleton
@BOTraits(
  deletionMode = DeletionMode.PHYSICAL
)
public class DatastoreInformationalBOMImpl extends
  BusinessObjectModuleImpl implements InformationalBOM {

  public DatastoreInformationalBOMImpl() {
    // The type's display name is resolved once, in the program locale current when the singleton
    // is constructed, so it does not follow later locale changes.
    super(BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectType(
      kBusinessObjectType,
      DATASTOREBOM.INFORMATIONAL_NAME
      .getMessageText(TransactionInfo.getProgramLocale())),
      kOffset);
  }

  /**
   * Gets the business object information for every existing datastore
   * schema.
   */
  @Override
  public List<BusinessObjectInformation> getAllBusinessObjectInformation()
    throws AppException, InformationalException {
    List<BusinessObjectInformation> boInformations =
      new ArrayList<BusinessObjectInformation>();

    // A new facade is obtained per call instead of being held in a field, keeping the singleton
    // free of shared facade state.
    DatastoreSchema datastoreSchema = DatastoreSchemaFactory.newInstance();
    // One entry is produced per schema returned by listSchemas, in the same order; when no schemas
    // exist the result is an empty list.
    for (DatastoreSchemaDetails details
      : datastoreSchema.listSchemas().dtls) {
      // Create Business Object Identifier
      BusinessObjectIdentifier boIdentifier = BusinessObjectIdentifierFactoryImpl
      .get()
      .createBusinessObjectIdentifier(
        BusinessObjectIdentifierFactoryImpl
        .get()
        .createBusinessObjectType(
          kBusinessObjectType,
          DATASTOREBOM.INFORMATIONAL_NAME
          .getMessageText(TransactionInfo.getProgramLocale())),
        BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectKey(
          details.schemaName));

      // Create Business Object Informational Information
      String informationalName = details.schemaDisplayName;

      // The schema name becomes the key and the display name becomes the informational name, so a
      // schema named "orders" with display name "Order Data" yields key "orders" labelled "Order
      // Data".
      BusinessObjectInformation boInformation =
        BusinessObjectInformationFactoryImpl.get().createBusinessObjectInformation(
          informationalName, boIdentifier);

      boInformations.add(boInformation);
    }
    return boInformations;
  }
  
  @Override
  public BusinessObjectInformation getBusinessObjectInformation(
    BusinessObjectIdentifier boIdentifier) throws AppException,
    InformationalException {    
    
    // DatastoreFacade call to get the details of the identified schema
    DatastoreSchema datastoreSchema = DatastoreSchemaFactory.newInstance();
    DatastoreSchemaKey key = new DatastoreSchemaKey();
    // The key string is taken as the schema name, matching how identifiers are built in the
    // listing above.
    key.schemaName = boIdentifier.getBusinessObjectKey().get();
    DatastoreSchemaDetails details = datastoreSchema.viewSchemaDetails(key);
    
    // Create BusinessObjectInformation
    String informationalName = details.schemaDisplayName;

    // The caller's identifier is reused as given, and only the display name is looked up.
    return BusinessObjectInformationFactoryImpl.get().createBusinessObjectInformation(
      informationalName, boIdentifier);   
  }

  @Override
  public Set<HomePageParameter> getHomePageParameters(
    BusinessObjectIdentifier arg0) throws AppException,
    InformationalException {
    return null;
  }

  @Override
  public String getHomePage() {
    return null;
  }
}
