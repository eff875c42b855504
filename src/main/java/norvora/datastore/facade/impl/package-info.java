/**
 * Marks every type in this package as internal-level access.
 */
@AccessLevel(AccessLevelType.INTERNAL)
package norvora.datastore.facade.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
