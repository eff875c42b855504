package norvora.datastore.validator.impl;

import static norvora.datastore.impl.DatastoreConstants.kForwardSlash;
import static norvora.datastore.impl.DatastoreConstants.kIdentityConstraint;
import static norvora.datastore.impl.DatastoreConstants.kPeriod;

import norvora.datastore.impl.AttributeType;
import norvora.datastore.impl.EntityType;
import norvora.datastore.impl.impl.EntityTypeImpl;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.xerces.xs.XSElementDeclaration;
import org.apache.xerces.xs.XSIDCDefinition;
import org.apache.xerces.xs.XSNamedMap;

/**
 * Collects the single-field key identity constraints of element declarations
 * and attaches them to the matching entities.
 */
class IdentityConstraintValidator {
  /**
   * The key in this map is the name of the entity, and the value contains the reference to entity.
   */
  private Map<String, EntityType> entityMap;

  /**
   * List of identity constraint definitions found
   */
  private List<IDCInfo> idcList = new LinkedList<IDCInfo>();

  /**
   * Constructor
   *
   * @param entityMap Initialized entity map
   */
  IdentityConstraintValidator(Map<String, EntityType> entityMap) {

    // This is the map that EntityValidator fills, shared by reference rather than copied.
    this.entityMap = entityMap;
  }

  /**
   * Class to hold identity constraint definition data.
   */
  final class IDCInfo {
    /**
     * Name of the entity on which the key is defined
     */
    private String elemName;

    /**
     * Name of the key
     */
    private String keyName;

    /**
     * The field name.
     * It's an XPath expression to select a particular attribute name that participates in uniqueness constraint
     */
    private String fieldName;

    /**
     * Element(s) that participants in the uniqueness constraint
     */
    private String selector;

    // Private constructor
    private IDCInfo() {

    }
  }

  /**
   * Saves the identity constraints of an element declaration
   *
   * @param elem The element declaration
   */
  void saveIdentityConstraints(XSElementDeclaration elem) {

    XSNamedMap constraints = elem.getIdentityConstraints();

    if ((constraints != null) && (constraints.getLength() > 0)) {
      for (int i = 0; i < constraints.getLength(); i++) {
        XSIDCDefinition constraint = (XSIDCDefinition) constraints.item(i);

        // To save, require a KEY w/1 field
        int fieldCount = constraint.getFieldStrs().getLength();

        short category = constraint.getCategory();

        // Only keys with exactly one field are kept; unique and keyref constraints and multi-field
        // keys are ignored.
        if ((fieldCount == 1) && (category == XSIDCDefinition.IC_KEY)) {
          IDCInfo idci = new IDCInfo();
          idci.elemName = elem.getName();
          idci.keyName = constraint.getName();
          // The field is kept as its raw XPath string and matched later against
          // kIdentityConstraint plus an attribute name.
          idci.fieldName = constraint.getFieldStrs().item(0);
          idci.selector = constraint.getSelectorStr();
          idcList.add(idci);
        }
      }
    }
  }

  /**
   * Process collected identity constraints
   */
  void processIdentityConstraints() {

    // Constraints are applied in the order they were saved, so a later key that targets the same
    // entity overwrites an earlier one.
    for (IDCInfo idci : idcList) {
      // Find EntityType name from path
      String[] selectors = idci.selector.split(kForwardSlash);

      // Need at least two parts: the current context, followed by ultimate name
      if (selectors.length < 2) {
        // A selector with no separator, such as just the context part, names no entity and is
        // skipped.
        continue;
      }

      // First part should be just the current context
      if (!selectors[0].equals(kPeriod)) {
        continue;
      }

      // Entity name
      String finalElement = selectors[selectors.length - 1];

      // Get the entity
      EntityTypeImpl entity = (EntityTypeImpl) entityMap.get(finalElement);

      // A selector whose last step names no known entity is ignored without error. Intermediate
      // steps are never checked.
      if (entity != null) {
        // Attach attribute
        for (AttributeType attr : entity.getAttributeTypes()) {
          // A field that matches no attribute of the entity leaves the entity without a key.
          if (idci.fieldName.equals(kIdentityConstraint + attr.getName())) {
            // Save unique key data
            entity.setKeyAttribute(attr);
            entity.setSelector(idci.selector);
            entity.setKeyDefinedOn(idci.elemName);
            entity.setKeyName(idci.keyName);
          }
        }
      }
    }
  }
}
