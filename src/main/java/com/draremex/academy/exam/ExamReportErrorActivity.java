/*
 * Lets the user report an error in an exam item: a radio group picks the error type, a text box
 * takes the description, and the submit button sends both through DataProvider.reportExamError
 * with the item id and the session uid. Checking a radio button stores "Analysis", "Answer" or
 * "Character" in examType. Submitting checks, in order, that a type is chosen, that the
 * description is not blank and that it is within the 300-character limit, and it stops at the
 * first failure with a toast. On success a toast is shown and the screen closes; on failure a
 * toast is shown and the screen stays open.
 */
package com.draremex.academy.exam;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.view.EditWatcherView;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 报错页面
 */
public class ExamReportErrorActivity extends BaseAppActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_type)
    RadioGroup  rg_type;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.editWatcher)
    EditWatcherView editWatcher;
    /**
     * Read from the "id" extra, or 0 if the intent carries none.
     */
    private int examId;
    /**
     * Null until a radio button is checked, which blocks submission.
     */
    private String examType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_exam_error);
    }

    @Override
    public void initViews() {
        super.initViews();
        header.setCenterText(R.string.my_report_error, null);
        // The watcher is tied to et_desc with a limit of 300, which bt_login checks through
        // isBeyondLimit.
        editWatcher.setEditText(et_desc, 300);
    }

    @Override
    public void initData() {
        super.initData();
        examId = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void initListener() {
        super.initListener();
        rg_type.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.bt_login)
    public void bt_login(View v){
        if(TextUtils.isEmpty(examType)){
            showNotifyToast("请选择错误类型哦!");
            return;
        }
        // Whitespace-only text counts as empty because it is trimmed first.
        if(TextUtils.isEmpty(et_desc.getText().toString().trim())){
            showNotifyToast("请填写错误描述哦!");
            return;
        }
        if (editWatcher.isBeyondLimit()) {
            showNotifyToast("最多输入300字哦!");
            return;
        }

        // The trimmed description is sent, not the raw text.
        DataProvider.reportExamError(getActivity(), examType, et_desc.getText().toString().trim(), examId, mSharedSession.getUid(), new DataProvider.OnRespondListener<String>() {
            @Override
            protected void onSuccess(String data) {
                super.onSuccess(data);
                showNotifyToast(R.string.ytj);
                // The screen closes only after a successful submit.
                finish();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                showNotifyToast(R.string.tjsb);
            }
        });
    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        // A checked id outside these three leaves examType unchanged.
        if(checkedId == R.id.bt_analyze_error){
            examType = "Analysis";
        }else if(checkedId == R.id.bt_answer_error){
            examType = "Answer";
        }else if(checkedId == R.id.bt_text_error){
            examType = "Character";
        }
    }
}
