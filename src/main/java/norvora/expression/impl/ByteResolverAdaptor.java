package norvora.expression.impl;

import norvora.intelligentevidencegathering.message.IEG;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.rules.RulesParameters;
import norvora.util.rules.functor.Adaptor;

/**
 * A rules engine adaptor for byte values.
 */
public class ByteResolverAdaptor extends ShortResolverAdaptor {

  /**
   * Constructor
   * 
   * @param resolver
   *          The value resolver
   * @param identifier
   *          The identity of the source attribute
   */
  ByteResolverAdaptor(Resolver resolver, String identifier) {
    super(resolver, identifier);
  }

  public byte getByteValue(RulesParameters dtls)
    throws AppException, InformationalException {
    return resolveByteValue();
  }

  /** {@inheritDoc} */
  @Override
  public short getShortValue(RulesParameters dtls)
    throws AppException, InformationalException {
    return resolveByteValue();
  }

  /** {@inheritDoc} */
  @Override
  public int getIntegerValue(RulesParameters dtls)
    throws AppException, InformationalException {
    return resolveByteValue();
  }

  /** {@inheritDoc} */
  @Override
  public long getLongValue(RulesParameters dtls)
    throws AppException, InformationalException {
    return resolveByteValue();
  }

  /** {@inheritDoc} */
  @Override
  public int compareTo(Adaptor adaptor, RulesParameters dtls)
    throws AppException, InformationalException {
    if (adaptor instanceof Adaptor.DoubleAdaptor) {
      Adaptor.DoubleAdaptor doubleAdaptor = (Adaptor.DoubleAdaptor) adaptor;

      double right = doubleAdaptor.getDoubleValue(dtls);

      double left = resolveByteValue();

      return left < right ? -1 : left == right ? 0 : 1;
    } else {
      throw new AppException(IEG.ID_INVALID_DATATYPE).arg(adaptor.toString());
    }
  }

  /** {@inheritDoc} */
  @Override
  public double getDoubleValue(RulesParameters dtls)
    throws AppException, InformationalException {
    return resolveByteValue();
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
    return getResolver().resolve(getIdentifier()).toString();
  }

  /**
   * Resolves the value of the attribute. This value may have changed since the
   * condition started to be processed.
   * 
   * @return The value of the attribute
   * @throws AppException
   *           General exception
   */
  protected byte resolveByteValue() throws AppException {
    return ((Byte) getResolver().resolve(getIdentifier())).byteValue();
  }
}
