/*
 * Screen for reporting an error in an exam item. The checked radio button chooses a type string,
 * held in examType. Submitting sends that type, the trimmed description, the exam id from the
 * intent and the user id as an async request. On success it shows a toast and closes; on failure
 * it shows a toast and stays open, so the user can retry.
 */
package com.draremex.android.draremex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.callback.CommonHttpListener;

import com.draremex.android.draremex.domain.BaseInfo;
import com.draremex.android.draremex.params.ReportExamErrorParams;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

public class ReportExamErrorActivity extends BaseTitleActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * The default matches the button checked in initDatas, so the type is correct even if the user
     * never changes the selection.
     */
    private String examType = "Analysis";
    @Bind(R.id.rg_type)
    RadioGroup rg_type;
    @Bind(R.id.et_desc)
    EditText et_desc;
    private int examId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_report_exam_error);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showBackTitle();
        tb.setTitle(R.string.my_report_error);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Falls back to 0 when the intent carries no "id" extra.
        examId = getIntent().getIntExtra("id", 0);
        rg_type.check(R.id.bt_analyze_error);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rg_type.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.bt_login)
    public void bt_login(View v) {
        // The description is sent as typed after trimming, and may be empty; examType holds
        // whichever value the radio listener last set.
        http.executeAsync(new ReportExamErrorParams(examType, et_desc.getText().toString().trim(), examId, spUtils.getUid()).setHttpListener(new CommonHttpListener<BaseInfo>(getErrorActivity()) {

            @Override
            public void onSuccess(BaseInfo info, Response<BaseInfo> response) {
                super.onSuccess(info, response);
                ToastAlone.shortToast(ReportExamErrorActivity.this.getActivity(), cn.dalmevia.resource.R.string.ytj);
                // The screen closes only after the server reports success.
                ReportExamErrorActivity.this.finish();
            }

            @Override
            public void onFailure(HttpException e, Response<BaseInfo> response) {
                super.onFailure(e, response);
                ToastAlone.shortToast(ReportExamErrorActivity.this.getActivity(), cn.dalmevia.resource.R.string.tjsb);
            }
        }));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id that matches none of the cases leaves examType unchanged.
        switch (checkedId) {
            case R.id.bt_analyze_error:
                examType = "Analysis";
                break;
            case R.id.bt_answer_error:
                examType = "Answer";
                break;
            case R.id.bt_text_error:
                // As the last case, it ends the switch without needing a break.
                examType = "Character";

        }
    }
}
