/*
 * Shows the "more" page of the practice module, with three rows opening wrong-answer training,
 * test history and collections. Clicks reach these handlers through the listeners attached by
 * ExamMoreActivity$$ViewBinder. Only the wrong-answer row checks login first and records an
 * analytics event.
 */
package com.draremex.android.draremex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 类描述：练习模块更多界面
 */
public class ExamMoreActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_exam_more);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.showBackTitle();
        tb.setTitle(R.string.more);
        tb.setLeftImageButton(R.drawable.white_back);
    }

    /**
     * 错题训练
     */
    @OnClick(R.id.rl_error_training)
    public void rl_error_training(View view) {
        // When isLogin(true) returns false nothing is started and no event is recorded.
        if (isLogin(true)) {
            Intent intent = new Intent(getActivity(), ExamErrorsActivity.class);
            intent.putExtra("data", true);
            toActivity(intent);
            AnalyzeUtils.event("题库-更多-错题练习");
        }
    }

    /**
     * 测试历史
     */
    @OnClick(R.id.rl_test_history)
    public void rl_test_history(View view) {
        // Opens the two-tab history screen, which starts on its chapter-practice tab.
        toActivity(new Intent(getActivity(), ExamHistoryActivity.class));
    }

    /**
     * 我的收藏
     */
    @OnClick(R.id.rl_collection)
    public void rl_collection(View view) {
        toActivity(new Intent(getActivity(), ExamCollectionActivity.class));
    }
}
