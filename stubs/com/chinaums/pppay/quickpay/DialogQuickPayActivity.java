package com.chinaums.pppay.quickpay;

/** TODO stand-in */
public class DialogQuickPayActivity {
}
