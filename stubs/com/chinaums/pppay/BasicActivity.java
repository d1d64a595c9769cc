package com.chinaums.pppay;

import android.app.Activity;

import com.chinaums.pppay.model.SeedItemInfo;

import java.util.ArrayList;

/**
 * Stand-in for the ChinaUMS quick-pay SDK's base screen and the payment state its screens share:
 * the pay mode, the user's payment cards (seeds) and coupons. No ChinaUMS payment runs here, so
 * these stay as the app sets them.
 */
public class BasicActivity extends Activity {

    /** The paying user's details. */
    public static class UserInfo {
        public String seedStatus;
    }

    public static String payMode = "";
    public static String seedId;
    public static String couponJson;
    public static ArrayList<SeedItemInfo> seedItemList = new ArrayList<>();
    public static UserInfo userInfo;
    /** Whether the screen has closed. */
    public static boolean isFinished = true;
}
