/*
 * Stand-in for the norvora platform's ValueList: a list of structs that knows
 * its element class.
 */
package norvora.util.type;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * A list of values of one class.
 *
 * @param <T> the class of the values
 */
public class ValueList<T> extends ArrayList<T> {

  private static final long serialVersionUID = 1L;

  /** The class of the values. */
  private final Class<T> elementClass;

  /**
   * @param elementClass the class of the values
   */
  public ValueList(final Class<T> elementClass) {
    this.elementClass = elementClass;
  }

  /**
   * @param index the position
   * @return the value at that position.
   */
  public T item(final int index) {
    return get(index);
  }

  /**
   * Adds a value that is not statically of the element class.
   *
   * @param value the value
   */
  public void addRef(final Object value) {
    add(elementClass.cast(value));
  }

  /**
   * @return the values as an array of the element class.
   */
  @SuppressWarnings("unchecked")
  public T[] items() {
    return toArray((T[]) Array.newInstance(elementClass, size()));
  }
}
