/*
 * Formats amounts for the recharge rows through BigDecimal.
 */
package tv.athena.revenue.payui.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    /**
     * An amount as shown in the lists, to at most two decimals without trailing zeros: 10.5 shows
     * "10.5", 10.0 shows "10".
     */
    public static String getAmountShowStr(double amount) {
        // valueOf keeps the double's decimal form (10.99 stays 10.99); toPlainString turns the
        // 1E+1 that stripTrailingZeros gives for 10.00 into "10".
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
