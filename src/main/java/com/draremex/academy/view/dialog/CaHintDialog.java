/*
 * Activity shown as a dialog that tells the user certificate verification failed and asks them to
 * upgrade the app. Cancel just finishes it; the upgrade button opens a download address with an
 * ACTION_VIEW intent.
 */
package com.draremex.academy.view.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.error.ErrorReport;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CaHintDialog extends BaseAppActivity {
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_ok)
    TextView btnOk;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ca_hint);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The texts are set in onStart, so they are applied again each time the activity becomes
        // visible.
        txtMessage.setText("证书验证失败，请升级App后使用");
        btnCancel.setText(R.string.cancel);
        btnOk.setText("立即升级");
    }

    @Override
    public void initData() {
        super.initData();
        btnCancel.setOnClickListener(view -> finish());
        btnOk.setOnClickListener(view -> {
            Uri uri = Uri.parse("http://download.example/apk/app.apk");
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                // Finishes only after the intent starts; if starting it throws, for example when
                // no app can handle the URI, the error is reported with code -1 and the dialog
                // stays open.
                finish();
            } catch (Exception e) {
                ErrorReport.getInstance().errorReport(-1, e);
            }
        });
    }
}
