/*
 * Settings screen that shows the cache size and app version and opens the password, notification,
 * privacy, about and developer-tool screens. The cache size is worked out on an io thread and
 * shown on the main thread, and clearing the cache recomputes it. The backup entry is hidden in
 * release builds, the developer-tools entry is shown only when DevelopmentDeviceUtil accepts the
 * device and stored phone, and the logout button is hidden when the user is not logged in. Logout
 * and cache clearing both go through a CommonDialog confirmation first.
 */
package com.draremex.academy.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.clockin.activity.ClockNotificationControllerActivity;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.download.CommonDownload;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.utils.DevelopmentDeviceUtil;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.LogOffBusUtil;
import com.draremex.academy.utils.PackageUtils;
import com.draremex.academy.view.dialog.CommonDialog;
import com.draremex.android.draremex.activity.AboutUsActivity;

import com.lzy.okgo.db.CacheManager;
import com.draremex.app.android.DraremexAcademy.h4.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class SetActivity extends BaseAppActivity {

    @BindView(R.id.txt_cached_size)
    TextView txtCachedSize;

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.txt_backup)
    TextView txtBackup;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.dev_tools)
    TextView devTools;

    @BindView(R.id.rl_privacy)
    RelativeLayout rlPrivacy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Hands this activity to LogOffBusUtil so that utility can finish it.
        LogOffBusUtil.observeFinishActivity(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // In release builds the backup entry is gone from the layout, although its click listener
        // is still attached below.
        if (AppContext.isRelease()) {
            txtBackup.setVisibility(View.GONE);
            // Each visibility change is also reported to VdsAgent so the analytics instrumentation
            // sees the same state.
            VdsAgent.onSetViewVisibility(txtBackup, View.GONE);
        }
        txtBackup.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                backupDbFile();
            }
        });

        // Starts the background size lookup; the text view is filled in later on the main thread.
        calculateCacheSize();

        tvVersion.setText(getString(R.string.version_code, PackageUtils.getVersionName(getActivity())));
        // The developer-tools entry becomes visible only when the device and the stored phone pass
        // the development check.
        if (DevelopmentDeviceUtil.isDevDevice(getApplicationContext(), SharedSession.getInstance().getPhone())) {
            devTools.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(devTools, View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // header is null-checked here before its title is set.
        if (header != null) {
            header.setCenterText("设置");
        }

        rlPrivacy.setOnClickListener(view -> {
                    VdsAgent.lambdaOnClick(view);
                    startActivity(new Intent(SetActivity.this, PrivacySetActivity.class));
                }
        );
    }

    private void backupDbFile() {
        // back up the database files to every backup location
        CommonDownload.backupDbFile(this, true);
        // Called once with true and once with false, then the public database is backed up as
        // well.
        CommonDownload.backupDbFile(this, false);
        CommonDownload.backupPublicDbFile(this);
        showNotifyToast("备份成功");
    }

    @Override
    public void initData() {
        super.initData();
        // btLogin acts as the logout button, so it is hidden when no user is logged in.
        if (!mSharedSession.isLogin()) {
            btLogin.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(btLogin, View.GONE);
        }
    }

    @OnClick(R.id.txt_change_psw)
    public void txt_change_psw(View view) {
        // Logged-in users go to AccountSafeActivity; anyone else is sent to LoginActivity.
        if (mSharedSession.isLogin()) {
            startActivity(new Intent(getActivity(), AccountSafeActivity.class));
        } else {
            toActivity(LoginActivity.class);
        }

    }

    @OnClick(R.id.dev_tools)
    public void dev_tools(View view) {
        // The development check runs again on click, so a tap does nothing unless the device still
        // passes.
        if (DevelopmentDeviceUtil.isDevDevice(getApplicationContext(), SharedSession.getInstance().getPhone())) {
            startActivity(new Intent(getActivity(), DevToolsActivity.class));
        }
    }

    @OnClick(R.id.rl_notify)
    public void notify_page(View view) {
        startActivity(new Intent(getActivity(), ClockNotificationControllerActivity.class));
    }

    @OnClick(R.id.rl_about)
    public void txt_about_us(View view) {
        toActivity(AboutUsActivity.class);
    }

    @OnClick(R.id.rl_clear_cache)
    public void rl_clear_cache(View view) {
        deleteCacheData();
    }

    @OnClick(R.id.bt_login)
    public void bt_login(View view) {
        CommonDialog.create()
                .setMessage(getString(R.string.logout_hint))
                .setPositiveText("任性退出")
                .setNegativeText("继续学习")
                .setOnBtnClickListener(new SimpleOnBtnClickListener() {

                    @Override
                    public void onPositiveClick() {
                        // Runs only after the user confirms with the positive button; "继续学习" just
                        // closes the dialog.
                        DataProvider.logoutAndRestInfo(SetActivity.this.getActivity(), null, true);
                    }

                }).show(getSupportFragmentManager());
    }

    private void calculateCacheSize() {
        // Emits a single formatted size string from CommonDownload's cache total.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext(FileUtils.formatFileSize(CommonDownload.calculateCacheSize()));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The result can arrive after the screen has closed; this check skips
                        // touching the view in that case.
                        if (!isFinish()) {
                            txtCachedSize.setText(s);
                        }
                    }
                });
    }

    private void deleteCacheData() {
        CommonDialog.create()
                .setMessage(getString(R.string.set_clear_cahce))
                .setOnBtnClickListener(new OnBtnClickListener() {

                    @Override
                    public void onPositiveClick() {
                        // The download cache is cleared first, then OkGo's HTTP cache. A failure
                        // while clearing OkGo's cache is only logged and does not stop the size
                        // recount.
                        CommonDownload.deleteCacheHolder();
                        try {
                            Ln.e("clearOkGoCacheSuccess : " + CacheManager.getInstance().clear());
                        } catch (Exception e) {
                            Ln.e(e);
                        }
                        // Recomputes the size so the text shows the value after clearing.
                        calculateCacheSize();
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                }).show(getSupportFragmentManager());
    }
}
