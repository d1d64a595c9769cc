package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the JD Pay SDK's payment screen. No payment can be made here, so it closes at once and
 * gives back {@code jdpay_Result} = {@code {"payStatus":"JDP_PAY_CANCEL"}}: the order stays unpaid.
 * Only a test may set another answer, with {@link #setPayResultForTesting}.
 */
public class AuthorActivity extends Activity {

    /** The answer of a cancelled payment. */
    public static final String RESULT_CANCEL = "{\"payStatus\":\"JDP_PAY_CANCEL\"}";

    private static volatile String payResult = RESULT_CANCEL;

    /** For tests only: the {@code jdpay_Result} that the next payments end with. */
    public static void setPayResultForTesting(String result) {
        payResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(this, payResult);
    }

    /** Closes {@code activity}, giving back {@code result} under {@code jdpay_Result}. */
    public static void a(AuthorActivity activity, String result) {
        Intent data = new Intent();
        data.putExtra("jdpay_Result", result);
        activity.setResult(RESULT_OK, data);
        activity.finish();
    }
}
