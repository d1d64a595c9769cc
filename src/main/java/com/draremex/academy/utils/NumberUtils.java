package com.draremex.academy.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number comparisons with a tolerance, and amounts written without needless decimals.
 */
public class NumberUtils {

    private static final float FLOAT_EPSILON = 0.000001f;
    private static final double DOUBLE_EPSILON = 0.000001d;

    private NumberUtils() {
    }

    public static boolean isFloatZero(float value) {
        return Math.abs(value) < FLOAT_EPSILON;
    }

    public static boolean isDoubleZero(double value) {
        return Math.abs(value) < DOUBLE_EPSILON;
    }

    public static boolean equalsFloat(float a, float b) {
        return isFloatZero(a - b);
    }

    /**
     * The amount with at most two decimals and no trailing zeros, e.g. 199.0 gives "199" and 12.50
     * gives "12.5".
     */
    public static String removeDecimal(float value) {
        return removeDecimal(value, false);
    }

    /**
     * As removeDecimal(float); whole units only (rounded half up) when integerOnly is true.
     */
    public static String removeDecimal(float value, boolean integerOnly) {
        return removeDecimal(new BigDecimal(Float.toString(value)), integerOnly);
    }

    public static String removeDecimal(double value) {
        return removeDecimal(value, false);
    }

    public static String removeDecimal(double value, boolean integerOnly) {
        return removeDecimal(BigDecimal.valueOf(value), integerOnly);
    }

    private static String removeDecimal(BigDecimal value, boolean integerOnly) {
        BigDecimal scaled = value.setScale(integerOnly ? 0 : 2, RoundingMode.HALF_UP);
        BigDecimal stripped = scaled.stripTrailingZeros();
        if (stripped.scale() < 0) {
            stripped = stripped.setScale(0);
        }
        return stripped.toPlainString();
    }

    /**
     * A number written out without trailing zeros, e.g. "199.0" gives "199" and "12.50" gives
     * "12.5". Text that is not a number comes back as it is.
     */
    public static String removeZeros(String number) {
        if (number == null || number.indexOf('.') < 0) {
            return number;
        }
        try {
            BigDecimal stripped = new BigDecimal(number.trim()).stripTrailingZeros();
            if (stripped.scale() < 0) {
                stripped = stripped.setScale(0);
            }
            return stripped.toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
