/*
 * Fragment base that provides shared session and config singletons, view binding, a loading
 * dialog, a reusable toast and navigation helpers. onCreate stores the host as a BaseActivity and
 * calls beforeInit. onCreateView takes the subclass view and binds it unless isAutoBind is false;
 * onViewCreated then runs initViews, initStyles, initDatas and initListener in that order. Pause
 * state blocks toasts, onStop cancels the toast and closes the dialog, and onDestroyView releases
 * the bindings.
 */
package com.draremex.academy.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.utils.CommonUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.academy.utils.toast.ToastCompat;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment extends Fragment  {

    public BaseActivity mActivity;

    public SharedSession mSharedSession;

    public SharedConfig mSharedConfig;

    private Dialog mDialog;

    private boolean mIsPause;

    private boolean mIsAutoCancelToast = true;

    private Toast mShowToast;

    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) getActivity();
        beforeInit();
    }

    /**
     * **初始化**:初始化操作
     */
    protected void beforeInit() {
        // A subclass that overrides beforeInit without calling super leaves both shared fields
        // null.
        mSharedConfig = SharedConfig.getInstance();
        mSharedSession = SharedSession.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutView(inflater, container, savedInstanceState);
        // When isAutoBind returns false, unbinder stays null until the subclass calls bindView
        // itself, and onDestroyView then skips unbinding.
        if(isAutoBind()){
            bindView(view);
        }
        return view;
    }

    protected abstract View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void bindView(View view){
        unbinder = ButterKnife.bind(this, view);
    }

    protected boolean isAutoBind(){
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initStyles();
        initDatas();
        initListener();
    }

    protected void initViews(){

    }

    protected void initStyles(){

    }

    protected void initListener(){

    }

    protected  void initDatas(){

    }

    public boolean isPullRefreshEnable() {
        return false;
    }

    protected void onPullRefresh() {}

    protected void onNetErrorRefresh() {
        // The default retry only resets the page to NORMAL, which hides both status views in
        // BaseAppFragment.
        showError(PageErrorStatus.NORMAL);
    }

    public void toActivity(final Class<?> cl) {
        toActivity(new Intent(getActivity(), cl));
    }

    public void toActivity(Intent intent) {
        startActivity(intent);
    }

    public void toActivityAfterFinishThis(Class<?> cl) {
        toActivity(cl);
        // The host activity is finished after the start request, and only if the fragment is still
        // attached.
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void toActivityAfterFinishThis(Intent intent) {
        toActivity(intent);
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void toActivityForResult(final Intent intent, final int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void showProgressDialog() {
        showProgressDialog(true);
    }

    public void showProgressDialog(boolean isCancelable) {
        // One loading dialog is created on first use and reused after that. Cancelability is set
        // again on every call, while touches outside the dialog never cancel it.
        if(mDialog == null){
            mDialog = CommonUtils.createLoadingDialog(getContext());
        }
        mDialog.setCancelable(isCancelable);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        VdsAgent.showDialog(mDialog);
    }

    public void closeProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    protected void showError(PageErrorStatus errorStatus) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mIsPause = false;
    }

    @Override
    public void onPause() {
        super.onPause()  ;
        mIsPause = true;
    }



    @Override
    public void onStop() {
        // A toast shown with auto-cancel off survives onStop; the flag holds the value from the
        // last showNotifyToast call.
        if(mIsAutoCancelToast){
            hideNotifyToast();
        }
        closeProgressDialog();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Null when the view was never bound through bindView.
        if (unbinder != null){
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public boolean isAutoCancelToast() {
        return mIsAutoCancelToast;
    }

    public void setAutoCancelToast(boolean autoCancelToast) {
        mIsAutoCancelToast = autoCancelToast;
    }

    public void showNotifyToast(String msg) {
        showNotifyToast(msg, true);
    }

    public void showNotifyToast(String msg, boolean isAutoCancelToast) {
        // The flag is stored before the early returns, so even an ignored message changes whether
        // onStop cancels the toast.
        mIsAutoCancelToast = isAutoCancelToast;
        if (!isAdded() || mIsPause) {
            return;
        }
        if(StringUtils.isBlank(msg)){
            return;
        }
        if (mShowToast == null) {
            // API 25 uses ToastCompat instead of the platform Toast; every other API level uses
            // Toast directly.
            if(Build.VERSION.SDK_INT == 25){
                mShowToast = ToastCompat.makeText(mActivity, msg, Toast.LENGTH_SHORT);
            }else{
                mShowToast = Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT);
            }
        } else {
            // Later messages reuse the first toast and only replace its text, so rapid calls
            // update a single toast instead of stacking several.
            mShowToast.setText(msg);
        }

        mShowToast.show();
        VdsAgent.showToast(mShowToast);
    }

    public void showNotifyToast(int resId, boolean isAutoCancelToast) {
        mIsAutoCancelToast = isAutoCancelToast;
        if (!isAdded() || mIsPause) {
            return;
        }
        // Non-positive resource ids are treated as no message.
        if(resId <= 0){
            return;
        }
        if (mShowToast == null) {
            if(Build.VERSION.SDK_INT == 25) {
                mShowToast = ToastCompat.makeText(mActivity, resId, Toast.LENGTH_SHORT);
            }else{
                mShowToast = Toast.makeText(mActivity, resId, Toast.LENGTH_SHORT);
            }
        } else {
            mShowToast.setText(resId);
        }

        mShowToast.show();
        VdsAgent.showToast(mShowToast);
    }

    public void showNotifyToast(int resId) {
        showNotifyToast(resId, true);
    }

    public void hideNotifyToast() {
        if (mShowToast != null) {
            // Cancels the reused toast but keeps the object, so the next message reuses it.
            mShowToast.cancel();
        }
    }

    public boolean isPause() {
        return mIsPause;
    }

}
