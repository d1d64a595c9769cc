/*
 * Base activity whose content-view setup triggers a fixed sequence of init hooks. Its lifecycle
 * callbacks register and unregister event buses, report to analytics, cancel toasts and the
 * loading dialog, and release the handler and the permission helper. It also offers shared
 * helpers: starting activities, a reusable loading dialog, toasts that are not shown while paused
 * or finishing, network checks that ask before using mobile data, and a main-thread runner. The
 * flags mIsPause and mIsAutoCancelToast carry state between the lifecycle callbacks and the toast
 * helpers.
 */
package com.draremex.academy.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.eventcenter.bus.EventBus;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.common.listener.OnNetworkOkListener;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.error.ErrorReport;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.PushEvent;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.FixMemLeakUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.NetWorkUtils;
import com.draremex.academy.utils.PermissionProcessor;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.ToastAlone;
import com.draremex.academy.utils.statusbar.StatusBarCompat;
import com.draremex.academy.utils.toast.ToastCompat;
import com.draremex.academy.view.dialog.CommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.ActivityCollector;
import unnamed.R;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The one toast this activity currently holds; the toast helpers replace or reuse it, and
     * hideNotifyToast sets it back to null.
     */
    private Toast mShowToast;
    public SharedConfig mSharedConfig;
    public SharedSession mSharedSession;
    /**
     * Loading dialog, created by the first showProgressDialog call and reused for the rest of the
     * activity's life.
     */
    private Dialog mDialog;
    /**
     * When true, onStop cancels the current toast; each toast helper that takes the flag
     * overwrites it, so the last such call decides.
     */
    private boolean mIsAutoCancelToast = true;

    /**
     * Created in onCreate and emptied of all pending work in onDestroy; ui() falls back to it when
     * it cannot run a task inline.
     */
    private Handler uiHandler;

    public void setStatusBar() {

        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.colorPrimary));
    }

    /**
     * 设置透明状态栏
     */
    public void setTranslucentStatusBarMode() {
        StatusBarCompat.translucentStatusBarLight(this, true);
    }

    public void setStatusBarLightMode() {
        StatusBarCompat.setDarkMode(this);
    }
    /**
     * 错误页面修改
     */
    protected void showError(PageErrorStatus status) {

    }

    /**
     * 点击重新加载
     */
    protected void onNetErrorRefresh() {
        // Default retry action that returns the page to its normal state; BaseAppActivity wires it
        // to the network-error view's refresh, and its showError override hides both error views.
        showError(PageErrorStatus.NORMAL);
    }

    /**
     * Runs on every setContentView call, in this order: shared singletons, a PushEvent(true) post
     * on the default greenrobot EventBus, view binding, initViews, initStyles, initData,
     * initListener and setupNativeOpenUrlHandler. Binding comes first so the later hooks see bound
     * fields. Setting the content view twice repeats the whole sequence, the post included.
     */
    protected void init() {
        mSharedConfig = SharedConfig.getInstance();
        mSharedSession = SharedSession.getInstance();
        org.greenrobot.eventbus.EventBus.getDefault().post(new PushEvent(true));
        beforeInit();
        initViews();
        initStyles();
        initData();
        initListener();
        setupNativeOpenUrlHandler();
    }

    protected void beforeInit() {
        // A subclass whose isAutoBind returns false gets no ButterKnife binding, so its @BindView
        // fields stay null.
        if (this.isAutoBind()) {
            this.bindView();
        }
    }

    /**
     * 清除窗口背景
     */
    public void setWindowBackNull() {
        // Does nothing if the activity has no window.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(null);
        }
    }

    /**
     * 初始化控件，绑定控件,绑定控件
     */
    protected void bindView() {
        ButterKnife.bind(this);
    }

    /**
     * 初始化界面
     */
    protected void initViews() {
    }

    /**
     * 初始化监听
     */
    protected void initListener() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    //初始化样式
    protected void initStyles() {
    }

    //加载布局后，设置界面
    @Override
    public void setContentView(int layoutResID) {
        // The view must be in place before init, because the binding and the hooks look up views
        // in it; the other two overloads follow the same order.
        super.setContentView(layoutResID);
        init();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        init();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        init();
    }

    /**
     * 跳转activity,禁止输入Null
     *
     * @param cls
     */
    public void toActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        toActivity(intent);
    }

    /**
     * 跳转activity,禁止输入Null
     *
     * @param intent
     */
    public void toActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * 跳转activity并关闭此activity
     *
     * @param cls
     */
    public void toActivityAfterFinishThis(Class<?> cls) {
        // The new activity is started before finish is called, so the start request is made while
        // this activity is still alive.
        toActivity(cls);
        finish();
    }

    public void toActivityAfterFinishThis(Intent intent) {
        toActivity(intent);
        finish();
    }

    /**
     * 打开一个新Activity，并且反馈结果返回
     *
     * @param intent
     * @param requestCode
     */
    public void toActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * 是否启用默认的滑动刷新控件
     */
    public boolean isPullRefreshEnable() {
        // False unless a subclass calls setEnablePullRefresh(true), which has to happen before
        // setContentView, because BaseAppActivity.initViews reads the flag during init.
        return mPullRefreshEnable;
    }

    /** Set by screens that turn the default pull-to-refresh on; isPullRefreshEnable reports it. */
    private boolean mPullRefreshEnable;

    /**
     * 设置是否启用默认的滑动刷新控件
     */
    public void setEnablePullRefresh(boolean enable) {
        mPullRefreshEnable = enable;
    }

    /**
     * 默认的滑动刷新控件滑动时的监听
     */
    protected void onPullRefresh() {
    }

    /**
     * 显示可取消的加载对话框
     */
    public void showProgressDialog() {
        // The no-argument form shows a dialog the user can dismiss with the back key.
        showProgressDialog(true);
    }

    /**
     * 开启进度对话框
     */
    public void showProgressDialog(boolean cancelAble) {
        // A finishing or destroyed activity gets no dialog; the call simply returns.
        if (isFinish()) {
            return;
        }
        if (mDialog == null) {
            mDialog = CommonUtils.createLoadingDialog(this);
        }
        // Cancelability is applied again on every call, so the latest caller's choice also holds
        // for a dialog that is already showing.
        mDialog.setCancelable(cancelAble);
        // A dialog already on screen is left alone, so repeated calls do not show it twice.
        if (!mDialog.isShowing()) {
            mDialog.show();
            VdsAgent.showDialog(mDialog);
        }
    }

    public boolean isShowingProgressDialog() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * 关闭
     */
    public void closeProgressDialog() {
        // Returns early only when the activity is finishing and no dialog is showing; a dialog
        // still on screen during finishing is dismissed.
        if (isFinish() && !isShowingProgressDialog()) {
            return;
        }
        // Any exception from dismiss is logged and passed to ErrorReport rather than thrown to the
        // caller.
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            Ln.e(e);
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_TOOLS, e.getMessage());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // On API 26 only, a translucent or floating window has its requested orientation reset to
        // unspecified. This runs before super.onCreate, so the reset is already in place while the
        // framework sets the activity up.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        // Registers on the EventBus class imported at the top, which onDestroy unregisters; this
        // bus is separate from the fully qualified greenrobot bus that receives the PushEvent
        // posts.
        EventBus.getDefault().register(this);
        Ln.d("BaseActivity onCreate " + this.getClass().getSimpleName());

        // new Handler() binds to the current thread's Looper, which is the main thread in
        // onCreate, so posts from ui() run on the main thread.
        uiHandler = new Handler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mIsPause gates every toast helper: no toast is shown between onPause and the next
        // onResume.
        mIsPause = false;
        MobclickAgent.onResume(this);
        Ln.d("BaseActivity onResume " + this.getClass().getSimpleName());
    }

    private boolean mIsPause;

    @Override
    public void onPause() {
        super.onPause();
        mIsPause = true;
        MobclickAgent.onPause(this);
        Ln.d("BaseActivity onPause " + this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        // The toast is cancelled only if the last call that set the flag asked for it; the loading
        // dialog is closed in every case, before super.onStop.
        if (mIsAutoCancelToast) {
            hideNotifyToast();
        }
        closeProgressDialog();
        super.onStop();
        Ln.d("BaseActivity onStop " + this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        // Balances the PushEvent(true) posted in init; the handler is emptied before
        // super.onDestroy, and the input-method fix and the permission helper's destroy run after
        // it.
        org.greenrobot.eventbus.EventBus.getDefault().post(new PushEvent(false));
        ActivityCollector.getInstance().remove(this);
        Ln.d("BaseActivity onDestroy " + this.getClass().getSimpleName());
        EventBus.getDefault().unregister(this);
        // Drops every pending runnable and message, so nothing queued through ui() before this
        // point runs after destruction.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        FixMemLeakUtils.fixInputMethodManagerLeak(this);
        if (mPermission != null) {
            mPermission.destroy();
        }
    }

    /**
     * 返回当前Context
     *
     * @return
     */
    public FragmentActivity getActivity() {
        // Returns this activity itself.
        return this;
    }

    public void showNotifyToastOnMain(final String msg) {
        // Blank messages are dropped here; the switch to the main thread happens in
        // showNotifyToast(String), which goes through runOnUiThread.
        if (StringUtils.isBlank(msg)) {
            return;
        }
        showNotifyToast(msg);

    }

    /**
     * 在主线程展示Toast
     */
    public void showNotifyToast(final String strNotify) {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise; the finish check is repeated inside because the activity may have finished
        // before a posted block runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinish()) {
                    return;
                }
                // Always passes true, so toasts from this path are cancelled in onStop.
                showNotifyToast(strNotify, true);

            }
        });
    }

    /**
     * 展示Toast
     *
     * @param strNotify
     * @param isAutoCancelToast 是否在onStop自动取消Toast
     */
    public void showNotifyToast(final String strNotify, boolean isAutoCancelToast) {
        // The previous toast is cancelled and the flag stored before any check, so even a call
        // that then returns early clears what was on screen.
        hideNotifyToast();
        mIsAutoCancelToast = isAutoCancelToast;
        if (isFinish() || mIsPause) {
            return;
        }
        if (StringUtils.isBlank(strNotify)) {
            return;
        }

        // On API 25 (N_MR1) the toast comes from ToastCompat; every other level uses the platform
        // Toast.makeText.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            mShowToast = ToastCompat.makeText(this, strNotify, Toast.LENGTH_SHORT);
        }else {
            mShowToast = Toast.makeText(this, strNotify, Toast.LENGTH_SHORT);
        }
        mShowToast.setText(strNotify);
        mShowToast.show();
        VdsAgent.showToast(mShowToast);
    }

    public boolean isAutoCancelToast() {
        return mIsAutoCancelToast;
    }

    /**
     * 设置是否自动取消Toast
     *
     * @param autoCancelToast true在onStop时自动取消Toast
     */
    public void setAutoCancelToast(boolean autoCancelToast) {
        this.mIsAutoCancelToast = autoCancelToast;
    }

    /**
     * 展示Toast
     */
    public void showNotifyToast(final int nMsgId) {
        showNotifyToast(nMsgId, true);
    }

    /**
     * 展示Toast
     */
    public void showNotifyToast(final int nMsgId, boolean autoCancelToast) {
        // Unlike the String form, this one keeps an existing toast and only changes its text, so
        // it also keeps its duration: after showNotifyToastLong, a following showNotifyToast(int)
        // reuses that toast and stays LONG.
        mIsAutoCancelToast = autoCancelToast;
        if (isFinish() || mIsPause) {
            return;
        }
        // An id of zero or below is treated as no message and ignored.
        if (nMsgId <= 0) {
            return;
        }
        if (mShowToast == null) {

            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                mShowToast = ToastCompat.makeText(this, nMsgId, Toast.LENGTH_SHORT);
            }else {
                mShowToast = Toast.makeText(this, nMsgId, Toast.LENGTH_SHORT);
            }
        } else {
            mShowToast.setText(nMsgId);
        }
        mShowToast.show();
        VdsAgent.showToast(mShowToast);
    }

    /**
     * Follows the same reuse rule as the short form, but always sets LONG on a reused toast, and
     * it leaves mIsAutoCancelToast at its last value.
     */
    public void showNotifyToastLong(final int nMsgId) {
        if (isFinish() || mIsPause) {
            return;
        }
        if (nMsgId <= 0) {
            return;
        }
        if (mShowToast == null) {

            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                mShowToast = ToastCompat.makeText(this, nMsgId, Toast.LENGTH_LONG);
            }else {
                mShowToast = Toast.makeText(this, nMsgId, Toast.LENGTH_LONG);
            }
        } else {
            mShowToast.setText(nMsgId);
            mShowToast.setDuration(Toast.LENGTH_LONG);
        }
        mShowToast.show();
        VdsAgent.showToast(mShowToast);
    }

    /**
     * After cancelling, the field is nulled, so the next id-based toast builds a new Toast instead
     * of reusing this one.
     */
    public void hideNotifyToast() {
        if (mShowToast != null) {
            mShowToast.cancel();
            mShowToast = null;
        }
    }

    /**
     * On Wi-Fi nothing happens; on any other network state, a toast warns only when mobile
     * playback has not been allowed.
     */
    public void checkNetwork() {
        if (NetWorkUtils.isInWifi(this)) {

        } else if (!SharedSession.getInstance().isAllow4GPlay()) {
            showNotifyToastOnMain(getString(R.string.network_4g_play_toast));
        }
    }

    /**
     * 检查网络
     *
     * @param isDownload
     * @param listener
     */
    public void checkNetwork(final boolean isDownload, final OnNetworkOkListener listener) {
        // A null listener or a finishing activity ends the check quietly, and neither callback
        // runs.
        if (listener == null) {
            return;
        }
        if (isFinish()) {
            return;
        }
        // With no connection the user sees a toast, the listener gets onNegativeClick, and
        // onPositiveClick is never called.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showNotifyToast(R.string.error_net_not_connect);
            listener.onNegativeClick();
            return;
        }

        Ln.e("checkNetwork isDownload = " + isDownload);

        Ln.e("checkNetwork isAllow4GDownload = " + SharedSession.getInstance().isAllow4GDownload());
        Ln.e("checkNetwork isAllow4GPlay = " + SharedSession.getInstance().isAllow4GPlay());

        // On Wi-Fi, or on mobile data when the matching permission is already stored,
        // onPositiveClick runs at once; otherwise a dialog asks first. Example: isDownload true,
        // not on Wi-Fi, isAllow4GDownload false shows the dialog. A positive tap then calls
        // onPositiveClick and stores the download permission, so the next check skips the dialog.
        if (NetWorkUtils.isInWifi(this)) {

        } else if ((isDownload && !SharedSession.getInstance().isAllow4GDownload()) || (!isDownload && !SharedSession.getInstance().isAllow4GPlay()))

        {
            showNetworkDialog(isDownload, new OnBtnClickListener() {
                @Override
                public void onNegativeClick() {
                    listener.onNegativeClick();

                }

                @Override
                public void onPositiveClick() {
                    listener.onPositiveClick();
                    setAllow4G(isDownload);
                }
            });
            return;
        } else {
            Ln.e("checkNetwork");
        }
        listener.onPositiveClick();
    }

    /**
     * Stores only the kind of permission that was asked about, so allowing download leaves
     * playback unallowed and the reverse. mSharedSession is assigned in init, so setContentView
     * must have run first.
     */
    private void setAllow4G(boolean isDownload) {
        if (isDownload) {
            mSharedSession.setAllow4GDownload(true);
        } else {
            mSharedSession.setAllow4GPlay(true);
        }
    }

    /**
     * 弹出提示框
     *
     * @param title
     * @param message
     * @param positive
     * @param onSimpleBtnClickListener
     */
    public void showAlertDialog(String title, String message, String positive, SimpleOnBtnClickListener onSimpleBtnClickListener) {
        // A single-button CommonDialog shown through the support fragment manager; the given
        // listener receives the button click.
        CommonDialog.create()
                .setTitle(title)
                .setMessage(message)
                .setBtnType(CommonDialog.BtnType.SINGLE)
                .setPositiveText(positive)
                .setOnBtnClickListener(onSimpleBtnClickListener)
                .show(getSupportFragmentManager());
    }

    public void showNetworkDialog(boolean isDownload, OnBtnClickListener listener) {
        // The playback text is the default, and the download text replaces it when isDownload is
        // true; the dialog keeps CommonDialog's default button type, while showAlertDialog sets
        // SINGLE.
        String tips = getString(R.string.network_4g_play_tips);
        String finalTips;
        if (isDownload) {
            finalTips = getString(R.string.network_4g_download_tips);
        } else {
            finalTips = tips;
        }

        CommonDialog.create()
                .setMessage(finalTips)
                .setOnBtnClickListener(listener)
                .show(getSupportFragmentManager());

    }


    /**
     * Return false in a subclass to skip ButterKnife binding in beforeInit.
     */
    protected boolean isAutoBind() {
        return true;
    }

    public boolean isFinish() {
        // isDestroyed exists only from API 17, so older versions rely on isFinishing alone.
        if (Build.VERSION.SDK_INT >= 17) {
            return isFinishing() || isDestroyed();
        }
        return isFinishing();
    }

    /**
     * Reads the theme's window attributes through the internal styleable array and calls the
     * hidden static ActivityInfo.isTranslucentOrFloating by reflection. Any failure, such as the
     * field or method being absent, yields false, so onCreate skips the orientation reset.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Sets screenOrientation on the activity's own ActivityInfo, reached through the private
     * Activity field mActivityInfo, to unspecified; the boolean reports success, and onCreate does
     * not use it.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void ui(Runnable runnable) {
        // INITIALIZED is the lowest state above DESTROYED, so the first test fails only after
        // destruction. The runnable runs inline only on the main thread of an activity that is not
        // destroyed; otherwise it is posted to uiHandler. It is dropped when uiHandler does not
        // exist yet, before onCreate.
        if (isInitialized() && Looper.myLooper() == getMainLooper()) {
            runnable.run();
        } else if (uiHandler != null) {
            uiHandler.post(runnable);
        }
    }

    protected boolean isInitialized() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED);
    }

    private PermissionProcessor mPermission;

    protected PermissionProcessor getPermissionManager() {
        // Created on first request, so onRequestPermissionsResult and onDestroy pass over it until
        // a subclass asks for it.
        if (mPermission == null) {
            mPermission = new PermissionProcessor();
        }
        return mPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermission != null) {
            // Results are forwarded only when a helper exists, after the superclass has handled
            // them.
            mPermission.continueProcessPermission(requestCode, permissions, grantResults);
        }
    }

    protected void requestStoragePermission() {
        if (getPermissionManager() == null) return;
        getPermissionManager().checkAndRequestStoragePermission(this,
                new PermissionProcessor.PermissionCallbackNew() {
                    @Override
                    public void onPermissionsDenied() {
                        // A denial shows a long storage-permission toast; the granted callbacks
                        // take no action here.
                        ToastAlone.longToast(R.string.storage_permission_no_hint);
                    }

                    @Override
                    public void onPermissionsDeniedAgain() {
                        super.onPermissionsDeniedAgain();

                    }

                    @Override
                    public void onPermissionsAllGranted() {

                    }

                    @Override
                    public void onPermissionsGranted() {

                    }
                }, null);
    }

    /**
     * Empty hook that runs as the last step of init.
     */
    void setupNativeOpenUrlHandler() {
    }
}
