/*
 * Stand-in for the norvora platform's Struct: the base of generated structs.
 */
package norvora.util.type.struct;

import java.io.Serializable;

/**
 * The base of a struct, whose data are its public fields.
 *
 * @param <T> the struct class
 */
public abstract class Struct<T> implements Serializable {

  private static final long serialVersionUID = 1L;
}
