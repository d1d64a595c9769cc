/*
 * A titled screen that shows a hint text, a checkbox and a button, with its views bound from the
 * activity_hint layout.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class HintActivity extends BaseTitleActivity {
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.cb)
    CheckBox cb;
    @Bind(R.id.bt)
    Button bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint);
        // Binding has to follow setContentView, because the view lookups search the content view
        // that was just inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // tb is inherited from BaseTitleActivity; here it shows a back control and the hint title.
        tb.showBackTitle();
        tb.setTitle(getString(R.string.hint));
    }

    @OnClick(R.id.bt)
    public void bt(View view) {
    }
}
