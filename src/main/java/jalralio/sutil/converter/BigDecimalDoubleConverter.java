package jalralio.sutil.converter;

import java.math.BigDecimal;

import org.jdesktop.beansbinding.Converter;

/**
 * Shows a BigDecimal through double, as the lot table does (2.50 is shown "2.5"), and reads the
 * text back into a BigDecimal.
 */
public class BigDecimalDoubleConverter extends Converter<BigDecimal, String> {

    @Override
    public String convertForward(BigDecimal value) {
        return value.doubleValue() + "";
    }

    @Override
    public BigDecimal convertReverse(String value) {
        return new BigDecimal(value);
    }
}
