package norvora.expression.impl;

import norvora.intelligentevidencegathering.message.IEG;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;
import norvora.util.rules.functor.Adaptor;
import norvora.util.type.DateTime;

/**
 * An implementation of the rules engine DateTimeAdaptor interface.
 */
public class DateTimeResolverAdaptor implements Adaptor.DateTimeAdaptor {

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
  DateTimeResolverAdaptor(Resolver resolver, String identifier) {
    this.resolver = resolver;
    this.identifier = identifier;
  }

  public int compareTo(Adaptor adaptor, RulesParameters rulesParameters)
    throws AppException, InformationalException {
    if (adaptor instanceof Adaptor.DateTimeAdaptor) {
      Adaptor.DateTimeAdaptor dateTimeAdaptor = (Adaptor.DateTimeAdaptor) adaptor;
      DateTime right = dateTimeAdaptor.getDateTime(rulesParameters);
      return resolveDateTimeValue().compareTo(right);
    } else {
      throw new AppException(IEG.ID_INVALID_DATATYPE).arg(adaptor.toString());
    }
  }

  /** {@inheritDoc} */
  @Override
  public DateTime getDateTime(RulesParameters dtls)
    throws AppException, InformationalException {
    return resolveDateTimeValue();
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
  protected DateTime resolveDateTimeValue() throws AppException {
    return ((DateTime) resolver.resolve(identifier));
  }
}
