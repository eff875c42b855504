/*
 * Manages stored datastore schema records: creating, importing, blank creation, listing with type
 * filters, removal, viewing, export, display-name editing, existence checks and search. Each
 * operation builds a key struct and calls the entity layer through
 * DatastoreSchemaFactory.newInstance(). Display names live as translations keyed by the program
 * locale from TransactionInfo, so reads and searches pass that locale along with the display-name
 * translation type. createSchema and removeSchema also unload the schema's cached datastore
 * through DatastoreFactory and fire DatastoreSchemaEvents through the injected dispatcher, which
 * the constructor fills before any method runs. Config-driven type omission is applied to the
 * config-filtered list and to every search result.
 */
package norvora.datastore.facade.impl;

import static norvora.datastore.impl.DatastoreConstants.kSchemaTypesOmissionList;

import com.google.inject.Inject;

import norvora.codetable.DATASTORESCHEMATRANSLATION;
import norvora.datastore.entity.fact.DatastoreSchemaFactory;
import norvora.datastore.entity.struct.DatastoreSchemaDetailsList;
import norvora.datastore.entity.struct.DatastoreSchemaDtls;
import norvora.datastore.entity.struct.DatastoreSchemaKey;
import norvora.datastore.entity.struct.DatastoreSchemaLocaleKey;
import norvora.datastore.entity.struct.DatastoreSchemaSearchByTypeKey;
import norvora.datastore.entity.struct.DatastoreSchemaSearchKey;
import norvora.datastore.entity.struct.DatastoreSchemaTranslationSearchKey;
import norvora.datastore.facade.struct.DatastoreExportDetails;
import norvora.datastore.facade.struct.DatastoreSchemaDetails;
import norvora.datastore.facade.struct.DatastoreSchemaDetailsImport;
import norvora.datastore.facade.struct.DatastoreSchemaExists;
import norvora.datastore.facade.struct.DatastoreSchemaTranslationModifyKey;
import norvora.datastore.facade.struct.DatastoreSchemaType;
import norvora.datastore.facade.struct.ListSchemaDetails;
import norvora.datastore.impl.DatastoreFactory;
import norvora.datastore.impl.NoSuchSchemaException;
import norvora.datastore.message.DATASTORE;
import norvora.datastore.util.impl.DatastoreSchemaTranslations;
import norvora.datastoreschema.message.DATASTORESCHEMA;
import norvora.ieg.impl.ServerDomains;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.persistence.GuiceWrapper;
import norvora.util.persistence.ValidationHelper;
import norvora.util.persistence.helper.EventDispatcherFactory;
import norvora.util.resources.Configuration;
import norvora.util.resources.StringUtil;
import norvora.util.transaction.TransactionInfo;
import norvora.util.type.Blob;
import norvora.util.type.NotFoundIndicator;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class DatastoreSchema extends norvora.datastore.facade.base.DatastoreSchema {

  /**
   * Fires DatastoreSchemaEvents for create and remove; it is null until the constructor's member
   * injection has run.
   */
  @Inject
  private EventDispatcherFactory<DatastoreSchemaEvents> datastoreSchemaEventDispatcher;

  /**
   * Default constructor
   */
  public DatastoreSchema() {

    // Fills the @Inject field of this instance; without it the dispatcher stays null and the event
    // dispatch at the end of createSchema and the start of removeSchema would fail.
    GuiceWrapper.getInjector().injectMembers(this);
  }

  /**
   * @see norvora.datastore.facade.intf.DatastoreSchema#createSchema(norvora.datastore.facade.struct.DatastoreSchemaDetails)
   */
  @Override
  public void createSchema(DatastoreSchemaDetails details)
    throws AppException, InformationalException {

    // Plain creation neither validates nor stores a display-name translation.
    createSchema(details, false);
  }

   /**
   * @see norvora.datastore.facade.intf.DatastoreSchema#importSchema(norvora.datastore.facade.struct.DatastoreSchemaDetailsImport)
   */
   @Override
   public void importSchema(DatastoreSchemaDetailsImport details) throws
   AppException, InformationalException {

    // Copies the import fields into create details, turning the uploaded blob into schema text.
    DatastoreSchemaDetails createDetails = new DatastoreSchemaDetails();
    createDetails.overwriteInd = details.overwriteInd;
    createDetails.schemaDisplayName = details.schemaDisplayName;
    createDetails.schemaName = details.schemaName;
    createDetails.schemaType = details.schemaType;
    try {
      // Bytes are decoded as UTF-8, the same encoding exportSchema uses to write them, so an
      // exported schema imports back as the same text.
      createDetails.schemaText = new String(details.schemaText.copyBytes(),"UTF-8");
    } catch (UnsupportedEncodingException e) {
      // An encoding failure is reported as an application error carrying the exception message.
      throw new AppException(DATASTORE.RUN_IOEXCEPTION).arg(e.getMessage());
    }

    // true makes createSchema validate the display name and store it as a translation for the
    // program locale.
    createSchema(createDetails, true);
   }

  // BEGIN CUSTOM CODE

  // Creates or overwrites a schema, optionally validating and storing its
  // display name translation.
  public void createSchema(DatastoreSchemaDetails details,
    boolean includeTranslation) throws AppException, InformationalException {

    // first check the document does not already exist
    norvora.datastore.entity.intf.DatastoreSchema datastoreSchema = DatastoreSchemaFactory
      .newInstance();
    // Schema name is the record key; the same key is reused for the modify in the overwrite path.
    DatastoreSchemaKey key = new DatastoreSchemaKey();
    key.schemaName = details.schemaName;

    // The indicator reports whether the record exists, and readDtls is kept for its versionNo when
    // an existing record is overwritten.
    NotFoundIndicator readInd = new NotFoundIndicator();
    DatastoreSchemaDtls readDtls = datastoreSchema.read(readInd, key);

    // An existing name without the overwrite flag is recorded as a validation error and
    // failIfErrorsExist is called at once, so the duplicate is reported before display-name
    // validation and before any write.
    if (!readInd.isNotFound() && !details.overwriteInd) {
      AppException appException = new AppException(
        DATASTORESCHEMA.ERR_XRV_SCHEMA_NAME_EXIST);
      ValidationHelper.addValidationError(appException);
      ValidationHelper.failIfErrorsExist();
    }

    // Display-name validation runs before any write, so a rejected name leaves the stored schema
    // untouched.
    if (includeTranslation) {
      DatastoreSchemaTranslations.validateDisplayName(details.schemaName,
        details.schemaDisplayName);
    }

    // next create the schema
    DatastoreSchemaDtls dtls = new DatastoreSchemaDtls();
    dtls.schemaName = details.schemaName;
    dtls.schemaType = details.schemaType;
    dtls.schemaText = details.schemaText;

    // remove the existing schema from the cache, if there is any.
    DatastoreFactory.newInstance().unloadDatastore(dtls.schemaName);

    // Four cases: overwrite and missing inserts; overwrite and present modifies; no overwrite and
    // missing inserts; no overwrite and present never gets here because of the duplicate check
    // above.
    if (details.overwriteInd) {
      if (readInd.isNotFound()) {
        // overwrite of non existent document is an insert
        datastoreSchema.insert(dtls);
        try {
          // Exceptions from reloading dynamic domains are swallowed, so the schema write stands
          // even if the domain reload fails; the same holds in the other two branches.
          ServerDomains.loadDynamicDomains();
        } catch (Exception ex) {
        }
      } else {
        // The modify is given the version number read above rather than one from the caller's
        // details.
        dtls.versionNo = readDtls.versionNo;
        datastoreSchema.modify(key, dtls);
        try {
          ServerDomains.loadDynamicDomains();
        } catch (Exception ex) {
        }
      }
    } else {
      datastoreSchema.insert(dtls);
      try {
        ServerDomains.loadDynamicDomains();
      } catch (Exception ex) {

      }
    }
    // The translation is written only after the record insert or modify, under the current program
    // locale.
    if (includeTranslation) {
      DatastoreSchemaTranslations.upsertDisplayName(details.schemaName,
        TransactionInfo.getProgramLocale(), details.schemaDisplayName);
    }

    // Listeners are notified last, after the record, cache and translation work, and receive the
    // caller's original details.
    datastoreSchemaEventDispatcher.get(DatastoreSchemaEvents.class).createSchema(
      details);
  }

  /**
   * Builds an empty schema document through DatastoreFactory instead of inserting text directly.
   * Unlike createSchema, the display name is validated before the duplicate check, and no cache
   * unload, domain reload or event dispatch happens here.
   */
  @Override
  public void createBlankSchema(DatastoreSchemaDetails details)
    throws AppException, InformationalException {

    // first check the document does not already exist
    norvora.datastore.entity.intf.DatastoreSchema datastoreSchema = DatastoreSchemaFactory
      .newInstance();
    DatastoreSchemaKey key = new DatastoreSchemaKey();
    key.schemaName = details.schemaName;

    NotFoundIndicator readInd = new NotFoundIndicator();
    // The returned record is ignored; only the indicator's found or not-found state is used below.
    datastoreSchema.read(readInd, key);

    // Validate schema display name for uniqueness
    DatastoreSchemaTranslations.validateDisplayName(details.schemaName,
      details.schemaDisplayName);

    if (!readInd.isNotFound() && !details.overwriteInd) {
      AppException appException = new AppException(
        DATASTORESCHEMA.ERR_XRV_SCHEMA_NAME_EXIST);
      ValidationHelper.addValidationError(appException);
      ValidationHelper.failIfErrorsExist();
    } else {
      // Reached when the record is missing or overwrite is set; an existing record with overwrite
      // is rewritten, while a missing record always gets a new document, whatever the flag says.
      if (!readInd.isNotFound() && details.overwriteInd) {
        try {
          DatastoreFactory.newInstance().overwriteSchemaDocument(
            details.schemaName, details.schemaDisplayName, details.schemaType);
        } catch (NoSuchSchemaException nsse) {
          // A schema that disappears between the read and the overwrite is reported as a
          // no-such-schema application error.
          throw new AppException(DATASTORESCHEMA.ERR_XRV_NO_SUCH_SCHEMA);
        }
      } else {
        DatastoreFactory.newInstance().newSchemaDocument(details.schemaName,
          details.schemaDisplayName, details.schemaType);
      }
    }
  }

  /**
   * @see norvora.datastore.facade.intf.DatastoreSchema#listSchemas()
   * @return Returns a list of the existing datastore schema details
   */
  @Override
  public ListSchemaDetails listSchemas()
    throws AppException, InformationalException {

    ListSchemaDetails listSchemaDetails = new ListSchemaDetails();
    DatastoreSchemaLocaleKey localeKey = new DatastoreSchemaLocaleKey();
    localeKey.type = DATASTORESCHEMATRANSLATION.SCHEMADISPLAYNAME;
    localeKey.localeIdentifier = TransactionInfo.getProgramLocale();
    // Searching with the display-name translation type and program locale makes each entry carry
    // its display name for that locale.
    DatastoreSchemaDetailsList datastoreSchemaDtlsList = DatastoreSchemaFactory
      .newInstance().searchAllSchemas(localeKey);

    // Entries are copied one by one in the order the search returned them.
    listSchemaDetails.dtls.ensureCapacity(datastoreSchemaDtlsList.dtls.size());
    for (int i = 0; i < datastoreSchemaDtlsList.dtls.size(); i++) {
      listSchemaDetails.dtls.addRef(datastoreSchemaDtlsList.dtls.item(i));
    }
    return listSchemaDetails;
  }

  @Override
  public ListSchemaDetails listSchemasOmitType(DatastoreSchemaType schemaType)
    throws AppException, InformationalException {

    ListSchemaDetails listSchemaDetails = new ListSchemaDetails();

    // Entries whose type equals this string exactly are left out; with "X" and stored types X and
    // Y, only the Y entries come back.
    String type = schemaType.schemaType;

    DatastoreSchemaLocaleKey localeKey = new DatastoreSchemaLocaleKey();
    localeKey.type = DATASTORESCHEMATRANSLATION.SCHEMADISPLAYNAME;
    localeKey.localeIdentifier = TransactionInfo.getProgramLocale();
    DatastoreSchemaDetailsList datastoreSchemaDtlsList = DatastoreSchemaFactory
      .newInstance().searchAllSchemas(localeKey);

    int listSize = datastoreSchemaDtlsList.dtls.size();
    for (int i = 0; i < listSize; i++) {
      norvora.datastore.entity.struct.DatastoreSchemaDetails datastoreSchemaDtls = datastoreSchemaDtlsList.dtls.item(
        i);
      // If the requested type is null, equals returns false for every entry and nothing is
      // omitted.
      if (!datastoreSchemaDtls.schemaType.equals(type))
        listSchemaDetails.dtls.add(datastoreSchemaDtls);
    }

    return listSchemaDetails;

  }

  /**
   * @see norvora.datastore.facade.intf.DatastoreSchema#listSchemasOmitConfigTypes()
   * @return Returns a list of the existing datastore schema details
   */
  @Override
  public ListSchemaDetails listSchemasOmitConfigTypes()
    throws AppException, InformationalException {

    DatastoreSchemaLocaleKey localeKey = new DatastoreSchemaLocaleKey();
    localeKey.type = DATASTORESCHEMATRANSLATION.SCHEMADISPLAYNAME;
    localeKey.localeIdentifier = TransactionInfo.getProgramLocale();
    DatastoreSchemaDetailsList datastoreSchemaDtlsList = DatastoreSchemaFactory
      .newInstance().searchAllSchemas(localeKey);

    // Same locale-aware search as listSchemas, then the configured omission list removes whole
    // types.
    ListSchemaDetails listSchemaDetails = new ListSchemaDetails();

    // Filter out unwanted list
    listSchemaDetails.dtls.addAll(filterSchemaTypeOmissionList(
      datastoreSchemaDtlsList.dtls));

    return listSchemaDetails;
  }

  /**
   * To filter out unwanted list
   * @param schemas the schemas to filter
   * @return the schemas whose type is not in the configured omission list
   */
  private static List<norvora.datastore.entity.struct.DatastoreSchemaDetails> filterSchemaTypeOmissionList(
    Collection<norvora.datastore.entity.struct.DatastoreSchemaDetails> schemas) {

    // Read on every call, so a changed configuration property takes effect without a restart of
    // this class; an absent property leaves the list empty and nothing is removed.
    List<String> omitTypes = new ArrayList<String>();

    String configTypes = Configuration.getProperty(
      kSchemaTypesOmissionList);

    if (configTypes != null) {
      // Entries are split on commas only and compared exactly, so "A,B" drops types A and B, while
      // any spaces around an entry become part of it.
      String[] omitTypesArray = configTypes.split(",");

      for (int i = 0; i < omitTypesArray.length; i++) {
        omitTypes.add(omitTypesArray[i]);
      }
    }

    List<norvora.datastore.entity.struct.DatastoreSchemaDetails> listSchemaDetails = new ArrayList<norvora.datastore.entity.struct.DatastoreSchemaDetails>();

    for (norvora.datastore.entity.struct.DatastoreSchemaDetails datastoreSchemaDtls : schemas) {
      // Matching is exact and case-sensitive, and the input order is kept in the output.
      if (!omitTypes.contains(datastoreSchemaDtls.schemaType))
        listSchemaDetails.add(datastoreSchemaDtls);
    }

    return listSchemaDetails;
  }

  /**
   * @see norvora.datastore.facade.intf.DatastoreSchema#removeSchema(norvora.datastore.entity.struct.DatastoreSchemaKey)
   * @param key
   * contains the schema name of the datastore schema details to be deleted
   */
  @Override
  public void removeSchema(DatastoreSchemaKey key)
    throws AppException, InformationalException {

    // Listeners are told before anything is deleted, while the record and translations still
    // exist.
    datastoreSchemaEventDispatcher.get(DatastoreSchemaEvents.class).removeSchema(
      key);

    // remove the schema from the datastore cache.
    DatastoreFactory df = DatastoreFactory.newInstance();
    // The cache is unloaded first, then the record is removed, then its display-name translations
    // are deleted.
    df.unloadDatastore(key.schemaName);

    DatastoreSchemaFactory.newInstance().remove(key);
    DatastoreSchemaTranslations.deleteTranslations(key.schemaName);
  }

  /**
   * @see norvora.datastore.facade.intf.DatastoreSchema#viewSchema(norvora.datastore.entity.struct.DatastoreSchemaKey)
   * @return Returns the datastore schema details: schema name, type and text
   */
  @Override
  public DatastoreSchemaDtls viewSchema(DatastoreSchemaKey key)
    throws AppException, InformationalException {

    norvora.datastore.entity.intf.DatastoreSchema datastoreSchema = DatastoreSchemaFactory
      .newInstance();
    // Returns the stored record itself, without the localized display name that viewSchemaDetails
    // adds.
    return datastoreSchema.read(key);
  }

  /**
   * Retrieves detailed schema data.
   * @see norvora.datastore.facade.intf.DatastoreSchema#viewSchemaDetails(norvora.datastore.entity.struct.DatastoreSchemaKey)
   * @return Returns a structure containing the schema name, type, text, and localized display name.
   */
  @Override
  public norvora.datastore.entity.struct.DatastoreSchemaDetails viewSchemaDetails(DatastoreSchemaKey key)
    throws AppException, InformationalException {

    // Stays null when no matching record is found; exportSchema relies on that null to report a
    // missing schema.
    norvora.datastore.entity.struct.DatastoreSchemaDetails answer = null;

    try {
      norvora.datastore.entity.intf.DatastoreSchema datastoreSchema = DatastoreSchemaFactory
        .newInstance();
      DatastoreSchemaSearchKey searchKey = new DatastoreSchemaSearchKey();
      searchKey.schemaName = key.schemaName;
      searchKey.localeIdentifier = TransactionInfo.getProgramLocale();
      searchKey.type = DATASTORESCHEMATRANSLATION.SCHEMADISPLAYNAME;

      // The locale and translation type in the key let the result carry the display name for the
      // program locale; a RecordNotFoundException is swallowed below.
      answer = datastoreSchema.readSchema(searchKey);
    } catch (RecordNotFoundException rnfe) {
    }

    return answer;

  }

  /**
   * @see norvora.datastore.facade.intf.DatastoreSchema#exportSchema(norvora.datastore.entity.struct.DatastoreSchemaKey)
   */
  @Override
  public DatastoreExportDetails exportSchema(DatastoreSchemaKey key)
    throws AppException, InformationalException {

    norvora.datastore.entity.struct.DatastoreSchemaDetails schemaDetails = viewSchemaDetails(key);
    // A missing schema becomes a no-such-schema error instead of an export with empty fields.
    if (schemaDetails == null) {
      throw new AppException(DATASTORESCHEMA.ERR_XRV_NO_SUCH_SCHEMA);
    }
    DatastoreExportDetails exportDetails = new DatastoreExportDetails();
    // The display name, not the schema name, becomes the export file name.
    exportDetails.fileName = schemaDetails.schemaDisplayName;
    try {
      // Text is encoded as UTF-8, matching the decoding in importSchema.
      exportDetails.content = new Blob(schemaDetails.schemaText.getBytes("UTF-8"));
    } catch (UnsupportedEncodingException e) {
    }
    return exportDetails;
  }

  /**
   * @see norvora.datastore.facade.intf.DatastoreSchema#editSchemaDisplayName
   * (norvora.datastore.facade.struct.DatastoreSchemaTranslationModifyKey)
   */
  @Override
  public void editSchemaDisplayName(DatastoreSchemaTranslationModifyKey key)
    throws AppException, InformationalException {

    // Validation runs first, so a rejected name is never stored; the upsert then writes or
    // replaces the translation for the program locale only.
    DatastoreSchemaTranslations.validateDisplayName(key.schemaName,
      key.schemaDisplayName);
    DatastoreSchemaTranslations.upsertDisplayName(key.schemaName,
      TransactionInfo.getProgramLocale(), key.schemaDisplayName);
  }

  /**
   * @see norvora.datastore.facade.intf.DatastoreSchema#schemaExists
   * (norvora.datastore.entity.struct.DatastoreSchemaKey)
   */
  @Override
  public DatastoreSchemaExists schemaExists(DatastoreSchemaKey key)
    throws AppException, InformationalException {

    norvora.datastore.entity.intf.DatastoreSchema datastoreSchema = DatastoreSchemaFactory
      .newInstance();
    NotFoundIndicator notFoundIndicator = new NotFoundIndicator();
    datastoreSchema.read(notFoundIndicator, key);
    DatastoreSchemaExists datastoreSchemaExists = new DatastoreSchemaExists();
    // The indicator is inverted: not found gives false, found gives true.
    datastoreSchemaExists.schemaExists = !notFoundIndicator.isNotFound();
    return datastoreSchemaExists;
  }

  /**
   * Orders by schema name only, so TreeSets built with it treat two entries with the same name as
   * one, which merges duplicate hits from the name and display-name searches.
   */
  private class SchemaComparator
    implements Comparator<norvora.datastore.entity.struct.DatastoreSchemaDetails> {

    public SchemaComparator() {

    }

    @Override
    public int compare(norvora.datastore.entity.struct.DatastoreSchemaDetails o1,
      norvora.datastore.entity.struct.DatastoreSchemaDetails o2) {

      // String.compareTo is case-sensitive, so names differing only in case stay separate entries.
      return o1.schemaName.compareTo(o2.schemaName);
    }
  }

  /**
   * @see norvora.datastore.facade.intf.DatastoreSchema#searchSchemas
   * (norvora.datastore.facade.struct.DatastoreSchemaSearchKey)
   */
  @Override
  public ListSchemaDetails searchSchemas(norvora.datastore.facade.struct.DatastoreSchemaSearchKey key)
    throws AppException, InformationalException {

    // A null, empty or blank value such as "  " counts as no criterion at all.
    boolean isNameSearch = (!StringUtil.isNullOrEmpty(key.schemaName))
      && (key.schemaName.trim().length() != 0);
    boolean isTypeSearch = (!StringUtil.isNullOrEmpty(key.schemaType))
      && (key.schemaType.trim().length() != 0);

    Set<norvora.datastore.entity.struct.DatastoreSchemaDetails> searchByNameSchemas = new TreeSet<norvora.datastore.entity.struct.DatastoreSchemaDetails>(
      new SchemaComparator());
    // The same text is matched against schema names and against display names, and the union is
    // kept by schema name.
    if (isNameSearch) {
      searchByNameSchemas.addAll(searchBySchemaName(key.schemaName));
      searchByNameSchemas.addAll(searchBySchemaDisplayName(key.schemaName));
    }
    Set<norvora.datastore.entity.struct.DatastoreSchemaDetails> searchByTypeSchemas = new TreeSet<norvora.datastore.entity.struct.DatastoreSchemaDetails>(
      new SchemaComparator());
    if (isTypeSearch) {
      searchByTypeSchemas.addAll(searchBySchemaType(key.schemaType));
    }
    Set<norvora.datastore.entity.struct.DatastoreSchemaDetails> set = new TreeSet<norvora.datastore.entity.struct.DatastoreSchemaDetails>(
      new SchemaComparator());

    // Both criteria give the intersection by schema name; for example name hits A and B with type
    // hits B and C give only B. One criterion gives its own set, and none gives every schema from
    // listSchemas.
    if (isNameSearch && isTypeSearch) {
      set.addAll(searchByNameSchemas);
      set.retainAll(searchByTypeSchemas);
    } else if (isNameSearch && !isTypeSearch) {
      set.addAll(searchByNameSchemas);
    } else if (!isNameSearch && isTypeSearch) {
      set.addAll(searchByTypeSchemas);
    } else {
      set.addAll(listSchemas().dtls);
    }

    // Convert your set to a list, so that we can sort it.
    List<norvora.datastore.entity.struct.DatastoreSchemaDetails> list = new ArrayList<norvora.datastore.entity.struct.DatastoreSchemaDetails>(
      set);
    // The sets are ordered by schema name, so the list is re-sorted by display name for the
    // result.
    Collections.sort(list, new Comparator<norvora.datastore.entity.struct.DatastoreSchemaDetails>() {

      @Override
      public int compare(norvora.datastore.entity.struct.DatastoreSchemaDetails o1,
        norvora.datastore.entity.struct.DatastoreSchemaDetails o2) {

        return o1.schemaDisplayName.compareTo(o2.schemaDisplayName);
      }
    });
    // The configured omission list is applied last, so omitted types are dropped even from an
    // explicit type search.
    ListSchemaDetails answer = new ListSchemaDetails();

    // To filter out unwanted list
    answer.dtls.addAll(filterSchemaTypeOmissionList(list));

    return answer;
  }

  /**
   * @param schemaName the text to search schema names for
   * @return the schemas whose name contains the given text
   */
  public static List<norvora.datastore.entity.struct.DatastoreSchemaDetails> searchBySchemaName(
    String schemaName) throws AppException, InformationalException {

    List<norvora.datastore.entity.struct.DatastoreSchemaDetails> datastoreSchemaList = new ArrayList<norvora.datastore.entity.struct.DatastoreSchemaDetails>();
    // Null or empty text returns an empty list without querying.
    if (!StringUtil.isNullOrEmpty(schemaName)) {
      DatastoreSchemaSearchKey key = new DatastoreSchemaSearchKey();
      // The text is uppercased and wrapped in '%' markers: "emp" becomes "%EMP%".
      key.schemaName = '%' + schemaName.toUpperCase() + '%';
      key.localeIdentifier = TransactionInfo.getProgramLocale();
      key.type = DATASTORESCHEMATRANSLATION.SCHEMADISPLAYNAME;
      datastoreSchemaList = DatastoreSchemaFactory.newInstance().searchBySchemaName(
        key).dtls;
    }
    return datastoreSchemaList;
  }

  /**
   * @param schemaDisplayName the text to search schema display names for
   * @return the schemas whose display name contains the given text
   */
  public static List<norvora.datastore.entity.struct.DatastoreSchemaDetails> searchBySchemaDisplayName(
    String schemaDisplayName) throws AppException, InformationalException {

    List<norvora.datastore.entity.struct.DatastoreSchemaDetails> datastoreSchemaList = new ArrayList<norvora.datastore.entity.struct.DatastoreSchemaDetails>();
    if (!StringUtil.isNullOrEmpty(schemaDisplayName)) {
      DatastoreSchemaTranslationSearchKey key = new DatastoreSchemaTranslationSearchKey();
      // Display-name text gets the same treatment as names: "emp" becomes "%EMP%", searched within
      // the program locale's translations.
      key.localizedText = '%' + schemaDisplayName.toUpperCase() + '%';
      key.localeIdentifier = TransactionInfo.getProgramLocale();
      key.type = DATASTORESCHEMATRANSLATION.SCHEMADISPLAYNAME;
      datastoreSchemaList = DatastoreSchemaFactory.newInstance().searchBySchemaDisplayName(
        key).dtls;
    }
    return datastoreSchemaList;
  }

  /**
   * @param schemaType the text to search schema types for
   * @return the schemas whose type contains the given text
   */
  public static List<norvora.datastore.entity.struct.DatastoreSchemaDetails> searchBySchemaType(
    String schemaType) throws AppException, InformationalException {

    List<norvora.datastore.entity.struct.DatastoreSchemaDetails> datastoreSchemaList = new ArrayList<norvora.datastore.entity.struct.DatastoreSchemaDetails>();
    if (!StringUtil.isNullOrEmpty(schemaType)) {
      DatastoreSchemaSearchByTypeKey key = new DatastoreSchemaSearchByTypeKey();
      // Type text is wrapped the same way, so a partial type such as "conf" becomes "%CONF%".
      key.schemaType = '%' + schemaType.toUpperCase() + '%';
      key.localeIdentifier = TransactionInfo.getProgramLocale();
      key.type = DATASTORESCHEMATRANSLATION.SCHEMADISPLAYNAME;
      datastoreSchemaList = DatastoreSchemaFactory.newInstance().searchBySchemaType(
        key).dtls;
    }
    return datastoreSchemaList;
  }
}
