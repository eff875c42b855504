package norvora.datastore.util.impl;

import norvora.codetable.DATASTORESCHEMATRANSLATION;
import norvora.datastore.entity.fact.DatastoreSchemaTranslationFactory;
import norvora.datastore.entity.intf.DatastoreSchemaTranslation;
import norvora.datastore.entity.struct.DatastoreSchemaKey;
import norvora.datastore.entity.struct.DatastoreSchemaTranslationDtls;
import norvora.datastore.entity.struct.DatastoreSchemaTranslationDtlsList;
import norvora.datastore.entity.struct.DatastoreSchemaTranslationKey;
import norvora.datastore.entity.struct.DatastoreSchemaTranslationSearchKey;
import norvora.datastoreschema.message.DATASTORESCHEMA;
import norvora.util.common.util.StringUtils;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.resources.StringUtil;
import norvora.util.transaction.TransactionInfo;
import norvora.util.type.NotFoundIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of translations for display names of datastore schemas.
 */
public final class DatastoreSchemaTranslations {
  /**
   * Prevents instantiation.
   */
  private DatastoreSchemaTranslations() {
    // empty
  }

  /**
   * Modifies the display name value for a schema/locale pair.
   *
   * @param schemaName
   *          The name of the schema to modify the display value for.
   * @param locale
   *          The locale to set the translation for (e.g. "en").
   * @param localizedText
   *          The localized text for the schema name.
   * @param versionNo
   *          The version number of the schema name modified by the user
   *
   * @throws AppException on further modify exceptions
   * @throws InformationalException on further modify exceptions
   */
  public static void modifyDisplayName(final String schemaName,
    final String locale, final String localizedText, final int versionNo)
    throws AppException, InformationalException {

    DatastoreSchemaTranslation dataStoreTransObj = DatastoreSchemaTranslationFactory.newInstance();

    final DatastoreSchemaTranslationKey key = new DatastoreSchemaTranslationKey();

    key.localeIdentifier = locale;
    key.schemaName = schemaName;
    key.type = DATASTORESCHEMATRANSLATION.SCHEMADISPLAYNAME;
    final DatastoreSchemaTranslationDtls newDtls = new DatastoreSchemaTranslationDtls();

    newDtls.localeIdentifier = key.localeIdentifier;
    newDtls.schemaName = key.schemaName;
    newDtls.type = key.type;
    newDtls.localizedText = localizedText.trim();
    newDtls.versionNo = versionNo;

    dataStoreTransObj.modify(key, newDtls);
  }

  /**
   * Deletes any translation for the specified schema.
   *
   * @param schemaName
   *          The schema to delete the translations for.
   */
  public static void deleteTranslations(final String schemaName) {

    final DatastoreSchemaKey key = new DatastoreSchemaKey();

    key.schemaName = schemaName;

    DatastoreSchemaTranslation dataStoreTransObj = DatastoreSchemaTranslationFactory.newInstance();

    try {
      dataStoreTransObj.removeTranslationsForSchema(key);
    } catch (final Exception e) {
      // any failure while removing the translations is ignored
    }
  }

  /**
   * Validates the specified display name.
   *
   * @param schemaName
   *          The name of the schema to check that the display name is valid
   *          for.
   * @param displayName
   *          The display name to be validate.
   *
   * @throws AppException on further validation exceptions
   * @throws InformationalException on further validation exceptions
   */
  public static void validateDisplayName(final String schemaName,
    final String displayName) throws AppException, InformationalException {

    // If schema name is null or empty, no need to validate.
    if (StringUtils.isNullOrEmpty(schemaName)) {

      return;
    }

    String trimDisplayName = "";

    // Display name has to be trimmed on both sides
    if (displayName != null) {
      trimDisplayName = displayName.trim();
    }

    // The display name must not be null or empty.
    if (StringUtils.isNullOrEmpty(trimDisplayName)) {

      final AppException ae = new AppException(
        DATASTORESCHEMA.ERR_XRV_SCHEMA_DISPLAY_NAME_MUST_BE_SPECIFIED);

      ae.arg(schemaName);
      throw ae;
    }

    // Alas, another read for validating that the display name has not been
    // associated with another storage name.
    final DatastoreSchemaTranslation translationObj = DatastoreSchemaTranslationFactory.newInstance();

    final DatastoreSchemaTranslationSearchKey key = new DatastoreSchemaTranslationSearchKey();

    key.localeIdentifier = TransactionInfo.getProgramLocale();
    key.localizedText = trimDisplayName.toUpperCase();
    key.type = DATASTORESCHEMATRANSLATION.SCHEMADISPLAYNAME;

    final DatastoreSchemaTranslationDtlsList schemas = translationObj
      .searchSchemasForTranslation(key);

    for (final DatastoreSchemaTranslationDtls nextSchema : schemas.dtls) {

      if (!nextSchema.schemaName.equals(schemaName)) {

        final AppException ae = new AppException(
          DATASTORESCHEMA.ERR_XRV_SCHEMA_DISPLAY_NAME_ALREADY_EXISTS);

        ae.arg(trimDisplayName);

        throw ae;
      }
    }
  }

