/*
 * Developer tools screen: it shows the current environment and user id, toggles stored debug
 * flags, and offers shortcuts to the environment switcher, a web page, a video player and
 * diagnostic toasts. ButterKnife binds the views and handlers in onCreate, and initViews then
 * fills the label and checkboxes from stored values. Each checkbox handler writes straight back to
 * SpUtil, so a toggle is stored immediately. The upload button registers a remote config entry
 * aimed at one user id.
 */
package com.draremex.academy.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.URLConfig;
import com.draremex.academy.discover.VideoPlayerActivity;
import com.draremex.academy.duration.StatisticsHelper;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.AppConfigBean;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.AppConfigAddRequest;
import com.draremex.academy.utils.ActivityUtils;
import com.draremex.academy.utils.DevelopmentDeviceUtil;
import com.draremex.academy.utils.SpUtil;
import com.draremex.academy.utils.ToastAlone;
import com.tencent.bugly.Bugly;

import com.lzy.okgo.cache.CacheMode;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class DevToolsActivity extends BaseAppActivity {

    @BindView(R.id.change_env)
    TextView changeEnv;
    @BindView(R.id.et_notification_show)
    EditText etNotificationShow;
    @BindView(R.id.leakcanary_checked)
    CheckBox leakcanaryChecked;
    @BindView(R.id.debug_mode_checked)
    CheckBox debugModeChecked;
    @BindView(R.id.blockcanary_checked)
    CheckBox blockcanaryChecked;
    @BindView(R.id.blockcanary)
    TextView blockcanary;
    @BindView(R.id.net_log_checked)
    CheckBox netLogChecked;
    @BindView(R.id.net_log)
    TextView netLog;
    @BindView(R.id.base_info)
    RelativeLayout baseInfo;
    @BindView(R.id.user_id)
    TextView userId;
    @BindView(R.id.record_db_url)
    RelativeLayout recordDbUrl;
    @BindView(R.id.web_edit)
    EditText webEdit;
    @BindView(R.id.upload_file_edit)
    EditText uploadFileEdit;
    @BindView(R.id.btn_notification_show)
    Button btnNotificationShow;
    @BindView(R.id.upload_file_btn)
    Button uploadFileBtn;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.changeEnvLayout)
    RelativeLayout changeEnvLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_tools);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        renderHost();
        initChecked();
    }

    private void initChecked() {
        // Reads the three debug flags from SpUtil and shows the signed-in user's id.
        leakcanaryChecked.setChecked(SpUtil.getInstance().getBoolean(SpUtil.getInstance().KEY_USE_LEAKCANARY));
        blockcanaryChecked.setChecked(SpUtil.getInstance().getBoolean(SpUtil.getInstance().KEY_USE_BLOCKCANARY));
        debugModeChecked.setChecked(SpUtil.getInstance().getBoolean(SpUtil.getInstance().KEY_USE_DEBUG));
        userId.setText("用户ID:" + SharedConfig.getInstance().getUser().getUid());
    }

    private void renderHost() {
        changeEnv.setText("当前环境：" + URLConfig.getCurrentEnvironment());
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.change_env, R.id.changeEnvLayout})
    public void change_env(View view) {
        // Both the label and its surrounding layout open the environment list.
        startActivity(new Intent(this, ChangeUrlActivity.class));
    }

    @OnClick({R.id.net_log})
    public void net_log(View view) {
        DevelopmentDeviceUtil.isDevDevice(getApplicationContext(), mSharedSession.getPhone());
    }

    @OnClick({R.id.force_privacy})
    public void updatePrivacy(View view){
        SharedConfig.getInstance().setPrivacyShowed(false);
        Toast toast = Toast.makeText(this, "更新成功!", Toast.LENGTH_SHORT);
        toast.show();
        // Every Toast.makeText toast in this class is also passed to VdsAgent after show().
        VdsAgent.showToast(toast);
    }

    @OnClick({R.id.btn_notification_show})
    public void btn_notification_show(View view) {

        try {
            String time = etNotificationShow.getText().toString();
            // Empty input means 0. Non-numeric text makes Long.valueOf throw, and the catch below
            // reports it in the failure toast. Example: "3600" sets dxNotificationTime to 3600L.
            time = TextUtils.isEmpty(time) ? "0" : time;
            // The value goes into a static field, so it lasts only as long as this process.
            SharedConfig.dxNotificationTime = Long.valueOf(time);
            Toast toast = Toast.makeText(this, "重置成功!", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        } catch (Exception e) {
            Toast toast = Toast.makeText(this, "重置失败，原因：" + e.getMessage(), Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
        }

    }

    @OnCheckedChanged({R.id.leakcanary_checked})
    public void leakcanary_checked(boolean checked) {
        // Only stores the flag; nothing in this class acts on it.
        SpUtil.getInstance().putBoolean(SpUtil.getInstance().KEY_USE_LEAKCANARY, checked);
    }

    @OnCheckedChanged({R.id.debug_mode_checked})
    public void debug_mode_checked(boolean checked) {
        SpUtil.getInstance().putBoolean(SpUtil.getInstance().KEY_USE_DEBUG, checked);
    }

    @OnCheckedChanged({R.id.blockcanary_checked})
    public void blockcanary_checked(boolean checked) {
        SpUtil.getInstance().putBoolean(SpUtil.getInstance().KEY_USE_BLOCKCANARY, checked);
    }

    @OnClick({R.id.base_info })
    public void base_info(View view) {
        // Shows the channel reported by Bugly in a short centered toast.
        ToastAlone.shortCenterToast(Bugly.getAppChannel());
    }

    @OnClick(R.id.play)
    public void play(View view){
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        ActivityUtils.next(this,intent);
    }

    @OnClick(R.id.record_db_url)
    public void record_db_url(View view) {
        StatisticsHelper.Companion.getInstance().showDebugDBAddressLogToast(this);
    }


    @OnClick({R.id.upload_file_btn})
    public void upload_file_btn(View view) {
        // The trimmed input is the target user id; empty input is rejected before any request is
        // sent.
        final String uid = uploadFileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(uid)) {
            showNotifyToast("uid为空");
            return;
        }

        AppConfigBean appConfigBean = new AppConfigBean();
        // Builds one config entry keyed enable_android_upload_log with the user id as its value.
        // The caps of 1000000 and the percentage of 10000 are passed as given, and the id is the
        // current time in milliseconds, so repeated submissions get distinct ids.
        appConfigBean.setMaxPlatformVersion(1000000);
        appConfigBean.setAppType(1);
        appConfigBean.setPlatform(2);
        appConfigBean.setMaxOsVersion(1000000);
        appConfigBean.setEnablePercent(10000);
        appConfigBean.setId(System.currentTimeMillis());
        appConfigBean.setKey("enable_android_upload_log");
        appConfigBean.setValue(uid);
        AppConfigAddRequest request = new AppConfigAddRequest(appConfigBean);

        RequestExcutor.execute(getActivity()
                , CacheMode.NO_CACHE
                , request
                , new HxJsonCallBack<Boolean>(getActivity()) {
                    @Override
                    public void onFail(Throwable e) {
                        showNotifyToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(LzyResponse<Boolean> response) {
                        showNotifyToast("uid配置成功");
                        // The field is cleared only on success, so a failed request leaves the id
                        // in place for another try.
                        uploadFileEdit.setText("");
                    }
                });
    }


    @OnClick({R.id.web_btn})
    public void web_btn(View view) {
        String url = webEdit.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            showNotifyToast("url为空");
            return;
        }
        // The trimmed text is passed on as is; nothing here checks its scheme or format.
        CommonStart.toWebNoTitleActivity(this, url);
    }

}
