/*
 * A progress dialog that opens with a spinner and can switch, in place, to a success, failure or
 * network-failure state that shows an icon and a hint text. Builder.create builds it with the
 * chosen theme and gives its window full width, content height, centred placement and no dimming.
 * It makes it non-cancelable, inflates the loading layout and leaves it in the spinner state. The
 * three view fields are set only in setContentView, so the show methods need that call to have run
 * first. Each show method hides either the spinner or the icon and text, and shows the other.
 */
package com.draremex.academy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 统一 显示 正在加载的(圆圈转)
 * <pre>
 *     Usage:<>
 *        LoadingDialog mLoadingDialog = new LoadingDialog.Builder(getActivity())
 *                                           .setStyle(style)
 *                                           .setBgTransparent(true)
 *                                           .create();
 *        mLoadingDialog.show();
 *  </>
 * </pre>
 */
public final class LoadingDialog extends Dialog{

    /**
     * Null until setContentView(int) runs; every show method dereferences these three fields.
     */
    private ProgressBar pb_loading;
    private ImageView  iv_icon;
    private TextView tv_hint_content;

    /**
     * Uses the same default theme the Builder starts with.
     */
    private LoadingDialog(Context context) {
        this(context, R.style.public_dialog_style);
    }

    private LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Does not inflate any layout, so a caller using this constructor must call
     * setContentView(int) before any show method, or the view fields are still null.
     */
    public LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 设置布局
     * @param layoutResID
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The layout must contain these three ids; findViewById gives null for a missing one, and
        // the show methods would then fail.
        pb_loading= (ProgressBar) findViewById(R.id.pb_loading_and_button);
        iv_icon= (ImageView) findViewById(R.id.iv_icon);
        tv_hint_content= (TextView) findViewById(R.id.tv_hint_content);
    }

    /**
     * 显示loading
     */
    public void showProgressBar(){
        // Back to the spinner-only state, which is also the state create() leaves the dialog in.
        pb_loading.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(pb_loading, View.VISIBLE);
        iv_icon.setVisibility(View.GONE);
        tv_hint_content.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tv_hint_content, View.GONE);
    }

    /**
     * 显示成功信息
     */
    public void showSuccess(String hint){
        // Same switch in showFail and showNetWorkFail; only the icon resource differs between the
        // three result states.
        pb_loading.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(pb_loading, View.GONE);
        iv_icon.setImageResource(R.drawable.ic_send_success);
        iv_icon.setVisibility(View.VISIBLE);
        tv_hint_content.setText(hint);
        tv_hint_content.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tv_hint_content, View.VISIBLE);
    }

    /**
     * 显示失败信息
     */
    public void showFail(String hint){
        pb_loading.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(pb_loading, View.GONE);
        iv_icon.setImageResource(R.drawable.ic_send_fail);
        iv_icon.setVisibility(View.VISIBLE);
        tv_hint_content.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tv_hint_content, View.VISIBLE);
        tv_hint_content.setText(hint);
    }

    /**
     * 显示网络错误
     */
    public void showNetWorkFail(String hint){
        pb_loading.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(pb_loading, View.GONE);
        iv_icon.setImageResource(R.drawable.ic_send_network_fail);
        iv_icon.setVisibility(View.VISIBLE);
        tv_hint_content.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tv_hint_content, View.VISIBLE);
        tv_hint_content.setText(hint);
    }

    /**loading builder*/
    public static class Builder{
        private Context context;
        /**
         * Defaults to true, so the window background is transparent unless setBgTransparent(false)
         * is called.
         */
        private boolean isBgTransparent = true;
        private int style = R.style.public_dialog_style;
        public Builder(Context context) {
            this.context = context;
        }
        public LoadingDialog create() {
            LoadingDialog loadingDialog = new LoadingDialog(context, style);
            Window window = loadingDialog.getWindow();
            // The attributes are read, changed and written back with setAttributes so the new size
            // and gravity reach the window.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            // When false, the window keeps whatever background the theme gives it.
            if(isBgTransparent) window.setBackgroundDrawableResource(android.R.color.transparent);
            // A dim amount of 0 leaves the screen behind the dialog undarkened.
            window.setDimAmount(0f);
            // Neither the back key nor a touch outside closes it, so the code that shows it must
            // dismiss it.
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            // Must come before showProgressBar, since this call is what fills the view fields.
            loadingDialog.setContentView(R.layout.public_hint_loading);
            loadingDialog.showProgressBar();
            return loadingDialog;
        }
        /**
         * 设置背景透明
         * @param bgTransparent
         * @return
         */
        public Builder setBgTransparent(boolean bgTransparent) {
            this.isBgTransparent = bgTransparent;
            return this;
        }
        /**
         * 设置style
         * @param style
         * @return
         */
        public Builder setStyle(int style){
            this.style = style;
            return this;
        }
    }
}
