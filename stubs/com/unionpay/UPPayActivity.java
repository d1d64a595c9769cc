package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Part of the UnionPay stand-in (see {@link UPPayAssistEx}): the payment screen, which closes at once
 * and gives back {@code pay_result}, the cancelled result unless a test set another.
 */
public class UPPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", UPPayAssistEx.getPayResult());
        setResult(RESULT_OK, data);
        finish();
    }
}
