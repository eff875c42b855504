package norvora.expression.impl;

import norvora.intelligentevidencegathering.message.IEG;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;
import norvora.util.rules.functor.Adaptor;

/**
 * An implementation of the rules engine DoubleAdaptor interface.
 */
public class DoubleResolverAdaptor implements Adaptor.DoubleAdaptor {

  private Resolver resolver;

  private String identifier;

  /**
   * Constructor
   * 
   * @param resolver
   *          The value resolver
   * @param identifier
   *          The identity of the source attribute
   */
  DoubleResolverAdaptor(Resolver resolver, String identifier) {
    this.resolver = resolver;
    this.identifier = identifier;
  }

  public int compareTo(Adaptor adaptor, RulesParameters dtls)
    throws AppException, InformationalException {
    if (adaptor instanceof Adaptor.DoubleAdaptor) {
      Adaptor.DoubleAdaptor doubleAdaptor = (Adaptor.DoubleAdaptor) adaptor;

      double right = doubleAdaptor.getDoubleValue(dtls);

      double left = resolveDoubleValue();
      if (left == right) {
        return 0;
      } else if (left > right) {
        return 1;
      }
      return -1;
    } else {
      throw new AppException(IEG.ID_INVALID_DATATYPE).arg(adaptor.toString());
    }
  }

  /** {@inheritDoc} */
  @Override
  public double getDoubleValue(RulesParameters dtls)
    throws AppException, InformationalException {
    return resolveDoubleValue();
  }

  /** {@inheritDoc} */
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
   * Resolves the value of the attribute. This value may have changed since the
   * condition started to be processed.
   * 
   * @return The value of the attribute
   * @throws AppException
   *           General exception
   */
  protected double resolveDoubleValue() throws AppException {
    
    try {
      return ((Double) resolver.resolve(identifier)).doubleValue();
    } catch (ClassCastException ce) {
      // The attribute may hold a Float rather than a Double
      return ((Float) resolver.resolve(identifier)).floatValue();
    }
  }
}
