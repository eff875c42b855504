/*
 * Presents the Money found under one identifier through the rules adaptor interface, as a Money
 * object, as its double value or as text. Every access asks the resolver again through
 * resolveMoneyValue, which casts the result. Comparisons accept only adaptors that can yield a
 * double.
 */
package norvora.expression.impl;

import norvora.intelligentevidencegathering.message.IEG;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;
import norvora.util.rules.functor.Adaptor;
import norvora.util.type.Money;

/**
 * Resolver adaptor for money values.
 */
public class MoneyResolverAdaptor implements Adaptor.MoneyAdaptor {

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
  MoneyResolverAdaptor(Resolver resolver, String identifier) {
    this.resolver = resolver;
    this.identifier = identifier;
  }

  public int compareTo(Adaptor adaptor, RulesParameters rulesParameters)
    throws AppException, InformationalException {

    if (adaptor instanceof Adaptor.DoubleAdaptor) {
      Adaptor.DoubleAdaptor doubleAdaptor = (Adaptor.DoubleAdaptor) adaptor;
      double right = doubleAdaptor.getDoubleValue(rulesParameters);
      // The Money's getValue result is taken as a double so both sides compare as the same type.
      // The other adaptor is read first, so its failures surface before this resolver is called.
      double left = resolveMoneyValue().getValue();

      // For example, an amount of 10.0 against 10.0 returns 0, and against 12.5 it returns -1.
      return (left < right) ? -1
        : ((left == right) ? 0
          : 1);
    }

    // Any adaptor that cannot give a double is rejected with the invalid datatype message, which
    // carries the adaptor's text.
    throw new AppException(IEG.ID_INVALID_DATATYPE).arg(adaptor.toString());
  }

  public Money getValue(RulesParameters dtls)
    throws AppException, InformationalException {

    return resolveMoneyValue();
  }

  public double getDoubleValue(RulesParameters dtls)
    throws AppException, InformationalException {

    return resolveMoneyValue().getValue();
  }

  @Override
  public Adaptor getAdaptorValue(RulesParameters rulesParameters)
    throws AppException, InformationalException {

    // The adaptor is its own adaptor value, so callers get this same instance back.
    return this;
  }

  public String getStringValue(RulesParameters dtls)
    throws AppException, InformationalException {

    // Skips the Money cast and prints whatever object was resolved.
    return resolver.resolve(identifier).toString();
  }

  /**
   * Resolve the money value
   *
   * @return money value
   * @throws AppException
   *           exception
   */
  protected Money resolveMoneyValue() throws AppException {
    return (Money) resolver.resolve(identifier);
  }
}
