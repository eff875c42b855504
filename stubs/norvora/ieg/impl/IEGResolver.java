/*
 * Stand-in for the norvora IEG module's IEGResolver: resolves names against
 * the entity it was given and then its ancestors, typed by their schema,
 * falling back to the values it was constructed with.
 */
package norvora.ieg.impl;

import java.util.HashMap;
import java.util.Map;

import norvora.datastore.impl.Entity;
import norvora.expression.impl.Resolver;
import norvora.ieg.store.datastore.impl.DatastoreEntityAdapter;

/**
 * Resolves IEG names.
 */
public class IEGResolver implements Resolver {

  /** Values that do not come from an entity. */
  private final Map<String, Object> values = new HashMap<String, Object>();

  /** The current entity. */
  private DatastoreEntityAdapter entity;

  /**
   * @param values values that do not come from an entity
   */
  public IEGResolver(final Map<String, Object> values) {
    this.values.putAll(values);
  }

  /**
   * @param entity the current entity
   */
  public void setEntity(final DatastoreEntityAdapter entity) {
    this.entity = entity;
  }

  @Override
  public boolean isResolvable(final String identifier) {
    return values.containsKey(identifier) || owner(identifier) != null;
  }

  @Override
  public Object resolve(final String identifier) {
    final Entity owner = owner(identifier);
    return owner != null ? owner.getTypedAttribute(identifier)
      : values.get(identifier);
  }

  /**
   * @return the current entity or nearest ancestor with the attribute, or
   * null.
   */
  private Entity owner(final String identifier) {
    for (Entity e = entity == null ? null : entity.getEntity(); e != null;
      e = e.getParentEntity()) {
      if (e.getAttributeType(identifier) != null) {
        return e;
      }
    }
    return null;
  }
}
