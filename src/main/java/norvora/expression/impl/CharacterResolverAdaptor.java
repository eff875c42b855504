package norvora.expression.impl;

import norvora.intelligentevidencegathering.message.IEG;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;
import norvora.util.rules.functor.Adaptor;

/**
 * An implementation of the rules engine StringAdaptor interface.
 */
public class CharacterResolverAdaptor implements Adaptor.StringAdaptor {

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
  CharacterResolverAdaptor(Resolver resolver, String identifier) {
    this.resolver = resolver;
    this.identifier = identifier;
  }

  public boolean equals(Adaptor adaptor, RulesParameters dtls)
    throws AppException, InformationalException {
    if (adaptor instanceof Adaptor.StringAdaptor) {
      Adaptor.StringAdaptor characterAdaptor = (Adaptor.StringAdaptor) adaptor;

      String right = characterAdaptor.getStringValue(dtls);

      return resolveCharacterValue() == right.charAt(0);
    } else {
      throw new AppException(IEG.ID_INVALID_DATATYPE).arg(adaptor.toString());
    }
  }

  /** {@inheritDoc} */
  @Override
  public Adaptor getAdaptorValue(RulesParameters rulesParameters)
    throws AppException, InformationalException {
    return this;
  }

  /** {@inheritDoc} */
  @Override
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
  protected char resolveCharacterValue() throws AppException {
    return ((Character) resolver.resolve(identifier)).charValue();
  }
}
