/*
 * Exposes the String found under one identifier as a string adaptor and supports equality tests
 * against other string adaptors. Each call resolves the identifier again through
 * resolveStringValue. There is no ordering comparison, only equals.
 */
package norvora.expression.impl;

import norvora.intelligentevidencegathering.message.IEG;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;
import norvora.util.rules.functor.Adaptor;

/**
 * Resolver adaptor for string values.
 */
public class StringResolverAdaptor implements Adaptor.StringAdaptor {

  /** The resolver for this rule */
  private final Resolver resolver;

  /** The rule name */
  private final String identifier;

  /**
   * @param resolver
   *          resolver
   * @param identifier
   *          identifier
   */
  StringResolverAdaptor(Resolver resolver, String identifier) {
    this.resolver = resolver;
    this.identifier = identifier;
  }

  public boolean equals(Adaptor adaptor, RulesParameters dtls)
    throws AppException, InformationalException {

    if (adaptor instanceof Adaptor.StringAdaptor) {
      Adaptor.StringAdaptor stringAdaptor = (Adaptor.StringAdaptor) adaptor;

      // The other side is read before this resolver is consulted, so its exceptions come first.
      String right = stringAdaptor.getStringValue(dtls);

      // This is an exact, case-sensitive match: "abc" equals "abc" but not "ABC". A null on the
      // right gives false, while a null resolved value throws NullPointerException.
      return resolveStringValue().equals(right);
    }

    // Only string adaptors can be compared; anything else raises the invalid datatype error.
    throw new AppException(IEG.ID_INVALID_DATATYPE).arg(adaptor.toString());
  }

  @Override
  public String getStringValue(RulesParameters dtls)
    throws AppException, InformationalException {

    return resolveStringValue();
  }

  @Override
  public Adaptor getAdaptorValue(RulesParameters rulesParameters)
    throws AppException, InformationalException {

    return this;
  }

  /**
   * Resolve string adaptor
   *
   * @return String value
   * @throws AppException
   *           exception
   */
  protected String resolveStringValue() throws AppException {
    // Any non-String resolved value fails the cast with ClassCastException, while a null passes
    // through unchanged.
    return (String) resolver.resolve(identifier);
  }
}
