/*
 * Runs the settings screen: push and daily study reminder switches, logout, log upload, feedback
 * and links to other screens. Persistent state lives in the inherited spUtils store. initDatas
 * reads it to set switch icons and row visibility. Each switch handler flips the stored flag and
 * then redraws the icon from it, so the icon follows the stored value. Turning the study reminder
 * on goes through a time picker dialog that saves the time and schedules the alarm; turning it off
 * cancels the alarm. Logout and log upload run asynchronously, but logout clears local login state
 * without waiting for the server.
 */
package com.draremex.android.draremex.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.common.activity.HomeActivity;
import cn.dalmevia.android.common.callback.CommonHttpListener;
import cn.dalmevia.android.common.utils.CompressUtil;
import cn.dalmevia.android.common.utils.DeviceUtils;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.utils.ScreenUtils;
import cn.dalmevia.android.downloader.service.DownloadService;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.draremex.android.draremex.domain.BaseInfo;
import com.draremex.android.draremex.params.LogoutParams;
import com.draremex.android.draremex.utils.AlarmUtils;
import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.android.draremex.utils.FtpUtils;
import com.draremex.android.draremex.utils.StringUtils;
import com.draremex.android.draremex.utils.ToastAlone;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;
import com.litesuits.http.response.Response;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseTitleActivity {

	private static final int INTERVAL = 1000 * 60 * 60 * 24;
	private static final String SQL_CALC_EXAM_SPACE = "SELECT\tsum(\t\tlength(\t\t\tifnull(analysis, '') || ifnull(title, '') || ifnull(correctRate, '') || ifnull(examOptionVos, '') || ifnull(scoringRules, '') || ifnull(examResult, '') || ifnull(questionTypeName, '') || ifnull(isMaterial, '') || ifnull(isPastPaper, '') || ifnull(pastPaperNo, '') || ifnull(paperTitle, '') || ifnull(materialIsPastPaper, '') || ifnull(materialName, '') || ifnull(materialTypeNamee, '') || ifnull(outlineVos, '') || ifnull(outlineId, '') || ifnull(paperCategoryId, '')\t\t)\t)FROM\tExam";
	private AlertDialog alertDialogCallPhone;
	/**
	 * Filled only by the time dialog's confirm button, just before setAlertData reads them; they
	 * are null before any confirm.
	 */
	Integer currentHour;
	Integer currentMinute;
	@Bind(R.id.iv_live_hint) ImageView ivLiveHint;
	@Bind(R.id.bt_login) Button bt_login;
	@Bind(R.id.iv_study_hint) ImageView iv_study_hint;
	@Bind(R.id.tv_qq) TextView tv_qq;
	@Bind(R.id.rl_send_log_box) RelativeLayout rl_send_log_box;
	/**
	 * Static handle to the home screen, finished on logout when it is not null.
	 */
	public static HomeActivity MAIN;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
	}

	@Override
	protected void initViews() {
		super.initViews();
		tb.showBackTitle();
		tb.setTitle(cn.dalmevia.resource.R.string.setting);
		AnalyzeUtils.event("设置页");
	}

	@Override
	protected void initDatas() {
		super.initDatas();
        refreshPushInfo();
		refreshAlarmStatus();
        // The send-log row is only ever made visible here; otherwise it keeps the visibility given
        // by the layout.
        if (spUtils.isShowSendLog()) {
            rl_send_log_box.setVisibility(View.VISIBLE);
        }
        // The logout button is hidden for users who are not logged in.
        if (!spUtils.isLogin()) {
            bt_login.setVisibility(View.GONE);
        }
        tv_qq.setText(spUtils.getQQ());
    }

    private void refreshPushInfo() {
        // The icon is derived from the stored flag, not from the previous image.
        ivLiveHint.setImageResource(spUtils.isPush() ? cn.dalmevia.resource.R.drawable.switch_on : cn.dalmevia.resource.R.drawable.switch_off);
    }

    /*
	 * 修改密码
	 */
	@OnClick(R.id.rl_change_psw)
	public void rl_change_psw(View view) {
		if (spUtils.isLogin()) {
			AnalyzeUtils.event("设置页_修改登录密码");
			// The flag is set before opening the password screen and cleared again in onResume
			// when this screen comes back.
			Consts.CHANGE_PASSWORD_FOR_SETTING = true;
			Intent intent = new Intent(getActivity(), FindPasswordActivity.class);
			toActivityForResult(intent, 101);
		} else {
			toActivity(LoginActivity.class);
		}
	}

    @OnClick(R.id.rl_send_log_box)
    public void rl_send_log_box(View view) {
        // Disabled so repeated taps cannot start a second upload; onPostExecute re-enables it
        // whatever the result.
        rl_send_log_box.setEnabled(false);
        new UploadLog().execute((Void) null);
    }

	/*
	 * 学习提醒
	 */
	@OnClick(R.id.rl_study_hint)
	public void rl_study_hint(View view) {
	}

	/*
	 * 学习提醒开关
	 */
	@OnClick(R.id.iv_study_hint)
	public void iv_study_hint(View view) {
        // When the reminder is on, the flag is flipped off and the scheduled alarm is cancelled.
        // When it is off, the flag is not flipped yet: only the dialog's confirm button turns it
        // on, so cancelling the dialog leaves it off.
        if (spUtils.isAlertStudy()) {
            changeAlermStatus();
            AlarmManager zhibo = (AlarmManager) getActivity().getSystemService(ALARM_SERVICE);
            // Cancelling needs a PendingIntent matching the one used to schedule, so it is taken
            // from AlarmUtils.
            zhibo.cancel(AlarmUtils.getAlarmIntent(getActivity()));
            AnalyzeUtils.event("设置页_取消每日学习提醒");

        } else {
            showSetAlertTimeDialog();
        }
	}

	private void refreshAlarmStatus() {
        iv_study_hint.setImageResource(spUtils.isAlertStudy() ? cn.dalmevia.resource.R.drawable.switch_on : cn.dalmevia.resource.R.drawable.switch_off);
    }

	AlertDialog alertDialog;

	/**
	 * 显示设置每日学习提醒时间的对话框
	 */
	private void showSetAlertTimeDialog() {
		// The ActionSheet style dialog is later pinned to the bottom of the screen at full screen
		// width.
		final Dialog dialog = new Dialog(getActivity(), cn.dalmevia.resource.R.style.ActionSheetDialogStyle);
		View contentView = View.inflate(getActivity(), R.layout.dialog_change_time, null);
		final TimePicker picker = (TimePicker) contentView.findViewById(R.id.dp_date);
		picker.setIs24HourView(true);
        // The picker starts at the last saved reminder time.
        picker.setCurrentHour(spUtils.getAlarmhours());
        picker.setCurrentMinute(spUtils.getAlarmMinute());
		TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
		TextView tv_confirm = (TextView) contentView.findViewById(R.id.tv_confirm);

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In 24-hour view the hour runs from 0 to 23.
				currentHour = picker.getCurrentHour();
				currentMinute = picker.getCurrentMinute();
				dialog.dismiss();
				// setAlertData runs before the flag is flipped. For example, picking 20:30 stores
				// hour 20 and minute 30, schedules the alarm for 20:30, and then changeAlermStatus
				// turns the stored flag from off to on and redraws the icon.
				setAlertData();
				changeAlermStatus();
				AnalyzeUtils.event("设置页_设置每日学习提醒");
			}
		});

		dialog.setContentView(contentView, new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), LinearLayout.LayoutParams.WRAP_CONTENT));
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Zero offsets keep the dialog flush against the bottom edge set by the gravity above.
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);
		dialog.show();
	}

    final void changeAlermStatus() {
        // Inverts whatever is stored, so callers must call it only when the current state is the
        // one they want to leave.
        spUtils.setAlertStudy(!spUtils.isAlertStudy());
        refreshAlarmStatus();
    }

	final void setAlertData() {
        // Depends on currentHour and currentMinute having been set by the dialog; a null value
        // would fail when unboxed.
        spUtils.setAlarmhours(currentHour);
        spUtils.setAlarmMinute(currentMinute);
		AlarmUtils.openAlarm(getActivity(), currentHour, currentMinute);
		ToastAlone.shortToast(getActivity(), cn.dalmevia.resource.R.string.alarm_hint);
		MyLog.d("set alarm suuscess:{},{}", currentHour, currentMinute);
	}

	// 获取本地版本号
	public String getVersionCode() {
		// Returns the installed versionCode as text, or "unknown" if the package lookup throws;
		// UploadLog uses it in the remote file name.
		String localVersionCode = "unknown";
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			localVersionCode = String.valueOf(packageInfo.versionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localVersionCode;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the password-change flag on every resume, including the return from
		// FindPasswordActivity.
		Consts.CHANGE_PASSWORD_FOR_SETTING = false;
	}

	/**
	 * 用户反馈
	 */
	@OnClick(R.id.rl_user_feedback)
	public void rl_user_feedback(View view) {
		// For logged-in users the first entry of the stored user info is attached to the feedback
		// as username and contact.
		if (spUtils.isLogin()) {
			try {
				JSONObject extInfo = new JSONObject();
				String[] userInfo = spUtils.getUserInfo();
				extInfo.put("username", userInfo[0]);
				FeedbackAPI.setAppExtInfo(extInfo);
				FeedbackAPI.setCustomContact(userInfo[0], false);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The feedback SDK is initialised on every tap, before its screen is opened.
		FeedbackAPI.initAnnoy(getApplication(), "YOUR_FEEDBACK_APP_KEY");
		FeedbackAPI.openFeedbackActivity(getActivity());
	}

	/**
	 * 直播设置
	 */
	@OnClick(R.id.iv_live_hint)
	public void iv_live_hint(View view) {
        // Flips the push flag and redraws the switch from the new value.
        spUtils.setPush(!spUtils.isPush());
		refreshPushInfo();
		AnalyzeUtils.event("设置页_直播提醒");
	}

	/**
	 * 关于我们
	 */
	@OnClick(R.id.rl_about_us)
	public void rl_about_us(View view) {
		toActivity(AboutUsActivity.class);
		AnalyzeUtils.event("设置页_关于我们");
	}

	/**
	 * 客服电话
	 */
	@OnClick(R.id.rl_customer_phone)
	public void rl_customer_phone(View view) {
	}

	private void toCallPhone() {
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(cn.dalmevia.resource.R.string.kefu_phone)));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		AnalyzeUtils.event("设置页_客服电话");
	}

	/**
	 * 缓存设置
	 */
	@OnClick(R.id.rl_cache_seeting)
	public void rl_cache_seeting(View view) {
		toActivity(CacheSettingActivity.class);
		AnalyzeUtils.event("设置页_缓存设置");
	}

	/**
	 * 消息通知
	 */
	@OnClick(R.id.rl_message_hint)
	public void rl_message_hint(View view) {
		// The message screen needs a login; other users are sent to the login screen.
		if (spUtils.isLogin()) {
			toActivity(MessageActivity.class);
			AnalyzeUtils.event("消息通知");
		} else {
			toActivity(LoginActivity.class);
		}
	}

	/**
	 * 退出登录
	 */
	@OnClick(R.id.bt_login)
	public void bt_login(View view) {
		// The dialog is stored in the alertDialog field so both buttons can dismiss it; the field
		// is assigned before any button can be tapped.
		View contentView = View.inflate(getActivity(), R.layout.dialog_logout, null);
		contentView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		contentView.findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				toLogout();
			}
		});
		alertDialog = new AlertDialog.Builder(getActivity()).setView(contentView).setCancelable(true).show();
	}

	final void toLogout() {
		// 通知服务器退出登录
		http.executeAsync(new LogoutParams(spUtils.getUid()).setHttpListener(new CommonHttpListener<BaseInfo>(getErrorActivity()) {

			@Override
			public void onSuccess(BaseInfo info, Response<BaseInfo> response) {
				super.onSuccess(info, response);
			}
		}));
		spUtils.setLogin(false);
		// -1 resets the saved category index.
		spUtils.saveCategoryIndex(-1);
		if (MAIN != null) MAIN.finish();
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		intent.putExtra("flag", false);
		// Opens the login screen and finishes this one; the home screen was already finished
		// above, so the user lands on login.
		toActivityAfterFinishThis(intent);
		// Shuts down the download manager when the user logs out.
		DownloadService.getDownloadManager(getActivity()).destory();
		AnalyzeUtils.event("设置页_退出登录");
	}

	@Override
	public void onLeftImageClick() {
		super.onLeftImageClick();
		AnalyzeUtils.event("设置页_返回");
	}

    /**
     * 上传日志到Ftp
     */
    class UploadLog extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The result stays false unless the log file exists and the FTP upload reports
            // success; any exception also gives false.
            boolean result = false;
            String zipFile = MyLog.getLogFile();
            try {
                File file = new File(zipFile);
                if (file.exists()) {
                    // Device details are logged before the file is compressed.
                    MyLog.d(DeviceUtils.buildDevidesInfo(getApplicationContext()));
                    // zip returns the path of the password-protected archive, and that path
                    // replaces the log path for the upload.
                    zipFile = CompressUtil.zip(zipFile, "YOUR_LOG_ZIP_PASSWORD");
                    // The remote file name is built from the username and version code, and the
                    // remote directory from the username.
                    result = FtpUtils.ftpUpload(zipFile, MyLog.getRemoteFilename(spUtils.getUsername(), getVersionCode()), MyLog.getRemotePath(spUtils.getUsername()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Runs on the main thread after the background work, so the row can be re-enabled here
            // and the result toast shown.
            rl_send_log_box.setEnabled(true);
            if (aBoolean) {
                ToastAlone.showToast(getActivity(), cn.dalmevia.resource.R.string.upload_success, Toast.LENGTH_LONG);
            } else {
                ToastAlone.showToast(getActivity(), cn.dalmevia.resource.R.string.upload_fail, Toast.LENGTH_LONG);
            }
        }
    }
}
