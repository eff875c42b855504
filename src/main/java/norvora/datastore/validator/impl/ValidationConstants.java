/*
 * Holds the fixed strings the schema validator works with: element names, the name attribute,
 * domain option names and one reserved schema name. As interface fields they are implicitly
 * public, static and final, so code can use them qualified or by implementing the interface.
 */
package norvora.datastore.validator.impl;

/**
 * Strings used in the implementation of the schema validation software.
 */

public interface ValidationConstants {

  static final String kElementAppinfo = "appinfo";
  static final String kElementDocumentation = "documentation";
  static final String kElementOptions = "options";
  static final String kElementOption = "option";

  static final String kAttributeName = "name";
  /**
   * Every domain option name is written in lower case, with hyphens between words.
   */
  static final String kDomainOptionMinSize = "min-size";
  static final String kDomainOptionMaxSize = "max-size";
  static final String kDomainOptionMinimum = "minimum";
  static final String kDomainOptionMaximum = "maximum";
  static final String kDomainOptionDefault = "default";
  static final String kDomainOptionPattern = "pattern";
  static final String kDomainOptionCompress = "compress";
  static final String kDomainOptionToUpper = "to-upper";
  static final String kDomainOptionTrimLeading = "trim-leading";
  static final String kDomainOptionTrimTrailing = "trim-trailing";
  static final String kDomainOptionCodeTableName = "code-table-name";
  static final String kDomainOptionCodeTableRoot = "code-table-root";

  /**
   * The reserved schema name starts with an underscore and is upper case, unlike every other
   * string here.
   */
  static final String kAllDomainsSchemaName = "_ALL_DOMAINS";

}
