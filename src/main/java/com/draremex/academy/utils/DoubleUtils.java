package com.draremex.academy.utils;

import java.math.BigDecimal;

/**
 * @exp 对数字进行工具处理
 *  double乘法精度运算兼容.
 */

public class DoubleUtils {
    private DoubleUtils() {}
    
    /** .
     * 提供精确的乘法运算.
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double mul(double v1,double v2) {
        // Double.toString gives the short decimal form, so 0.1 becomes exactly 0.1 rather than its
        // binary expansion. NaN or infinity throw here, outside the try.
        BigDecimal bv1 = new BigDecimal(Double.toString(v1));
        BigDecimal bv2 = new BigDecimal(Double.toString(v2));
        
        try {
            BigDecimal multiply = bv1.multiply(bv2);
            return multiply.doubleValue();
        }catch (Exception e){
            Ln.d(e);
        }
        
        return 0;
    }
    
    /**
     * .
     *  提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指
     *  定精度，以后的数字直接舍去。
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        BigDecimal bv1 = new BigDecimal(Double.toString(v1));
        BigDecimal bv2 = new BigDecimal(Double.toString(v2));
        
        try {
            // ROUND_DOWN truncates toward zero: div(-10, 3, 2) gives -3.33. A zero divisor throws
            // and 0 is returned.
            BigDecimal result = bv1.divide(bv2, scale, BigDecimal.ROUND_DOWN);
            return result.doubleValue();
        }catch (Exception e) {
            Ln.d(e);
        }
        return 0;
    }
}
