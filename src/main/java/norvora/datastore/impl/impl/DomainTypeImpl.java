/*
 * Models a named value domain tied to a base datatype, optionally under a parent domain, with
 * options and documentation set after construction. The datatype drives conversion between stored
 * text and typed values: obj2String turns values into text, string2Obj parses text back, and
 * getDefaultValue supplies a zero value in that same text form. The datatype must be set before
 * parsing or asking for a default, and the options before reading them. Domains compare equal by
 * name alone.
 */
package norvora.datastore.impl.impl;

import norvora.datastore.impl.DomainType;
import norvora.util.resources.Locale;
import norvora.util.rules.FixedNumericFormatConversion;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.Date;
import norvora.util.type.DateTime;

import java.util.Collections;
import java.util.Map;

@AccessLevel(AccessLevelType.INTERNAL)
public class DomainTypeImpl implements DomainType {

  private String           name;

  private DomainType       parent;

  private Base             datatype;

  private boolean          baseDomain;

  private Map<Option, String> options;

  private String           documentation;

  public DomainTypeImpl(String name, boolean baseDomain) {
    this.name = name;
    this.baseDomain = baseDomain;
  }

  public String getName() {
    return name;
  }

  public DomainType getParent() {
    return parent;
  }

  public Base getDatatype() {
    return datatype;
  }

  public String getDocumentation() {
    return documentation;
  }

  @Override
  public boolean equals(Object o) {

    if (o instanceof DomainType) {
      DomainType d = (DomainType) o;

      return getName().equals(d.getName());
    } else {

      return false;
    }
  }

  public int hashCode() {

    return name.hashCode();
  }

  public String toString() {

    StringBuilder sb = new StringBuilder();

    sb.append("[name=");
    sb.append(name);
    sb.append(",parent=");
    if (parent != null) {
      sb.append(parent.getName());
    }
    sb.append(']');

    return sb.toString();
  }

  public static String getISODate(Date d) {
    return Locale.getFormattedDate(d, "yyyyMMdd");
  }

  /**
   * The 1$ index reuses the single long for every field, read as milliseconds since the epoch in
   * the default time zone.
   */
  public static String getISODateTime(DateTime d) {
    // Formats the millisecond value as yyyyMMddTHHmmss
    return String.format("%1$tY%1$tm%1$tdT%1$tH%1$tM%1$tS", d.asLong());
  }

  public String obj2String(Object o) {
    if (o == null)
      return null;

    // DateTime is tested before Date, so a value matching both gets the date-and-time form; any
    // other value falls back to toString.
    if (o instanceof DateTime) {
      return getISODateTime((DateTime) o);
    } else if (o instanceof Date) {
      return getISODate((Date) o);
    } else {
      return o.toString();
    }
  }

  public Object string2Obj(String s) {
    if (s == null)
      return null;

    switch (getDatatype()) {
      case STRING:
        return s;
      case INT8:
        return Byte.valueOf(s);
      case INT16:
        return Short.valueOf(s);
      case INT32:
        return Integer.valueOf(s);
      case INT64:
        return Long.valueOf(s);
      case BOOLEAN:
        return Boolean.valueOf(s);
      case CHAR:
        // Keeps only the first character; an empty string throws.
        return s.charAt(0);
      case FLOAT:
        return Float.valueOf(s);
      case DOUBLE:
        return Double.valueOf(s);
      case DATE:
        // Only eight-character input such as 00010101 is parsed; any other length yields null
        // rather than an error.
        return ((s.length() == 8) ? Date.fromISO8601(s) : null);
      case DATETIME:
        return DateTime.fromISO8601(s);
      case MONEY:
        return FixedNumericFormatConversion.convertEnglishFormatToMoney(s, java.util.Locale.ENGLISH);
    }
    // Reached for a datatype no case handles, returning the text unchanged.
    return s;
  }

  public void setParent(DomainType parent) {
    this.parent = parent;
  }

  public void setDatatype(Base base) {
    this.datatype = base;
  }

  public void setDocumentation(String documentation) {
    this.documentation = documentation;
  }

  public void setOptions(Map<Option, String> options) {
    this.options = options;
  }
  
  public String getOption(Option a) {
    return options.get(a); 
  }
  
  public Map<Option, String> getOptions() {
    // Returns a read-only view, so later changes to the map passed to setOptions still show
    // through.
    return Collections.unmodifiableMap(options);
  }

  public boolean isBaseDomain() {
    return baseDomain;
  }

  /**
   * Each default is text that string2Obj accepts for the same datatype; for DATE, 00010101 has
   * eight characters and passes its length check, and for CHAR the single space parses to a space
   * character.
   */
  public String getDefaultValue() {
    switch (getDatatype()) {
    case STRING:
      return "";
    case INT8:
      return "0";
    case INT16:
      return "0";
    case INT32:
      return "0";
    case INT64:
      return "0";
    case BOOLEAN:
      return "false";
    case CHAR:
      return " ";
    case FLOAT:
      return "0";
    case DOUBLE:
      return "0";
    case DATE:
      return "00010101";
    case DATETIME:
      return "00010101T000000";
    case MONEY:
      return "0";
    }
    return "";
  }    

}
