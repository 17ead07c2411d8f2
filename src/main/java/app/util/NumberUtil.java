/*
 * Static helpers that all round half up and treat a null amount as zero.
 */
package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding and display of money and quantities.
 */
public final class NumberUtil {

    /** An amount with two decimals, e.g. 12.5 -> "12.50". */
    public static String format(BigDecimal value) {
        return (value == null ? BigDecimal.ZERO : value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** An amount rounded to two decimals without trailing zeros, e.g. 12.50 -> "12.5", 3.00 -> "3". */
    public static String formatAmount(BigDecimal value) {
        BigDecimal rounded = (value == null ? BigDecimal.ZERO : value).setScale(2, RoundingMode.HALF_UP);
        // A zero result is answered directly as "0" instead of going through stripTrailingZeros;
        // e.g. -0.004 rounds to 0.00 and gives "0".
        return rounded.signum() == 0 ? "0" : rounded.stripTrailingZeros().toPlainString();
    }

    /** value rounded half up to scale decimals. */
    public static BigDecimal round(double value, int scale) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so round(2.675, 2)
        // gives 2.68; new BigDecimal(2.675) would see 2.67499... and give 2.67.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP);
    }
}
