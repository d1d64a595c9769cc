package com.chinaums.pppay.quickpay;

import android.os.Bundle;

import com.chinaums.pppay.BasicActivity;

/**
 * Stand-in for the ChinaUMS quick-pay SDK's quick-pay dialog. No ChinaUMS payment runs here; opened,
 * it closes at once.
 */
public class DialogQuickPayActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
