/*
 * DialogFragment base that builds a title-less dialog from a layout, docks it full width at the
 * bottom of the screen with the animation style from getAnimId, and ignores repeat show calls.
 * onCreateDialog creates the dialog and binds its views. Each onStart then makes the window
 * background transparent, applies initWindow, and runs beforeInit, initView, initData and
 * initListener in that order. show sets the mIsShowing flag and onDismiss clears it, so a second
 * show before dismissal does nothing.
 */
package com.draremex.academy.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import com.draremex.app.android.DraremexAcademy.h4.R;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * DialogFragment基类
 *
 */
public abstract class BaseDialogFragment extends AbsDialogFragment {

    /**
     * True from a successful show until onDismiss; it blocks repeat adds while the commit is still
     * pending and isAdded is still false.
     */
    private boolean mIsShowing;
    protected Dialog dialog;

    private DialogInterface.OnDismissListener mOnDismissClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        dialog = new Dialog(activity);
        Window window = dialog.getWindow();
        if (window != null) {
            // The no-title feature is requested before setContentView, which Android requires.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                lp.windowAnimations = getAnimId();
            }
        }
        View rootView = getRootView();
        // A subclass that supplies its own view through getRootView skips both inflation and
        // ButterKnife binding. Otherwise the getLayoutId layout is inflated without a parent and
        // bound to this fragment.
        if (rootView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            rootView = inflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, rootView);
        }
        dialog.setContentView(rootView);

        return dialog;
    }

    protected View getRootView() {
        return null;
    }

    protected abstract int getLayoutId();

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            initWindow(window);
        }

        // These hooks run on every onStart, not only once, so a dialog that is started again calls
        // them again.
        beforeInit();
        initView();
        initData();
        initListener();
    }

    /**
     * **初始化**:初始化操作
     */
    protected void beforeInit() {

    }

    /**
     * **初始化**:初始化数据
     */
    protected void initData() {

    }

    /**
     * **初始化**:初始化控件
     */
    protected void initView() {

    }

    /**
     * **初始化**:初始化监听事件
     */
    protected void initListener() {

    }

    /**
     * 设置点击对话框外部区域是否可以隐藏dialog
     * @param outCancel
     */
    protected void setOutCancel(boolean outCancel) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(outCancel);
        }
    }

    public void close() {
        // Allowing state loss lets close work even after the host has saved its state, where plain
        // dismiss would throw.
        dismissAllowingStateLoss();
    }

    protected int getAnimId() {
        return R.style.bottomDialogAnim;
    }

    protected void initWindow(Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wlparams = window.getAttributes();


        // Docks the window at the bottom, full screen width, with height taken from the content.
        window.setGravity(Gravity.BOTTOM);

        wlparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlparams.verticalMargin = 0f;

        window.setAttributes(wlparams);
    }

    public BaseDialogFragment show(FragmentManager fragmentManager) {
        this.show(fragmentManager, "hai_xue");
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // add()再加commit()，不会把fragment放入到backstack里
        if ((!isAdded() && !isVisible() && manager != null)) {
            if (mIsShowing) {
                return;
            }
            FragmentTransaction ft = manager.beginTransaction();
            // A null tag falls back to the same fixed tag that show(FragmentManager) uses.
            if (null == tag)
                tag = "hai_xue";
            // The add result is passed through the analytics agent's hook, which records the
            // fragment add.
            VdsAgent.onFragmentTransactionAdd(ft, this, tag, ft.add(this, tag));
            ft.commit();
            mIsShowing = true;
        }
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mIsShowing = false;
        if (mOnDismissClickListener != null) {
            mOnDismissClickListener.onDismiss(dialog);
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener onDismissClickListener) {
        mOnDismissClickListener = onDismissClickListener;
    }

    public boolean isFinish() {
        Activity activity = getActivity();
        if (activity == null) {
            return true;
        }
        // isDestroyed exists only from API 17, so older versions check isFinishing alone.
        if (Build.VERSION.SDK_INT >= 17) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return true;
            }
        } else {
            if (activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
