/*
 * Stand-in for the norvora platform's FixedNumericFormatConversion.
 */
package norvora.util.rules;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.util.Locale;

import norvora.util.type.Money;

/**
 * Numeric text conversions.
 */
public final class FixedNumericFormatConversion {

  private FixedNumericFormatConversion() {
  }

  /**
   * @param text an amount, such as "1,234.50" for English
   * @param locale the locale of the text
   * @return the amount.
   */
  public static Money convertEnglishFormatToMoney(final String text,
    final Locale locale) {
    final DecimalFormat format = new DecimalFormat("#,##0.##",
      DecimalFormatSymbols.getInstance(locale));
    format.setParseBigDecimal(true);
    final ParsePosition pos = new ParsePosition(0);
    final BigDecimal amount = (BigDecimal) format.parse(text.trim(), pos);
    if (amount == null || pos.getIndex() != text.trim().length()) {
      throw new NumberFormatException(text);
    }
    return new Money(amount);
  }
}
