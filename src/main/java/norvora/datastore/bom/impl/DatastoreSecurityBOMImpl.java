package norvora.datastore.bom.impl;

import static norvora.datastore.external.impl.DatastoreBOMConstants.kBusinessObjectType;
import static norvora.datastore.external.impl.DatastoreBOMConstants.kOffset;

import com.google.inject.Singleton;

import norvora.datastorebom.message.DATASTOREBOM;
import norvora.util.ctm.bom.BusinessObjectModuleImpl;
import norvora.util.ctm.bom.SecurityBOM;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.transaction.TransactionInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * The security business object module for the Datastore business object.
 *
 */
@Singleton
public class DatastoreSecurityBOMImpl extends BusinessObjectModuleImpl implements
SecurityBOM {

  /** The reference to the view datastore schema read security identifier. */
  private static final String kReadDatastoreSchemaSID =
    "DatastoreSchema.viewSchema";

  /** The reference to the datastore schema exists read security identifier. */
  private static final String kDatastoreSchemaExistsSID =
    "DatastoreSchema.schemaExists";

  /** The reference to the list datastore schemas read security identifier. */
  private static final String kListDatastoreSchemasSID =
    "DatastoreSchema.listSchemas";

  /** The reference to the create datastore schema write security identifier. */
  private static final String kWriteDatastoreSchemaSID =
    "DatastoreSchema.createSchema";

  /** The reference to the delete datastore schema write security identifier. */
  private static final String kDeleteDatastoreSchemaSID =
    "DatastoreSchema.removeSchema";

  /** The reference to the read codetable details read security identifier. */
  private static final String kReadCodeTableHeaderSID =
    "CodeTableAdmin.readCodeTableHeaderDetails";

  /** The reference to the read code table hierarchy details read security identifier. */
  private static final String kReadCodeTableHierarchySID =
    "CodeTableAdmin.readCodeTableHierarchyDetails";

  /**
   * The type is registered under the shared kBusinessObjectType and kOffset, with the name
   * localized once at construction.
   */
  public DatastoreSecurityBOMImpl() {
    super(BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectType(
      kBusinessObjectType,
      DATASTOREBOM.INFORMATIONAL_NAME
      .getMessageText(TransactionInfo.getProgramLocale())),
      kOffset);
  }

  @Override
  public Set<String> getReadSecurityIdentifier() throws AppException,
    InformationalException {
    // Capacity 5 matches the five identifiers added. Code table header and hierarchy reads are
    // included because decomposition writes code tables and hierarchies as dependencies.
    final Set<String> readIdentifiers = new HashSet<String>(5);
    // Read permissions for code tables and datastores
    readIdentifiers.add(kReadCodeTableHeaderSID);
    readIdentifiers.add(kReadCodeTableHierarchySID);
    readIdentifiers.add(kReadDatastoreSchemaSID);
    readIdentifiers.add(kListDatastoreSchemasSID);
    readIdentifiers.add(kDatastoreSchemaExistsSID);
    return readIdentifiers;
  }

  @Override
  public Set<String> getWriteSecurityIdentifier() throws AppException,
    InformationalException {
    // Capacity 2 matches the create and remove identifiers. A new set is returned on every call.
    final Set<String> writeIdentifiers = new HashSet<String>(2);
    writeIdentifiers.add(kDeleteDatastoreSchemaSID);
    writeIdentifiers.add(kWriteDatastoreSchemaSID);
    return writeIdentifiers;
  }
}
