/*
 * Explains smart practice before it starts. The start button records an analytics event, launches
 * the smart test through CommonExam and closes this page. The "no hint again" checkbox writes its
 * state straight into the shared config on every toggle. Both listeners first forward the event to
 * VdsAgent.
 */
package com.draremex.academy.test;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseTitleActivity;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 智能练习
 */


public class SmartTestActivity extends BaseTitleActivity {

    @BindView(R.id.tv_start_answer)
    TextView tv_start_answer;

    @BindView(R.id.cb_no_hint_again)
    CheckBox cb_no_hint_again;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ln.e("onCreate");
        setContentView(R.layout.activity_smart_test);

    }

    @Override
    protected void initViews() {
        super.initViews();
        // The back arrow is hidden, so the start button is the page's way forward.
        tb.hiddenArrow();
        tb.setTitle("智能练习");
    }

    @Override
    public void initListener() {
        super.initListener();
        tv_start_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The event is forwarded to VdsAgent before the page's own handling.
                VdsAgent.onClick(this, v);
                AnalyzeUtils.event("快速智能练习_说明页_开始答题");
                CommonExam.doSmartTest(getActivity());
                // Finishing here means Back from the test does not return to this page.
                finish();
            }
        });

        cb_no_hint_again.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                AnalyzeUtils.event("快速智能练习_说明页_不再提示点击");
                // Checked turns the hint off and unchecked turns it back on, so unticking undoes
                // the choice right away.
                if (isChecked){
                    mSharedConfig.setShowSmartTestHint(false);
                }else {
                    mSharedConfig.setShowSmartTestHint(true);
                }
            }
        });
    }
}
