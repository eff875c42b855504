package norvora.datastore.impl;

import java.util.Map;

/**
 * Base interface for representing the datastore domains.
 * 
 * <p>
 * How <code>DomainType</code>s are retrieved from the underlying datastore
 * does not need to be known. 
 * </p>
 *
 */
public interface DomainType {
  
  /** The namespace for the base domains. */
  public static final String kBaseDomainsNS = "http://www.curamsoftware.com/BaseDomains";
  
  /** The namespace for the base domain definition. */
  public static final String kDomainDefNS = "http://www.curamsoftware.com/norvora/util/common/domain-def";

  /** Standard domain name for a row key. */
  public static final String kSvrKeyDomain = "SVR_KEY";
  
  /**
   * Possible base datatypes for this domain.
   */
  public enum Base {
    /** Boolean:  true or false */
    BOOLEAN,
    /** Char: a character. */
    CHAR,
    /** Byte8: a one byte integer -128 <= b <= 127 */
    INT8,
    /** Short16: a two byte integer -32768 <= s <= 32767 */
    INT16,
    /** Int32: a four byte integer -2^31 <= l <= 2^31-1 */
    INT32,
    /** Int64: an eight byte integer -2^63 <= q <= 2^63-1 */
    INT64,
    /** 4 byte IEEE floating point number. */
    FLOAT,
    /** 8 byte IEEE double precision floating point number. */
    DOUBLE,
    /** Date */
    DATE,
    /** Date time */
    DATETIME,
    /** Money */
    MONEY,
    /** String */
    STRING,
    /** Reference to a valid entry in some code table. */
    CODETABLE,
    /** The root container element for a code table. */
    CODETABLEROOT
  };
  
  /** Options for domains.  Not all are used by each class. */
  public enum Option {
    /** Minimum length for strings. */
    MIN_SIZE,
    /** Maximum length for strings. */
    MAX_SIZE,
    /** Minimum allowable value. */
    MINIMUM,
    /** Maximum allowable value. */
    MAXIMUM,
    /** Default value. */
    DEFAULT,
    /** Pattern: A regular expression that the data must match. */
    PATTERN,
    /** Remove whitespace. */
    COMPRESS,
    /** Convert to upper case. */
    TO_UPPER,
    /** Trim leading whitespace. */
    TRIM_LEADING,
    /** Trim trailing whitespace. */
    TRIM_TRAILING,
    /** The name of the code table. */
    CODE_TABLE_NAME,
    /** The code table root. */
    CODE_TABLE_ROOT
  };
  
  /** Get the domain name. */
  String getName();
  
  
  /** Get the documentation string. */
  String getDocumentation();
  
  /** Get the parent domain.  Null if no parent. */
  DomainType getParent();
  
  /** Get the base datatype. */
  Base getDatatype();
  
  /** Get the default value for a domain. */
  String getDefaultValue();
  
  /** Convert an object into a string. */
  String obj2String(Object o);
 
  /** Convert a string per a domain.  The domain type is used to determine the correct datatype. */
  Object string2Obj(String s);
  
  /**
   * Get the option value by key.
   * @param key The option to be returned.
   * @return The option value, null if not set.
   */
  String getOption(Option key);

  /** Returns true if this domain is a base domain. */
  boolean isBaseDomain();
  
  /**
   * Get the map of options.
   * @return The map of options.
   */
  Map<Option, String> getOptions();
}
