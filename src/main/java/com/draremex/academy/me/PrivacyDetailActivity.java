/*
 * Shows the details of one privacy permission passed in as a parcelable extra. The header title is
 * set to the permission's name, and three text views show a subtitle built around that name, the
 * purpose and the explanation.
 */
package com.draremex.academy.me;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.network.databean.PrivacyDetailBean;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class PrivacyDetailActivity extends BaseAppActivity {
    @BindView(2131430081)
    TextView tvPrivacySubtitle;
    @BindView(2131430080)
    TextView tvPrivacyPurpose;
    @BindView(2131430079)
    TextView tvPrivacyExplain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_detail);

        // Reads the extra under the key "bean", so callers must put a PrivacyDetailBean there.
        PrivacyDetailBean bean = getIntent().getParcelableExtra("bean");
        if (header != null) {
            header.setCenterText(bean.getName());
        }

        // The subtitle places the bean's name between a fixed Chinese prefix and suffix.
        tvPrivacySubtitle.setText("允许明远教育访问" + bean.getName() + "权限");
        tvPrivacyPurpose.setText(bean.getPurpose());
        tvPrivacyExplain.setText(bean.getExplain());
    }
}
