package norvora.expression.impl;

import norvora.intelligentevidencegathering.message.IEG;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;
import norvora.util.rules.functor.Adaptor;

/**
 * Resolver adaptor for integer values.
 */
public class IntegerResolverAdaptor implements Adaptor.IntegerAdaptor {

  /** The resolver for this rule */
  private Resolver resolver;

  /** The rule name */
  private String identifier;

  /**
   * ctor
   *
   * @param resolver
   *          resolver
   * @param identifier
   *          identifier
   */
  IntegerResolverAdaptor(Resolver resolver, String identifier) {
    this.resolver = resolver;
    this.identifier = identifier;
  }

  public int getIntegerValue(RulesParameters dtls)
    throws AppException, InformationalException {

    return resolveIntegerValue();
  }

  public long getLongValue(RulesParameters dtls)
    throws AppException, InformationalException {

    return resolveIntegerValue();
  }

  public int compareTo(Adaptor adaptor, RulesParameters dtls)
    throws AppException, InformationalException {

    if (adaptor instanceof Adaptor.DoubleAdaptor) {
      Adaptor.DoubleAdaptor doubleAdaptor = (Adaptor.DoubleAdaptor) adaptor;

      double right = doubleAdaptor.getDoubleValue(dtls);
      double left = resolveIntegerValue();

      return (left < right) ? -1
        : ((left == right) ? 0
          : 1);
    }

    throw new AppException(IEG.ID_INVALID_DATATYPE).arg(adaptor.toString());
  }

  public double getDoubleValue(RulesParameters dtls)
    throws AppException, InformationalException {

    return resolveIntegerValue();
  }

  @Override
  public Adaptor getAdaptorValue(RulesParameters rulesParameters)
    throws AppException, InformationalException {

    return this;
  }

  public String getStringValue(RulesParameters dtls)
    throws AppException, InformationalException {

    return resolver.resolve(identifier).toString();
  }

  /**
   * Resolve integer value
   *
   * @return primative integer value.
   * @throws AppException
   *           Generic Exception
   */
  protected int resolveIntegerValue() throws AppException {
    return ((Integer) resolver.resolve(identifier)).intValue();
  }

  /**
   * Returns the identifier for this adaptor.
   *
   * @return The identifier for this adaptor.
   */
  public String getIdentifier() {
    return identifier;
  }

  /**
   * Sets the identifier for this adaptor.
   *
   * @param identifier
   *          the identifier for this adaptor.
   */
  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  /**
   * Returns the resolver for this adaptor.
   *
   * @return The resolver for this adaptor.
   */
  public Resolver getResolver() {
    return this.resolver;
  }

  /**
   * Sets the resolver for this adaptor.
   *
   * @param resolver
   *          the resolver for this adaptor.
   */
  public void setResolver(Resolver resolver) {
    this.resolver = resolver;
  }
}
