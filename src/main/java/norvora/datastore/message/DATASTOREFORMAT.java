package norvora.datastore.message;

import norvora.util.message.CatEntry;

/**
 * Messages of the Datastore schema format rules.
 */
public final class DATASTOREFORMAT {

  private DATASTOREFORMAT() {
  }

  /** An attribute must not be in a namespace. */
  public static final CatEntry RUN_ATTRIBUTE_IN_NAMESPACE =
    new CatEntry(DATASTOREFORMAT.class, "RUN_ATTRIBUTE_IN_NAMESPACE");

  /** An attribute type must be a domain. */
  public static final CatEntry RUN_ATTRIBUTE_TYPE_DOMAIN =
    new CatEntry(DATASTOREFORMAT.class, "RUN_ATTRIBUTE_TYPE_DOMAIN");

  /** A code table domain must derive from the code table root domain. */
  public static final CatEntry RUN_CODE_TABLE_INHERIT =
    new CatEntry(DATASTOREFORMAT.class, "RUN_CODE_TABLE_INHERIT");

  /** The compositor must be a sequence. */
  public static final CatEntry RUN_COMPOSITOR_MUST_BE_SEQUENCE =
    new CatEntry(DATASTOREFORMAT.class, "RUN_COMPOSITOR_MUST_BE_SEQUENCE");

  /** The domain has conflicting constraints. */
  public static final CatEntry RUN_CONFLICTING_CONSTRAINTS =
    new CatEntry(DATASTOREFORMAT.class, "RUN_CONFLICTING_CONSTRAINTS");

  /** Domain %1: %2 */
  public static final CatEntry RUN_DOMAIN =
    new CatEntry(DATASTOREFORMAT.class, "RUN_DOMAIN");

  /** Element %1: %2 */
  public static final CatEntry RUN_ELEM =
    new CatEntry(DATASTOREFORMAT.class, "RUN_ELEM");

  /** Element %1, attribute %2: %3 */
  public static final CatEntry RUN_ELEM_ATTR =
    new CatEntry(DATASTOREFORMAT.class, "RUN_ELEM_ATTR");

  /** An element must not have an enclosing type. */
  public static final CatEntry RUN_ENCLOSING_TYPE =
    new CatEntry(DATASTOREFORMAT.class, "RUN_ENCLOSING_TYPE");

  /** The schema uses more than one namespace. */
  public static final CatEntry RUN_MULTIPLE_NAMESPACES =
    new CatEntry(DATASTOREFORMAT.class, "RUN_MULTIPLE_NAMESPACES");

  /** An element must have a complex type. */
  public static final CatEntry RUN_MUST_HAVE_COMPLEX_TYPE =
    new CatEntry(DATASTOREFORMAT.class, "RUN_MUST_HAVE_COMPLEX_TYPE");

  /** A code table domain needs a code table name. */
  public static final CatEntry RUN_NEED_CODE_TABLE_NAME =
    new CatEntry(DATASTOREFORMAT.class, "RUN_NEED_CODE_TABLE_NAME");

  /** An option must have a name and simple content. */
  public static final CatEntry RUN_OPTION_NAME_AND_SIMPLE_CONTENT =
    new CatEntry(DATASTOREFORMAT.class, "RUN_OPTION_NAME_AND_SIMPLE_CONTENT");

  /** The option name is not valid. */
  public static final CatEntry RUN_OPTION_NAME_INVALID =
    new CatEntry(DATASTOREFORMAT.class, "RUN_OPTION_NAME_INVALID");

  /** The items of a sequence must be elements. */
  public static final CatEntry RUN_SEQUENCE_ITEMS_ELEMENTS =
    new CatEntry(DATASTOREFORMAT.class, "RUN_SEQUENCE_ITEMS_ELEMENTS");

  /** A sequence must have a minOccurs of 0. */
  public static final CatEntry RUN_SEQUENCE_MINOCCURS =
    new CatEntry(DATASTOREFORMAT.class, "RUN_SEQUENCE_MINOCCURS");

  /** Only simple types may be domains. */
  public static final CatEntry RUN_SIMPLE_TYPES_ONLY =
    new CatEntry(DATASTOREFORMAT.class, "RUN_SIMPLE_TYPES_ONLY");

  /** A domain may have only one options element. */
  public static final CatEntry RUN_SINGLE_OPTIONS_ELEMENT =
    new CatEntry(DATASTOREFORMAT.class, "RUN_SINGLE_OPTIONS_ELEMENT");
}
