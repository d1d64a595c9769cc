package com.draremex.academy.discover.likebutton;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Helpers of the like button and of counts shown next to it. */
public class Utils {

    /** A count as shown: below ten thousand as it is, else in ten thousands with one decimal ("1.2w"). */
    public static String castCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        BigDecimal wan = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(10000), 1, RoundingMode.HALF_UP);
        return wan.stripTrailingZeros().toPlainString() + "w";
    }
}
