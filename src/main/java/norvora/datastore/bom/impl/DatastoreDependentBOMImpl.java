/*
 * Reports the codetables and codetable hierarchies that a datastore schema depends on, for the
 * business object framework. The named schema and every schema it includes, directly or through
 * other includes, are collected with DatastoreBOMHelper.getIncludesDtls. Each schema's XML is then
 * scanned for codetable names. Each name is reported as a Codetable or, when it belongs to a
 * hierarchy, as the CodetableHierarchy found at the top of its parent chain.
 */
package norvora.datastore.bom.impl;

import static norvora.datastore.external.impl.DatastoreBOMConstants.kBusinessObjectType;
import static norvora.datastore.external.impl.DatastoreBOMConstants.kOffset;

import com.google.inject.Singleton;

import norvora.datastore.entity.struct.DatastoreSchemaDtls;
import norvora.datastore.entity.struct.DatastoreSchemaKey;
import norvora.datastore.facade.fact.DatastoreSchemaFactory;
import norvora.datastore.facade.intf.DatastoreSchema;
import norvora.datastorebom.message.DATASTOREBOM;
import norvora.util.ctm.bom.BusinessObjectModuleImpl;
import norvora.util.ctm.bom.DependentBOM;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactory;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.transaction.TransactionInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Singleton
public class DatastoreDependentBOMImpl extends BusinessObjectModuleImpl
    implements
      DependentBOM {

  public DatastoreDependentBOMImpl() {
    super(
        BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectType(
            kBusinessObjectType,
            DATASTOREBOM.INFORMATIONAL_NAME
                .getMessageText(TransactionInfo.getProgramLocale())),
        kOffset);
  }

  /**
   * A missing schema raises ERR_BOM_NO_SUCH_SCHEMA; otherwise the set is empty when no schema in
   * the include tree references a codetable. Include errors such as cycles or missing included
   * schemas propagate from getIncludesDtls.
   */
  @Override
  public Set<BusinessObjectIdentifier> getDependentBusinessObjectIdentifiers(
      BusinessObjectIdentifier boIdentifier)
      throws AppException, InformationalException {
    DatastoreSchema datastoreSchema = DatastoreSchemaFactory.newInstance();
    DatastoreSchemaKey key = new DatastoreSchemaKey();
    key.schemaName = boIdentifier.getBusinessObjectKey().get();
    if (datastoreSchema.schemaExists(key).schemaExists) {
      DatastoreSchemaDtls details = datastoreSchema.viewSchema(key);
      List<DatastoreSchemaDtls> listOfSchemaDtls =
        new ArrayList<DatastoreSchemaDtls>();

      listOfSchemaDtls.add(details);
      // The empty ancestor list starts the include walk at this schema, and the schema is added
      // first because getIncludesDtls returns only the schemas it includes.
      listOfSchemaDtls
          .addAll(DatastoreBOMHelper.getIncludesDtls(details.schemaName,
              details.schemaText, new ArrayList<String>()));
      Set<BusinessObjectIdentifier> result =
        getCodetableDependencies(listOfSchemaDtls);
      return result;
    } else {
      throw new AppException(DATASTOREBOM.ERR_BOM_NO_SUCH_SCHEMA)
          .arg(key.schemaName);
    }
  }

  // This method gathers the Datastore schemas' dependencies
  // and returns the unique list of dependent Codetables
  // and Codetable Hierachies
  private Set<BusinessObjectIdentifier> getCodetableDependencies(
      List<DatastoreSchemaDtls> schemasDtls)
      throws AppException, InformationalException {
    Set<BusinessObjectIdentifier> boIdentifiers =
      new HashSet<BusinessObjectIdentifier>();

    BusinessObjectIdentifierFactory boIdentifierFactory =
      BusinessObjectIdentifierFactoryImpl.get();
    List<String> codetables = new ArrayList<String>();
    List<String> hierarchies = new ArrayList<String>();
    for (DatastoreSchemaDtls schemaDtls : schemasDtls) {
      List<String> codetableDPs = DatastoreBOMHelper
          .getCodetableDependencies(schemaDtls.schemaName, schemaDtls.schemaText);
      for (String codetable : codetableDPs) {
        // A codetable inside a hierarchy is replaced by its hierarchy, so several codetables of
        // one hierarchy yield a single CodetableHierarchy dependency and no Codetable ones.
        if (DatastoreBOMHelper.isInHierarchy(schemaDtls.schemaName, codetable)) {
          String hierarchy = DatastoreBOMHelper
              .getHierarchyName(schemaDtls.schemaName, codetable);
          if (!hierarchies.contains(hierarchy)) {
            hierarchies.add(hierarchy);
          }
        } else {
          if (!codetables.contains(codetable)) {
            codetables.add(codetable);
          }
        }
      }
    }

    // Both lists are already free of duplicates; the set merges identifiers of the two types,
    // built by one factory with the type names Codetable and CodetableHierarchy.
    for (String codetable : codetables) {
      BusinessObjectIdentifier boIdentifier =
        boIdentifierFactory.createBusinessObjectIdentifier("Codetable",
            codetable);
      boIdentifiers.add(boIdentifier);
    }
    for (String hierarchy : hierarchies) {
      BusinessObjectIdentifier boIdentifier =
        boIdentifierFactory.createBusinessObjectIdentifier(
            "CodetableHierarchy", hierarchy);
      boIdentifiers.add(boIdentifier);

    }

    return boIdentifiers;
  }

}
