package norvora.expression.impl;

import norvora.intelligentevidencegathering.message.IEG;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;
import norvora.util.rules.functor.Adaptor;

/**
 * An implementation of the rules engine BooleanAdaptor interface.
 */
public class BooleanResolverAdaptor implements Adaptor.BooleanAdaptor {

  private Resolver resolver;

  private String identifier;

  /**
   * Constructor
   * 
   * @param resolver
   *          The value resolver
   * @param identifier
   *          The identity of the attribute
   */
  BooleanResolverAdaptor(Resolver resolver, String identifier) {
    this.resolver = resolver;
    this.identifier = identifier;
  }

  public boolean equals(Adaptor adaptor, RulesParameters dtls)
    throws AppException, InformationalException {
    if (adaptor instanceof Adaptor.BooleanAdaptor) {
      Adaptor.BooleanAdaptor booleanAdaptor = (Adaptor.BooleanAdaptor) adaptor;

      boolean right = booleanAdaptor.getValue(dtls);

      return resolveBooleanValue() == right;
    } else {
      throw new AppException(IEG.ID_INVALID_DATATYPE).arg(adaptor.toString());
    }
  }

  /** {@inheritDoc} */
  @Override
  public boolean getValue(RulesParameters dtls)
    throws AppException, InformationalException {
    return resolveBooleanValue();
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
  protected boolean resolveBooleanValue() throws AppException {
    return ((Boolean) resolver.resolve(identifier)).booleanValue();
  }
}
