/*
 * Stand-in for the norvora platform's IEG message catalog.
 */
package norvora.intelligentevidencegathering.message;

import norvora.util.message.CatEntry;

/**
 * Messages of Intelligent Evidence Gathering.
 */
public final class IEG {

  private IEG() {
  }

  /** The value %1 has a data type that cannot be used here. */
  public static final CatEntry ID_INVALID_DATATYPE =
    new CatEntry(IEG.class, "ID_INVALID_DATATYPE");
}
