/*
 * Base for bottom-anchored dialog fragments. onCreateDialog calls initLayoutId, builds a titleless
 * Dialog using getAnimId for its animation, inflates getLayoutId and binds it with ButterKnife.
 * Every onStart then clears the window background, applies initWindow (full width at the bottom)
 * and runs the beforeInit, initView, initData and initListener hooks in that order. show adds the
 * fragment through its own transaction, with a default tag when none is given.
 */
package com.draremex.academy.clockin.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.clockin.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseDialogFragment extends AbsDialogFragment {
    private View view;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Runs before getLayoutId, so a subclass can prepare whatever getLayoutId returns.
        initLayoutId();
        FragmentActivity context = getActivity();
        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        if (window != null) {
            // Android requires requestFeature before setContentView, so the title is removed
            // before the view is attached.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                params.windowAnimations = getAnimId();
            }
        }
        LayoutInflater inflate = LayoutInflater.from(context);
        view = inflate.inflate(getLayoutId(), null);
        // Binding happens here, so subclass @BindView fields are set before the onStart hooks use
        // them.
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        return dialog;
    }

    public View getContentView() {
        return view;
    }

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
        // These hooks run on every onStart, not just once, so a dialog brought back to the
        // foreground runs them again.
        beforeInit();
        initView();
        initData();
        initListener();
    }

    protected void beforeInit() { }

    /**
     * 设置 window
     */
    protected void initWindow(Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // Full width with wrap-content height and bottom gravity makes the dialog sit along the
        // bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.verticalMargin = 0;
        window.setAttributes(lp);
    }

    /**
     * 初始化布局
     */
    abstract void initLayoutId();
    
    /**
     * 初始化布局资源
     */
    protected abstract int getLayoutId();
    
    /**
     * 初始化数据
     */
    protected void initData() {
        
    }
    
    /**
     * 初始化视图
     */
    protected void initView() {
        
    }
    
    /**
     * 初始化监听器
     */
    protected void initListener() {
        
    }
    
    /**
     * 关闭对话框
     */
    public void close() {
        // Unlike dismiss, this does not throw if the activity state has already been saved.
        dismissAllowingStateLoss();
    }
    
    /**
     * 设置是否触摸外部窗口取消显示
     *
     * @param outCancel 标志
     */
    protected void setOutCancel(boolean outCancel) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(outCancel);
        }
    }
    
    /**
     * 获取对话框出入场动画
     *
     * @return 资源ID
     */
    protected int getAnimId() {
        return R.style.bottomDialogAnim;
    }
    
    /**
     * 展示对话框
     */
    public BaseDialogFragment show(FragmentManager fmgr) {
        show(fmgr, "hai_xue");
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            // An already-added fragment is removed in the same transaction, so the add that
            // follows does not fail.
            if (this.isAdded()) {
                transaction.remove(this);
            }
            if (tag == null) {
                // A null tag falls back to the same default that show(FragmentManager) uses.
                tag = "hai_xue";
            }
            VdsAgent.onFragmentTransactionAdd(transaction, this, tag, transaction.add(this, tag));
            transaction.commit();
        }
    }
    
}
