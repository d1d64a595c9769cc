package com.chinaums.pppay;

/**
 * Stand-in for a screen of the ChinaUMS quick-pay SDK, which the SDK's code names. No ChinaUMS
 * payment runs here; opened, the screen closes at once.
 */
public class IdentityVerifyActivity extends BasicActivity {

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
