/*
 * Converts dp and sp sizes to pixels using a context's display metrics. Overloads without a
 * context take it from BaseContanst's shared instance, and the checked context overloads return 0
 * when the context is null. The int versions truncate the float result, so at density 1.5 a value
 * of 3 dp gives 4.5 and returns 4.
 */
package com.draremex.academy.utils;

import android.content.Context;
import android.util.TypedValue;

import com.draremex.academy.base.BaseContanst;

public class DimentionUtils {
    
    private DimentionUtils() {}
    
    public static int convertDpToPx(int dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
                dp, BaseContanst.getInstance().getContext().getResources().getDisplayMetrics());
    }
    
    public static int convertDpToPx(int dp, Context context) {
        
        if (context != null) {
            return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    dp, context.getResources().getDisplayMetrics());
        }
        return 0;
    }
    
    /**
     * sp 转 px .
     * @param sp sp值
     * @return sp 转 px
     */
    public static int convertSpToPx(int sp) {
        // SP units are scaled by the user's font size setting as well as by screen density, so the
        // result can differ from the dp conversion of the same number.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 
                sp, BaseContanst.getInstance().getContext().getResources().getDisplayMetrics());
    }


    public static float convertDpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, BaseContanst.getInstance().getContext().getResources().getDisplayMetrics());
    }


    /**
     * dp转px.
     * @param dp dp值
     * @param context 上下文
     * @return dp转px
     */
    public static float convertDpToPx(float dp, Context context) {
        if (context != null) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    dp, context.getResources().getDisplayMetrics());
        }
        return 0;
    }


    public static float dp2px(float dp, Context context){
       return  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
               dp, context.getResources().getDisplayMetrics());
    }
}
