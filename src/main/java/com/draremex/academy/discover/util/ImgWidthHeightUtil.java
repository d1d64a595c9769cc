/*
 * Scales sizes from a 375 by 870 design canvas to the device display. For example, on a
 * 1080px-wide screen a design width of 100 gives 1080 * 100 / 375 = 288px.
 */
package com.draremex.academy.discover.util;

import com.draremex.academy.base.BaseContanst;
import com.draremex.academy.utils.ScreenUtils;

public class ImgWidthHeightUtil {

    private static final int WIDTH = 375;
    private static final int HEIGHT = 870;

    public static int getRealWidthPx(int designWidthPx){
        int appScreenWidth = ScreenUtils.getDisplayWidth(BaseContanst.getInstance().getContext());
        // Multiplying before dividing means integer truncation happens only once.
        return appScreenWidth * designWidthPx / WIDTH;
    }

    public static int getRealHeightPx(int designHeightPx){
        int appScreenHeight = ScreenUtils.getDisplayHeight(BaseContanst.getInstance().getContext());
        return appScreenHeight * designHeightPx / HEIGHT;
    }
}
