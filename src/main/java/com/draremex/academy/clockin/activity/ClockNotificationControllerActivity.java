/*
 * Settings screen for the daily check-in reminder. It keeps three things in step: the switch and
 * the styling of the time row, the reminder flag in the common SharedConfig, and the alarm
 * scheduled through Util. If the user turns the switch on while system notifications are blocked,
 * a dialog sends them to system settings. When they return, onRestart checks the permission again
 * and either turns the reminder on and schedules the alarm, or reverts the switch. Picking a new
 * time cancels the current alarm and schedules one at that hour and minute.
 */
package com.draremex.academy.clockin.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.clockin.R;
import com.draremex.academy.clockin.R2;
import com.draremex.academy.clockin.utils.Util;
import com.draremex.academy.clockin.views.TimePickerFragment;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.view.Header;
import com.draremex.academy.view.dialog.CommonDialog;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

/**
 * Settings page for the daily check-in reminder. The SharedConfig used here is
 * com.draremex.academy.common.SharedConfig, not base.utils.SharedConfig.
 */
public class ClockNotificationControllerActivity extends BaseActivity {

    @BindView(R2.id.header)
    Header header;

    @BindView(R2.id.cb_notify)
    CheckBox cbNotify;

    @BindView(R2.id.tv_time_set)
    TextView tvTimeSet;

    @BindView(R2.id.tv_time)
    TextView tvTime;

    @BindView(R2.id.ll_time_set)
    LinearLayout llTimeSet;

    /**
     * Set only when the user leaves for system settings from the dialog; onRestart consumes it so
     * the permission is checked once per visit.
     */
    private boolean isGotoSetting = false;
    public static final String RECEIVER_CLOCK = "RECEIVER_CLOCK";
    public static final String RECEIVER_CLOCK_STRING = "RECEIVER_CLOCK_STRING";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_controller);
        setStatusBarLightMode();
        header.setCenterText("打卡提醒");
        header.setLeftIcon(R.mipmap.title_back, v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        // The switch is drawn on only when the stored flag is set and notifications are allowed;
        // the stored flag itself is not changed here.
        if (SharedConfig.getInstance().isClockNotifyOpen()) {
            if (Util.isNotificationEnable(this)) {
                openUi();
            } else {
                closeUi();
            }

        }else {
            closeUi();
        }


        handleDefaultTimeText();
        // Registered after the initial openUi or closeUi, so that setup does not fire it; closeUi
        // calls made later do fire the off branch, repeating the flag write and alarm cancel.
        cbNotify.setOnCheckedChangeListener((buttonView, isChecked) -> {
            VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
            if (isChecked) {
                // The switch stays checked while the permission dialog is open; the flag and alarm
                // wait for the user's choice.
                enableOpenNotify();
            } else {
                tvTimeSet.setTextColor(ContextCompat.getColor(this, R.color.text_gray_color));
                tvTime.setTextColor(ContextCompat.getColor(this, R.color.text_gray_color));
                llTimeSet.setEnabled(false);
                SharedConfig.getInstance().setClockNotify(false);
                closeAlarm();
            }

        });
        llTimeSet.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            TimePickerFragment timePickerFragment = new TimePickerFragment((hour, minute) -> {
                // Only minutes are zero-padded, so hour 8 and minute 5 show as 8:05 and hour 14
                // and minute 30 as 14:30.
                StringBuilder sb = new StringBuilder(hour+":");
                if (minute<10) {
                    sb.append("0");
                }
                sb.append(minute);
                tvTime.setText(sb.toString());
                // Cancelling before setting leaves a single pending alarm at the newly picked
                // time.
                Util.cancelAlarmClock(getActivity());
                Util.setAlarmClock(hour,minute,getActivity());

            });
            FragmentManager fragmentManager = getSupportFragmentManager();
            timePickerFragment.show(fragmentManager, "hai_xue");
            // Reports the shown dialog to the analytics SDK; it does not show it again.
            VdsAgent.showDialogFragment(timePickerFragment, fragmentManager, "hai_xue");
        });
    }

    /**
     * Formats the stored reminder time the same way as the time picker callback does.
     */
    private void handleDefaultTimeText() {
        int oldHour = SharedConfig.getInstance().getClockNotifyHourOfDay();
        int minute = SharedConfig.getInstance().getClockNotifyMinute();
        StringBuilder sb = new StringBuilder(oldHour+":");
        if (minute<10) {
            sb.append("0");
        }
        sb.append(minute);
        tvTime.setText(sb.toString());
    }

    private void openNotifySettingDialog() {
        CommonDialog.create()
                .setTitle("引导提醒")
                .setMessage("开启打卡通知，定时提醒避免漏打卡")
                .setPositiveText("去打开")
                .setNegativeText("取消")
                .setBtnType(CommonDialog.BtnType.DOUBLE)
                .setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void onNegativeClick() {
                        closeUi();
                        SharedConfig.getInstance().setClockNotify(false);
                        closeAlarm();
                    }

                    @Override
                    public void onPositiveClick() {
                        Util.toSetting(getActivity());
                        isGotoSetting = true;
                    }
                })
                .show(getSupportFragmentManager())
                .setCancelable(false);
    }

    private void enableOpenNotify() {
        if (!Util.isNotificationEnable(this)) {
            openNotifySettingDialog();
        } else {
            tvTimeSet.setTextColor(ContextCompat.getColor(this, R.color.text_title_color));
            tvTime.setTextColor(ContextCompat.getColor(this, R.color.text_title_color));
            llTimeSet.setEnabled(true);
            SharedConfig.getInstance().setClockNotify(true);
            openAlarm();
        }
    }

    private void openUi() {
        cbNotify.setChecked(true);
        tvTimeSet.setTextColor(ContextCompat.getColor(this, R.color.text_title_color));
        tvTime.setTextColor(ContextCompat.getColor(this, R.color.text_title_color));
        llTimeSet.setEnabled(true);
    }

    private void closeUi() {
        cbNotify.setChecked(false);
        tvTimeSet.setTextColor(ContextCompat.getColor(this, R.color.text_gray_color));
        tvTime.setTextColor(ContextCompat.getColor(this, R.color.text_gray_color));
        llTimeSet.setEnabled(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isGotoSetting) {
            isGotoSetting = false;
            if (!Util.isNotificationEnable(this)) {
                ToastAlone.shortToast("未打开通知权限开关");
                closeUi();
                SharedConfig.getInstance().setClockNotify(false);
                closeAlarm();
            } else {
                tvTimeSet.setTextColor(ContextCompat.getColor(this, R.color.text_title_color));
                tvTime.setTextColor(ContextCompat.getColor(this, R.color.text_title_color));
                llTimeSet.setEnabled(true);
                SharedConfig.getInstance().setClockNotify(true);
                openAlarm();
            }

        }

    }

    private void closeAlarm() {
        Util.cancelAlarmClock(getActivity());
    }

    private void openAlarm() {
        // Cancelling first makes this a reschedule, replacing any existing alarm with one at the
        // stored hour and minute.
        Util.cancelAlarmClock(getActivity());
        Util.setAlarmClock(SharedConfig.getInstance().getClockNotifyHourOfDay(),SharedConfig.getInstance().getClockNotifyMinute(),this);
    }
}
