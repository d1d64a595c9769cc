package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the JD Pay SDK's entry point. It opens {@link AuthorActivity}, which ends the payment
 * at once as cancelled; the result reaches the activity's {@code onActivityResult} under
 * {@code jdpay_Result}.
 */
public class JDPayAuthor {

    /** Request code under which the result comes back. */
    public static final int REQUEST_CODE = 1024;

    public void author(Activity activity, String orderId, String merchantId, String appKey, String signData) {
        Intent intent = new Intent(activity, AuthorActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("merchantId", merchantId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
