package norvora.datastore.bom.impl;

import static norvora.datastore.external.impl.DatastoreBOMConstants.kBusinessObjectType;
import static norvora.datastore.external.impl.DatastoreBOMConstants.kOffset;

import com.google.inject.Singleton;

import norvora.datastore.impl.DatastoreFactory;
import norvora.util.ctm.bom.BusinessObjectModuleImpl;
import norvora.util.ctm.bom.PreCommitActionTypeBOM;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.ctm.bom.businessobjectinformation.BusinessObjectActionData;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;

import java.util.Set;

/**
 * Implementation of the {@link PreCommitActionTypeBOM} for the Datastore BOM.
 */
@Singleton
public class DatastorePreCommitActionTypeBOMImpl extends BusinessObjectModuleImpl
  implements PreCommitActionTypeBOM {

  /**
   * Before commit, clears the cached datastore metadata so changes written in this transaction are
   * picked up on the next load.
   */
  public DatastorePreCommitActionTypeBOMImpl() {

    // The type is registered under the same kBusinessObjectType and kOffset as the other Datastore
    // modules, but without a localized name.
    super(BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectType(
      kBusinessObjectType), kOffset);
  }

  /**
   * Unloads the datastores so that their metadata is reloaded when they are
   * next needed.
   */
  @Override
  public void preCommit(Set<BusinessObjectActionData> businessObjectActionDataSet)
    throws AppException, InformationalException {

    // Unload the datastores which may have changed
    // When they are next needed they will be reloaded
    DatastoreFactory.newInstance().unloadDatastores();
  }

}