  /**
   * Updates or inserts a new translation for display name for a given
   * schema/locale pair. An existing translation is only modified if its text
   * differs from the trimmed new text.
   *
   * @param schemaName
   *          The name of the schema to set the display value for.
   * @param locale
   *          The locale to set the translation for (e.g. "en").
   * @param localizedText
   *          The localized text for the schema name.
   *
   * @throws AppException on further modify / insert exceptions
   * @throws InformationalException on further modify / insert exceptions
   */
  public static void upsertDisplayName(final String schemaName,
    final String locale, final String localizedText) throws AppException,
    InformationalException {
    
    final DatastoreSchemaTranslationDtls dtls = getTranslatedDisplayName(schemaName, locale);

    if (dtls == null) {
      insertDisplayName(schemaName, locale, localizedText);
    } else {
      if (!dtls.localizedText.equals(localizedText.trim())) {
    modifyDisplayName(schemaName, locale, localizedText, dtls.versionNo);
      }
    }

  }

  /**
   * Inserts a new translation for display name for a given
   * schema/locale pair. No validation is carried out to confirm there is not an
   * existing translation. 
   *
   * @param schemaName
   *          The name of the schema to set the display value for.
   * @param locale
   *          The locale to set the translation for (e.g. "en").
   * @param localizedText
   *          The localized text for the schema name.
   *
   * @throws AppException on further modify / insert exceptions
   * @throws InformationalException on further modify / insert exceptions
   */
  public static void insertDisplayName(final String schemaName,
    final String locale, final String localizedText) throws AppException,
    InformationalException {

    if (!StringUtil.isNullOrEmpty(localizedText)) {
      final DatastoreSchemaTranslationDtls dtls = new DatastoreSchemaTranslationDtls();
      dtls.localeIdentifier = locale;
      dtls.schemaName = schemaName;
      dtls.type = DATASTORESCHEMATRANSLATION.SCHEMADISPLAYNAME;
      dtls.localizedText = localizedText.trim();
      DatastoreSchemaTranslation dataStoreTransObj = DatastoreSchemaTranslationFactory.newInstance();

      dataStoreTransObj.insert(dtls);
    }
  }

  /**
   * Gets the translation for display name for a given schema/locale pair.
   *
   * @param schemaName
   *          The name of the schema to set the display value for.
   * @param locale
   *          The locale to set the translation for (e.g. "en").
   * @return The translation (if any) else <code>null</code>.
   *
   * @throws AppException on further read exceptions
   * @throws InformationalException on further read exceptions
   */
  public static DatastoreSchemaTranslationDtls
    getTranslatedDisplayName(final String schemaName, final String locale)
      throws AppException, InformationalException {

    final DatastoreSchemaTranslationKey dataStoreTransKey = new DatastoreSchemaTranslationKey();

    dataStoreTransKey.localeIdentifier = locale;
    dataStoreTransKey.schemaName = schemaName;
    dataStoreTransKey.type = DATASTORESCHEMATRANSLATION.SCHEMADISPLAYNAME;

    final NotFoundIndicator nfi = new NotFoundIndicator();

    DatastoreSchemaTranslation dataStoreTransObj = DatastoreSchemaTranslationFactory.newInstance();

    return dataStoreTransObj.read(nfi, dataStoreTransKey);
  }

  /**
   * Returns all translations against a given schema.
   *
   * @param schemaName
   *          The name of the schema to get the translations for.
   * @return The list of translations for the schema.
   *
   * @throws AppException on further exceptions searching translations
   * @throws InformationalException on further exceptions searching translations
   */
  public static List<DatastoreSchemaTranslationDtls>
    getTranslations(final String schemaName) throws AppException,
      InformationalException {

    final DatastoreSchemaKey key = new DatastoreSchemaKey();
    key.schemaName = schemaName;

    DatastoreSchemaTranslation dataStoreTransObj = DatastoreSchemaTranslationFactory.newInstance();
    final DatastoreSchemaTranslationDtlsList translations = dataStoreTransObj
      .searchTranslationsForSchema(key);

    final List<DatastoreSchemaTranslationDtls> answer = new ArrayList<>();

    for (final DatastoreSchemaTranslationDtls nextTranslation : translations.dtls) {

      if (nextTranslation.type.equals(
        DATASTORESCHEMATRANSLATION.SCHEMADISPLAYNAME)) {

        answer.add(nextTranslation);
      }
    }

    return answer;
  }

}
