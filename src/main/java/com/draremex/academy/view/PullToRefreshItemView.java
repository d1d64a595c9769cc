/*
 * Serves as the header of a SmartRefreshLayout pull-to-refresh list, drawn from an inflated layout
 * that holds a looping loading image and a background. Every constructor builds that content
 * through init. The RefreshHeader callbacks are all no-ops, so the header looks the same at every
 * drag offset and state. Its only outside control is setBackColor, which repaints the background
 * container.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draremex.academy.utils.ScreenUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class PullToRefreshItemView extends LinearLayout implements RefreshHeader {
    /**
     * Both views are public, so holders can reach the spinner and background directly. They are
     * set only in init.
     */
    public LoadingImageView loading_view;
    public RelativeLayout rlBack;
    private LayoutInflater inflater;

    public PullToRefreshItemView(Context context) {
        super(context);
        init();
    }

    public PullToRefreshItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullToRefreshItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public PullToRefreshItemView(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
              LayoutParams.WRAP_CONTENT);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        inflater = LayoutInflater.from(getContext());
        // The layout is inflated with no parent, which drops its root layout params. The params
        // built above are therefore passed to addView instead.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.refresh_header_view, null);
        loading_view = (LoadingImageView) view.findViewById(R.id.loading_view);
        rlBack = (RelativeLayout) view.findViewById(R.id.rl_background);
        // The width is the screen width in pixels, not MATCH_PARENT, so the content spans the
        // screen and is centred inside this horizontal layout.
        params.width = ScreenUtils.getScreenWidth(getContext());
        params.gravity = Gravity.CENTER;
        addView(view, params);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /******************
     * RefreshHeader
     ******************/
    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Scale asks the refresh layout to size the header to the visible drag height rather than
        // translating it.
        return SpinnerStyle.Scale;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onPullingDown(float percent, int offset, int height, int maxDragHeight) {



    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {

    }

    /**
     * Returns 0, so no extra delay is requested after the refresh finishes.
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {

        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // With horizontal drag unsupported, the empty onHorizontalDrag above does no work.
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    /**
     * This relies on init having found rl_background, which every constructor ensures.
     */
    public void setBackColor(int color) {
        rlBack.setBackgroundColor(color);
    }

}
