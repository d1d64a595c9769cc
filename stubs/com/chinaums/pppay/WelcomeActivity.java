package com.chinaums.pppay;

import android.os.Bundle;

import com.chinaums.pppay.model.SeedItemInfo;

import java.util.ArrayList;

/**
 * Stand-in for the ChinaUMS quick-pay SDK's entry screen and the order data it shares with the SDK's
 * other parts (merchant user, order amount, pay type). No ChinaUMS payment runs here: opened, the
 * screen closes at once, and a payment result is never produced.
 */
public class WelcomeActivity extends BasicActivity {

    /** Broadcast action of a payment result. */
    public static final String PAY_RESULT_ACTION = "com.chinaums.pppay.PAY_RESULT";

    public static String d;
    public static String e;
    public static String D;
    public static String b_3;
    public static ArrayList<SeedItemInfo> h_2;
    public static String payType = "";
    public static String orderAmount;
    public static boolean hasNewVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** Ends the payment with {@code errCode} and {@code errInfo}; there is no payment to end. */
    public static void finishWithResult(String errCode, String errInfo) {
    }
}
