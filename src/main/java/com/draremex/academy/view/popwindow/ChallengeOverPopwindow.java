/*
 * Shows the full-screen result popup after a challenge exam. findViews() binds the views from
 * challenge_over_pop, initData() fills in the score line and the success or failure record, and
 * two click handlers either close the popup or restart the challenge. The constructor runs init()
 * before initListener() because the listeners are attached to views that init() looks up.
 * Restarting only works when the popup was built with an ExamActivity as context, and it resets
 * shared CommonExam flags before opening ChallengeExamActivity.
 */
package com.draremex.academy.view.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.network.databean.ExamReportVo;
import com.draremex.academy.test.ChallengeExamActivity;
import com.draremex.academy.test.CommonExam;
import com.draremex.academy.test.ExamActivity;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ChallengeOverPopwindow extends PopupWindow {

    Context mContext;
    View root;
    public TextView tv_do_again, tv_my_data, tv_show_analysis, tv_record;
    public ImageView iv_close, iv_record;
    LayoutInflater inflater;

    public ChallengeOverPopwindow(Context context) {
        super(context);
        setBackgroundDrawable(new BitmapDrawable());
        mContext = context;
        init();
        initListener();
        // Turning clipping off lets the popup window extend past the screen edges.
        setClippingEnabled(false);
    }

    private void initListener() {
        iv_close.setOnClickListener(new OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        tv_do_again.setOnClickListener(new OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With any other context the click is ignored and the popup stays open.
                if (mContext instanceof ExamActivity) {
                    dismiss();
                    // The static CommonExam fields are set before the new activity starts, so that
                    // it reads this exam type with practice and browse modes off.
                    CommonExam.mExamType = 102;
                    CommonExam.isPracticeMode = false;
                    CommonExam.isBroswerMode = false;
                    ((ExamActivity) mContext).toActivity(ChallengeExamActivity.class);
                    ((ExamActivity) mContext).finish();
                }
            }
        });
    }

    private void init() {
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        inflater = LayoutInflater.from(mContext);
        root = inflater.inflate(R.layout.challenge_over_pop, null);
        setContentView(root);
        findViews();
    }

    private void findViews() {
        tv_do_again = ButterKnife.findById(root, R.id.tv_do_again);
        tv_my_data = ButterKnife.findById(root, R.id.tv_my_data);
        tv_show_analysis = ButterKnife.findById(root, R.id.tv_show_analysis);
        iv_close = ButterKnife.findById(root, R.id.iv_close);
        iv_record = ButterKnife.findById(root, R.id.iv_record);
        tv_record = ButterKnife.findById(root, R.id.tv_record);
    }

    public void initData(ExamReportVo vo) {
        if (vo != null) {
            // The format pattern receives the correct count and the defeat rate converted by
            // CommonUtils.convertRate. The result goes through Html.fromHtml, so the string
            // resource may carry markup.
            String myData = String.format(mContext.getString(R.string.challengeMyData), vo.getDoneExamCorrectCount(), CommonUtils.convertRate(vo.getDefeatRate()));
            tv_my_data.setText(Html.fromHtml(myData));

            // Only a status of 1 counts as a new record; any other value shows the failure text
            // and image. A null vo leaves the layout's default texts in place.
            if (vo.getChallengeStatus() == 1) {
                tv_record.setText(R.string.challengeSuccess);
                iv_record.setImageResource(R.drawable.challenge_new_record);
            } else {
                tv_record.setText(R.string.challengeFail);
                iv_record.setImageResource(R.drawable.challenge_fail);
            }
        }
    }
}
