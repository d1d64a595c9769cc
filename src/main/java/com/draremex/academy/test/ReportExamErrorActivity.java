/*
 * Lets the user report a fault in an exam item. A radio group sets the error category, and a text
 * box takes a description whose length is shown live. The submit button sends both to
 * DataProvider.reportExamError along with the id from the launching intent and the session uid.
 * Success shows a toast and closes the screen; failure shows a toast and keeps the input for
 * another try.
 */
package com.draremex.academy.test;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseTitleActivity;
import com.draremex.academy.network.DataProvider;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ReportExamErrorActivity extends BaseTitleActivity implements RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.rg_type)
    RadioGroup rg_type;
    @BindView(R.id.tv_text_num)
    TextView tv_text_num;

    /**
     * Stays null until a radio button is checked, and bt_login refuses to send while it is empty.
     */
    private String examType;
    private int examId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_exam_error);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showBackTitle();
        tb.setTitle(R.string.my_report_error);
    }

    @Override
    protected void initData() {
        super.initData();
        // Falls back to 0 when the launching intent carries no "id" extra.
        examId = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void initListener() {
        super.initListener();
        rg_type.setOnCheckedChangeListener(this);
        et_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the raw length including spaces, while submission trims the text.
                tv_text_num.setText(String.valueOf(s.length()));
            }
        });
    }

    @OnClick(R.id.bt_login)
    public void bt_login(View v){
        // The category is checked before the description, so only one hint shows per tap.
        if(TextUtils.isEmpty(examType)){
            showNotifyToast("请选择错误类型哦!");
            return;
        }
        // A description of only whitespace counts as empty after trim.
        if(TextUtils.isEmpty(VdsAgent.trackEditTextSilent(et_desc).toString().trim())){
            showNotifyToast("请填写错误描述哦!");
            return;
        }
        // The same trimmed text that passed the check is what gets sent.
        DataProvider.reportExamError(getActivity(), examType, VdsAgent.trackEditTextSilent(et_desc).toString().trim(), examId, mSharedSession.getUid(), new DataProvider.OnRespondListener<String>() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                showNotifyToast(R.string.ytj);
                // The screen closes only after a successful send.
                finish();
            }

            @Override
            protected void onFail(String error) {
                super.onFail(error);
                showNotifyToast(R.string.tjsb);
            }
        });
    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The change is passed to VdsAgent before the category is updated.
        VdsAgent.onCheckedChanged(this, group, checkedId);
        // A checked id other than these three leaves examType as it was.
        switch (checkedId){
            case R.id.bt_text_error: //文字错误
                examType = "Character";
                break;
            case R.id.bt_answer_error: //参考答案错误
                examType = "Answer";
                break;
            case R.id.bt_analyze_error: //解析错误
                examType = "Analysis";
                break;
        }
    }
}
