package norvora.expression.impl;

import norvora.intelligentevidencegathering.message.IEG;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;
import norvora.util.rules.functor.Adaptor;
import norvora.util.type.Date;
import norvora.util.type.DateTime;

/**
 * An implementation of the rules engine DateAdaptor interface.
 */
public class DateResolverAdaptor implements Adaptor.DateAdaptor {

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
  DateResolverAdaptor(Resolver resolver, String identifier) {
    this.resolver = resolver;
    this.identifier = identifier;
  }

  /** {@inheritDoc} */
  @Override
  public Date getValue(RulesParameters dtls)
    throws AppException, InformationalException {
    return resolveDateValue();
  }

  public int compareTo(Adaptor adaptor, RulesParameters rulesParameters)
    throws AppException, InformationalException {
    if (adaptor instanceof Adaptor.DateTimeAdaptor
      || adaptor instanceof Adaptor.DateAdaptor) {
      // a date and time is compared by its date
      Date right = adaptor instanceof Adaptor.DateAdaptor
        ? ((Adaptor.DateAdaptor) adaptor).getValue(rulesParameters)
        : new Date(((Adaptor.DateTimeAdaptor) adaptor)
          .getDateTime(rulesParameters).asLong());

      return resolveDateValue().compareTo(right);
    } else {
      // Any adaptor that is neither date nor date-time is rejected, with its text in the message.
      throw new AppException(IEG.ID_INVALID_DATATYPE).arg(adaptor.toString());
    }
  }

  public DateTime getDateTime(RulesParameters dtls)
    throws AppException, InformationalException {
    return new DateTime(resolveDateValue().asLong());
  }

  /** {@inheritDoc} */
  @Override
  public Adaptor getAdaptorValue(RulesParameters rulesParameters)
    throws AppException, InformationalException {

    // Returns the adaptor itself rather than a resolved value, so resolution is deferred until a
    // value method is called.
    return this;
  }

  public String getStringValue(RulesParameters dtls)
    throws AppException, InformationalException {
    // Uses the raw resolved object without the Date cast, so non-Date values still produce text; a
    // null result throws NullPointerException.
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
  protected Date resolveDateValue() throws AppException {
    // Resolves afresh on every call, with no caching, so each comparison sees the attribute's
    // current value. A non-Date result fails the cast with ClassCastException.
    return ((Date) resolver.resolve(identifier));
  }
}
