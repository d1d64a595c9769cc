package com.chinaums.pppay;

import android.os.Bundle;

/**
 * Stand-in for the ChinaUMS quick-pay SDK's payment dialog. No ChinaUMS payment runs here; opened,
 * it closes at once, so it is never showing.
 */
public class DialogPayActivity extends BasicActivity {

    public static boolean isShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
