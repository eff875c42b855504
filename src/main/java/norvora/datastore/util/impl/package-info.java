/**
 * Tags the datastore utility implementation package with the internal access-level annotation.
 */
@AccessLevel(AccessLevelType.INTERNAL)
package norvora.datastore.util.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
