/**
 * Tags the whole package with the AccessLevel annotation set to INTERNAL.
 */
@AccessLevel(AccessLevelType.INTERNAL)
package norvora.datastore.bom.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
