/**
 * Applies the internal access level to the package as a whole.
 */
@AccessLevel(AccessLevelType.INTERNAL)
package norvora.datastore.external.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
