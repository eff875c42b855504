/**
 * Marks this package as restricted through the package-level AccessLevel annotation.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
package norvora.datastore.validator.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
