/*
 * Shows the detail page of a clock-in camp and lets the user sign up for it. onCreate builds a
 * ClockTaskSignUpPresenter from this activity and starts it with the launching intent. The IView
 * callbacks then fill the header, the summary block and the description block from a
 * ClockInTaskBean, and choose what the bottom button says and does. A successful sign-up posts a
 * RefreshListEvent and then either marks the page as changed or opens MyClockInActivity for a
 * result. The isChanged flag and the request code tie this together, since either one makes the
 * page hand RESULT_OK back to its caller when it closes.
 */
package com.draremex.academy.clockin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.clockin.R;
import com.draremex.academy.clockin.R2;
import com.draremex.academy.clockin.bean.ClockInTaskBean;
import com.draremex.academy.clockin.contract.ClockTaskSignUpContract;
import com.draremex.academy.clockin.event.RefreshListEvent;
import com.draremex.academy.clockin.presenter.ClockTaskSignUpPresenter;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.utils.AnalyzeUtils;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.TimeUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.Header;
import com.draremex.academy.view.dialog.CommonDialog;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * Function:点击打卡营->打卡营作品详情页界面
 * <p>
 */
public class ClockTaskSignUpActivity extends BaseActivity implements ClockTaskSignUpContract.IView {
    @BindView(R2.id.header)
    Header header;
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.tv_person_number)
    TextView tv_person_number;
    @BindView(R2.id.tv_person_number_txt)
    TextView tv_person_number_txt;
    @BindView(R2.id.webview_desc)
    WebView webviewDesc;
    @BindView(R2.id.clock_in_name)
    TextView clockInName;
    @BindView(R2.id.clock_in_people_number)
    TextView clockInPeopleNumber;
    @BindView(R2.id.clock_in_date)
    TextView clockInDate;
    @BindView(R2.id.clock_in_time)
    TextView clockInTime;
    @BindView(R2.id.ll_clock_in_detail)
    LinearLayout llClockInDetail;
    @BindView(R2.id.iv_bg)
    ImageView ivBg;
    @BindView(R2.id.view_line)
    View viewLine;

    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.tv_desc_title)
    TextView tvDescTitle;


    /**
     * Appended after the wrapped description HTML so the WebView content ends with several extra
     * line breaks.
     */
    public static final String END_STRING = "<br><br><br><br>";
    /**
     * Date format used for every date in the second block.
     */
    public static final String PATTERN = "yyyy.MM.dd";
    /**
     * Set only when a sign-up succeeds while the camp has status 1; the header back arrow and
     * onBackPressed read it to return RESULT_OK so the caller knows the state moved.
     */
    private boolean isChanged;

    /**
     * Any result that comes back under this code closes this page with RESULT_OK, whatever result
     * code MyClockInActivity set.
     */
    private static final int REQUSET_MY_CLOCK_PAGE_CODE = 1001;
    private ClockTaskSignUpPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        setStatusBarLightMode();
        // Created before start() because the sign-up button listener later calls
        // mPresenter.signUp().
        mPresenter = new ClockTaskSignUpPresenter(this);
        mPresenter.start(getIntent());
    }

    @BindView(R2.id.tv_study)
    TextView tv_study;

    @Override
    public void initHeaderView(ClockInTaskBean beanInfo) {
        header.setCenterText(beanInfo.getName());
        // Does the same as onBackPressed, so the result is the same whichever way the user leaves.
        header.setLeftIcon(R.mipmap.title_back, v -> {
            VdsAgent.lambdaOnClick(v);
            if (isChanged) {
                ClockTaskSignUpActivity.this.setResult(Activity.RESULT_OK);
            }
            ClockTaskSignUpActivity.this.finish();
        });
        // A null payload means building the JSON failed, so the browse event is skipped instead of
        // being sent without data.
        JSONObject punchCardEventData = getPunchCardEventData(beanInfo);
        if (punchCardEventData != null) {
            AnalyzeUtils.event("punch_card_sign_up_browse", punchCardEventData);
        }
    }

    @Override
    public void showPartOne(ClockInTaskBean beanInfo) {
        tv_title.setText(beanInfo.getName());
        String startTime = TimeUtils.getChineseTimeShort(beanInfo.getStudyBeginTime());
        String endTime = TimeUtils.getChineseTimeShort(beanInfo.getStudyEndTime());
        tv_time.setText(startTime + "-" + endTime);
        // For a camp the user has not joined whose applyType is 2, the study range just set is
        // overwritten by the application deadline followed by "截止".
        if (!beanInfo.isMyTask() && beanInfo.getApplyType() == 2) {
            String applyEndTime = TimeUtils.getChineseTimeShort(beanInfo.getApplyEndTime());
            tv_time.setText(applyEndTime + "截止");
        }
        // The count comes straight from getFakeApplyTotalNum and is not recomputed here.
        tv_person_number.setText(String.valueOf(beanInfo.getFakeApplyTotalNum()));
        tv_person_number_txt.setText("正在学习");

    }

    @Override
    public void showPartTwo(ClockInTaskBean beanInfo) {
        clockInName.setText(beanInfo.getName());
        clockInPeopleNumber.setText("参与人数: " + beanInfo.getFakeApplyTotalNum() + "人");
        String datePrefix;
        // Same condition as in showPartOne, so both blocks switch to the deadline together;
        // otherwise this block shows the begin and end dates joined by "至".
        if (!beanInfo.isMyTask() && beanInfo.getApplyType() == 2) {
            datePrefix = "报名截止时间:" + TimeUtils.formatDate(beanInfo.getApplyEndTime(), PATTERN);
        } else {
            datePrefix = "时间: " + TimeUtils.formatDate(beanInfo.getStudyBeginTime(), PATTERN) + "至" + TimeUtils.formatDate(beanInfo.getStudyEndTime(), PATTERN);
        }
        clockInDate.setText(datePrefix);
        String desc = beanInfo.getDesc();

        // A null or empty description leaves the WebView unloaded; the image check below repeats
        // its own null test for the same reason.
        if (!TextUtils.isEmpty(desc)) {
            // The wrapper stretches every image to the WebView width and removes the body margin,
            // so rich-text images fit the column.
            final String HEAD_TAG = "<html><head><style>img{width:100% !important;}</style></head><body style='margin:0;padding:0'>";
            final String END_TAG = "</body></html>";
            webviewDesc.loadDataWithBaseURL(null, HEAD_TAG + desc + END_TAG + END_STRING, "text/html", "utf-8", null);
            VdsAgent.loadDataWithBaseURL(webviewDesc, null, HEAD_TAG + desc + END_TAG + END_STRING, "text/html", "utf-8", null);
            // SINGLE_COLUMN lays the content out in one column, and a background color of 0 is
            // fully transparent so the page background shows through.
            webviewDesc.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webviewDesc.getSettings().setJavaScriptEnabled(true);
            webviewDesc.setBackgroundColor(0);
        }
        // A description containing an image hides the background picture and the description title
        // and gives the divider a 15dp end margin; without one the picture is shown and the margin
        // becomes 87dp.
        if ((beanInfo.getDesc() != null && beanInfo.getDesc().contains("<img"))) {
            ivBg.setVisibility(View.GONE);
            tvDescTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvDescTitle, View.GONE);
            if (viewLine.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) viewLine.getLayoutParams()).setMarginEnd(DimentionUtils.convertDpToPx(15));
            }
        } else {
            ivBg.setVisibility(View.VISIBLE);
            if (viewLine.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) viewLine.getLayoutParams()).setMarginEnd(DimentionUtils.convertDpToPx(87));
            }
        }

        Intent intent = getIntent();
        // When the intent carries this flag as true, the button only reads "开始学习" and closes the
        // page, and the early return skips all sign-up wiring.
        boolean isShowApply = intent.getBooleanExtra("key_clockIn_des", false);
        if (isShowApply) {
            tv_study.setText("开始学习");
            tv_study.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                finish();
            });
            return;
        }

        // A joined camp with status 1 gets a button with no listener, so tapping it does nothing.
        if (beanInfo.isMyTask() && beanInfo.getStatus() == 1) {
            tv_study.setText("等待开始");
            tv_study.setOnClickListener(null);//不可点击
        } else {
            tv_study.setText("报名参加");
            // Each tap calls signUp and then logs the start-click event, which is skipped if the
            // payload could not be built.
            tv_study.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                mPresenter.signUp();
                JSONObject punchCardEventData = getPunchCardEventData(beanInfo);
                if (punchCardEventData != null) {
                    AnalyzeUtils.event("punch_card_detail_start_click", punchCardEventData);
                }
            });
        }
    }


    @Override
    public void showOffLineDialog() {
        // setCancelable(false) blocks back and outside taps, so the positive button is the only
        // way out, and it always returns RESULT_OK.
        CommonDialog.create().setTitle("下线通知").setMessage("由于课程安排原因，该打卡营已下线，请挑选一个新的打卡营继续学习吧。")
                .setPositiveText("我知道了").setBtnType(CommonDialog.BtnType.SINGLE).setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onPositiveClick() {
                setResult(Activity.RESULT_OK);
                finish();
            }

            // Left empty because the dialog uses the SINGLE button type.
            @Override
            public void onNegativeClick() {

            }
        }).show(getSupportFragmentManager()).setCancelable(false);
    }

    @Override
    public void signUpSuccess(ClockInTaskBean beanInfo) {
        // Posted before the status checks, so lists refresh whichever branch follows.
        EventBus.getDefault().post(new RefreshListEvent());// 通知更新列表状态
        // Marks the bean as joined before it is passed on to MyClockInActivity.
        beanInfo.setMyTask(true);
        tv_study.setEnabled(false);
        int status = beanInfo.getStatus();
        // Status 1 keeps the user here with a passive button; status 2 moves on to
        // MyClockInActivity; any other status only leaves the button disabled.
        if (status == 1) {
            tv_study.setText("等待开始");
            tv_study.setOnClickListener(null);
            isChanged = true;
        } else if (status == 2) {
            // For applyType 2 the study window is rebuilt so that it starts on the day of sign-up
            // and not on the stored dates.
            if (beanInfo.getApplyType() == 2) {
                SharedSession sharedSession = SharedSession.getInstance();
                Calendar calendar = Calendar.getInstance();
                // Server time from SharedSession is cut down to midnight in the device's default
                // time zone, and that midnight becomes the new study begin time.
                calendar.setTimeInMillis(sharedSession.getServerTime());
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                beanInfo.setStudyBeginTime(calendar.getTimeInMillis());
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(calendar.getTimeInMillis());
                // The end is learnCycle minus one days after that midnight, so a learnCycle of 7
                // ends on the sixth day after today and counts today as day one.
                c.add(Calendar.DATE, beanInfo.getLearnCycle() - 1);
                long endTime = c.getTimeInMillis();
                beanInfo.setStudyEndTime(endTime);
                Ln.e("startTime=" + calendar.getTimeInMillis() + ",endTime=" + endTime + ",learnCycle=" + beanInfo.getLearnCycle());
            }
            // Started for a result under REQUSET_MY_CLOCK_PAGE_CODE, which onActivityResult uses
            // to close this page.
            MyClockInActivity.goMyClockInActivityPage(this, beanInfo, REQUSET_MY_CLOCK_PAGE_CODE);
        }

    }

    @Override
    public void signUpFailed() {
        ToastAlone.shortToast("报名失败!");
    }

    @Override
    public void onBackPressed() {
        if (isChanged) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; resultCode and data are ignored.
        if (requestCode == REQUSET_MY_CLOCK_PAGE_CODE) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Builds the analytics payload with the camp name and its id as a string, and returns null if
     * JSONObject.put throws.
     */
    private JSONObject getPunchCardEventData(ClockInTaskBean beanInfo) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("punch_card_name", beanInfo.getName());
            jsonObject.put("punch_card_id", String.valueOf(beanInfo.getId()));
        } catch (JSONException e) {
            jsonObject = null;
            Ln.e(e);
        }
        return jsonObject;
    }
}
