/**
 * Marks the whole package with the project's external access-level annotation.
 */
@AccessLevel(AccessLevelType.EXTERNAL)
package norvora.datastore.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
