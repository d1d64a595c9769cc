/*
 * Disables seven fixed goods ids once num exceeds five: (22445, 6) is true, (22445, 5) is false.
 */
package com.draremex.android.draremex.utils;

public class GoodsUtil {
    public static boolean isDisable(int id,int num){
        if(    (id==22445 || id== 22447 || id == 22449 || id == 22451 || id == 22453 || id== 22455 || id == 22499)
                && num > 5)
            return true;
        else
            return false;
    }
}
