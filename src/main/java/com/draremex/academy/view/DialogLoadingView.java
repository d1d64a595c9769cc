/*
 * Inflates dialog_loading_view, binds rl_background, then puts a circular image view holding a
 * spinning CircularProgressDrawable at the centre of that container. The spinner is sized 40dp,
 * and the container is sized to the spinner plus SHADOW_PADDING on every side. The animation
 * starts at construction, is started again on attach and stops on detach, so it spins while the
 * view is in a window.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.utils.DimentionUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

public class DialogLoadingView extends RelativeLayout{


    @BindView(R.id.rl_background)
    RelativeLayout rlBackground;


    private V4CircleImageView mCircleView;
    private CircularProgressDrawable mProgress;
    private int SHADOW_PADDING;

    public DialogLoadingView(Context context) {
        super(context);
        init();
    }

    public DialogLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DialogLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading_view, this, true);
        // Must follow the inflate, since rlBackground is looked up among the inflated children and
        // is used further down.
        ButterKnife.bind(this);
        mCircleView = new V4CircleImageView(getContext(), 0xFFFAFAFA);
        mProgress = new CircularProgressDrawable(getContext());
        mProgress.setStrokeWidth(1);
        mProgress.setColorSchemeColors(new int[]{getResources().getColor(R.color.text_blue_color)});
        mCircleView.setImageDrawable(mProgress);
        // 40dp in pixels, truncated to int; at density 3.0 this gives 120px.
        int size = (int) (40 * getResources().getDisplayMetrics().density);

        android.widget.RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);

        // 加入圆形进度视图
        rlBackground.addView(mCircleView, layoutParams);
        // 设置阴影的外边界
        SHADOW_PADDING = DimentionUtils.convertDpToPx(5, getContext());
        // The container is the circle plus the shadow padding on both sides, that is size + 2 *
        // SHADOW_PADDING in each direction.
        rlBackground.setLayoutParams(new RelativeLayout.LayoutParams(size + SHADOW_PADDING * 2, size + SHADOW_PADDING * 2));

        mProgress.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mProgress.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the spin when the view leaves the window; onAttachedToWindow restarts it if the
        // view is attached again.
        mProgress.stop();
        super.onDetachedFromWindow();
    }


}
