/*
 * Wraps a resolver and one identifier so that the long found under that identifier can be read as
 * a long, a double or a string, or compared with any adaptor that yields a double. Each getter
 * calls the resolver again, so nothing is cached and a changed value shows up on the next call.
 * The rules parameters are only used when they are passed on to the other adaptor in a comparison.
 */
package norvora.expression.impl;

import norvora.intelligentevidencegathering.message.IEG;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;
import norvora.util.rules.functor.Adaptor;

/**
 * Resolver adaptor for long values.
 */
public class LongResolverAdaptor implements Adaptor.LongAdaptor {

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
  LongResolverAdaptor(Resolver resolver, String identifier) {
    this.resolver = resolver;
    this.identifier = identifier;
  }

  public long getLongValue(RulesParameters dtls)
    throws AppException, InformationalException {

    return resolveLongValue();
  }

  public int compareTo(Adaptor adaptor, RulesParameters dtls)
    throws AppException, InformationalException {
    if (adaptor instanceof Adaptor.DoubleAdaptor) {
      Adaptor.DoubleAdaptor doubleAdaptor = (Adaptor.DoubleAdaptor) adaptor;

      double right = doubleAdaptor.getDoubleValue(dtls);
      // Widening the long to double lets one numeric comparison handle both sides, but longs
      // beyond 2^53 in size are rounded when widened.
      double left = resolveLongValue();

      // For example, a resolved 3 against 2.5 gives 1, and a NaN on the right fails both tests and
      // also yields 1.
      return (left < right) ? -1
        : ((left == right) ? 0
          : 1);
    }

    throw new AppException(IEG.ID_INVALID_DATATYPE).arg(adaptor.toString());
  }

  public double getDoubleValue(RulesParameters dtls)
    throws AppException, InformationalException {

    return resolveLongValue();
  }

  @Override
  public Adaptor getAdaptorValue(RulesParameters rulesParameters)
    throws AppException, InformationalException {

    return this;
  }

  public String getStringValue(RulesParameters dtls)
    throws AppException, InformationalException {

    // Calls toString on the raw resolved object, so this works even when the value is not a Long.
    return resolver.resolve(identifier).toString();
  }

  /**
   * Resolve long value
   *
   * @return primative long value.
   * @throws AppException
   *           Generic Exception
   */
  protected long resolveLongValue() throws AppException {
    // The cast unboxes the result, so a non-Long result throws ClassCastException and a null
    // result throws NullPointerException.
    return (Long) resolver.resolve(identifier);
  }
}
