/*
 * Registers this package's datastore implementations as members of seven Guice set bindings, one
 * per BOM interface. Each Multibinder is created first and then given one implementation class, so
 * an injector built with this module can supply Set<DeleteBOM>, Set<SecurityBOM> and the other
 * five sets. Other modules that call newSetBinder for the same interface add to the same sets
 * rather than replacing them. Guice calls configure while it builds the injector.
 */
package norvora.datastore.impl;

import com.google.inject.AbstractModule;
import com.google.inject.multibindings.Multibinder;

import norvora.datastore.bom.impl.DatastoreDeleteBOMImpl;
import norvora.datastore.bom.impl.DatastoreDependentBOMImpl;
import norvora.datastore.bom.impl.DatastoreExistenceBOMImpl;
import norvora.datastore.bom.impl.DatastoreInformationalBOMImpl;
import norvora.datastore.bom.impl.DatastorePreCommitActionTypeBOMImpl;
import norvora.datastore.bom.impl.DatastoreReadAndUpsertBOMImpl;
import norvora.datastore.bom.impl.DatastoreSecurityBOMImpl;
import norvora.util.ctm.bom.DeleteBOM;
import norvora.util.ctm.bom.DependentBOM;
import norvora.util.ctm.bom.ExistenceBOM;
import norvora.util.ctm.bom.InformationalBOM;
import norvora.util.ctm.bom.PreCommitActionTypeBOM;
import norvora.util.ctm.bom.ReadAndUpsertBOM;
import norvora.util.ctm.bom.SecurityBOM;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;

@AccessLevel(AccessLevelType.INTERNAL)
public class Module extends AbstractModule {

  @Override
  public void configure() {

    // newSetBinder declares the Set binding itself, so the set can be injected even when no module
    // adds an element to it.
    final Multibinder<DeleteBOM> deleteBOMBinder = Multibinder.newSetBinder(binder(),
      DeleteBOM.class);

    final Multibinder<ExistenceBOM> existenceBOMBinder = Multibinder.newSetBinder(binder(),
      ExistenceBOM.class);

    final Multibinder<SecurityBOM> securityBOMBinder = Multibinder.newSetBinder(binder(),
      SecurityBOM.class);

    final Multibinder<ReadAndUpsertBOM> readAndUpsertBOMBinder = Multibinder.newSetBinder(binder(),
      ReadAndUpsertBOM.class);

    final Multibinder<InformationalBOM> informationalBOMBinder = Multibinder.newSetBinder(binder(),
      InformationalBOM.class);

    final Multibinder<DependentBOM> dependentBOMBinder = Multibinder.newSetBinder(binder(),
      DependentBOM.class);

    final Multibinder<PreCommitActionTypeBOM> preCommitActionTypeBOMBinder = Multibinder.newSetBinder(binder(),
        PreCommitActionTypeBOM.class);

    // Binding to a class rather than an instance lets Guice construct each implementation and
    // inject its own dependencies.
    deleteBOMBinder.addBinding().to(DatastoreDeleteBOMImpl.class);

    existenceBOMBinder.addBinding().to(DatastoreExistenceBOMImpl.class);

    securityBOMBinder.addBinding().to(DatastoreSecurityBOMImpl.class);

    readAndUpsertBOMBinder.addBinding().to(DatastoreReadAndUpsertBOMImpl.class);

    informationalBOMBinder.addBinding().to(DatastoreInformationalBOMImpl.class);

    dependentBOMBinder.addBinding().to(DatastoreDependentBOMImpl.class);

    preCommitActionTypeBOMBinder.addBinding().to(DatastorePreCommitActionTypeBOMImpl.class);

  }

}
