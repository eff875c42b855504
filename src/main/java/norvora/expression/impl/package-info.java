/**
 * Marks this package as restricted through the project's access-level annotation.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
package norvora.expression.impl;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
