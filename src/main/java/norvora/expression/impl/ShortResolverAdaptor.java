/*
 * Specialises the integer resolver adaptor for values stored as Short, using the resolver and
 * identifier held by the superclass through getResolver and getIdentifier. Every numeric getter
 * goes through resolveShortValue and widens the short to the type asked for, so the int, long and
 * double views of one value always agree. Comparison is overridden as well, so it also reads the
 * value as a Short.
 */
package norvora.expression.impl;

import norvora.intelligentevidencegathering.message.IEG;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;
import norvora.util.rules.functor.Adaptor;

/**
 * Resolver adaptor for short integer values.
 */
public class ShortResolverAdaptor extends IntegerResolverAdaptor {

  /**
   * ctor
   *
   * @param resolver
   *          resolver
   * @param identifier
   *          identifier
   */
  ShortResolverAdaptor(Resolver resolver, String identifier) {
    super(resolver, identifier);
  }

  /**
   * Returns the short value for this adaptor.
   *
   * @param dtls
   *          rules parameter
   * @return short value of this adaptor
   */
  public short getShortValue(RulesParameters dtls)
    throws AppException, InformationalException {
    return resolveShortValue();
  }

  @Override
  public int getIntegerValue(RulesParameters dtls)
    throws AppException, InformationalException {

    // Widening from short to int, long or double is always exact, so these overrides never lose
    // precision; for example, -7 stays -7.
    return resolveShortValue();
  }

  @Override
  public long getLongValue(RulesParameters dtls)
    throws AppException, InformationalException {

    return resolveShortValue();
  }

  @Override
  public int compareTo(Adaptor adaptor, RulesParameters dtls)
    throws AppException, InformationalException {

    if (adaptor instanceof Adaptor.DoubleAdaptor) {
      Adaptor.DoubleAdaptor doubleAdaptor = (Adaptor.DoubleAdaptor) adaptor;

      double right = doubleAdaptor.getDoubleValue(dtls);
      // Uses the same double-based comparison as the other numeric adaptors: a resolved 5 against
      // 5.0 returns 0, and against 4.9 it returns 1.
      double left = resolveShortValue();

      return (left < right) ? -1
        : ((left == right) ? 0
          : 1);
    }

    // Adaptors that cannot give a double are refused with the invalid datatype message, which
    // carries the adaptor's text.
    throw new AppException(IEG.ID_INVALID_DATATYPE).arg(adaptor.toString());
  }

  @Override
  public double getDoubleValue(RulesParameters dtls)
    throws AppException, InformationalException {

    return resolveShortValue();
  }

  @Override
  public Adaptor getAdaptorValue(RulesParameters rulesParameters)
    throws AppException, InformationalException {

    return this;
  }

  @Override
  public String getStringValue(RulesParameters dtls)
    throws AppException, InformationalException {

    // Uses the resolved object's toString directly, so it works without the Short cast.
    return getResolver().resolve(getIdentifier()).toString();
  }

  /**
   * Resolve short value
   *
   * @return primative short value
   * @throws AppException
   *           Generic Exception
   */
  protected short resolveShortValue() throws AppException {
    // The cast needs the resolver to hold exactly a Short, so an Integer or Long under the
    // identifier throws ClassCastException, and a null throws NullPointerException on shortValue.
    return ((Short) getResolver().resolve(getIdentifier())).shortValue();
  }
}
