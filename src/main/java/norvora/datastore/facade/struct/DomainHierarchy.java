package norvora.datastore.facade.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * String to hold the domain hierarchy.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class DomainHierarchy extends Struct<DomainHierarchy> {

  public DomainHierarchy() {

  }

  /**
   * domain : DOMAIN_DEFINITION_HIERARCHY_XML XML representation of the
   * domain definition hierarchy.
   */
  @DomainDefinitionAnnotation(main = "DOMAIN_DEFINITION_HIERARCHY_XML",
    mandatory = false, base = "DOMAIN_DEFINITION_HIERARCHY_XML")
  public String document = "";

  /**
   * Struct version id.
   */
  private static final long serialVersionUID = -1726826593L;

}
