package com.chinaums.pppay;

import android.os.Bundle;

/**
 * Stand-in for the ChinaUMS quick-pay SDK's payment-code screen. No ChinaUMS payment runs here;
 * opened, it closes at once, so it counts as finished.
 */
public class DisplayViewPayActivity extends BasicActivity {

    public static boolean isFinished = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
