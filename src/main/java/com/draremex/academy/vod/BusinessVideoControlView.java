/*
 * Overlay for a video player that shows one status panel per state code (line change, loading,
 * network retry, playback complete, buy, analysis complete) or a definition list that slides down
 * from the top. Callers drive it through render with an integer state code. For the complete
 * panel, renderComplete picks which of the next, exam and replay buttons appear. The child views
 * come from an inflated layout and are bound into the fields in the constructor, and all display
 * state lives in those views.
 */
package com.draremex.academy.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.academy.common.listener.DefaultAnimatorListener;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.view.LoadingProgressView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BusinessVideoControlView extends FrameLayout {

    /**
     * These fields cannot be private, because the binding class in this package assigns them
     * directly. They stay non-null until that binding is unbound.
     */
    @BindView(R.id.layout_change_line)
    View mChangeLine;

    @BindView(R.id.layout_loading)
    View mLoading;

    @BindView(R.id.layout_complete)
    View mComplete;

    @BindView(R.id.layout_analysis_complete)
    View mAnalysisComplete;

    @BindView(R.id.layout_buy)
    View mBuy;
    @BindView(R.id.loading_progress_view)
    LoadingProgressView mLoadingProgressView;

    @BindView(R.id.tv_next_title)
    TextView mNextTitle;

    @BindView(R.id.next_button)
    View mNextButton;

    @BindView(R.id.ll_play_net_retry)
    View mNetRetry;

    @BindView(R.id.replay_button)
    View mReplayButton;

    @BindView(R.id.exam_button)
    View mExamButton;

    @BindView(R.id.layout_definition)
    View mDefinition;

    @BindView(R.id.tv_height_definition)
    TextView mHeightDefinition;

    @BindView(R.id.tv_normal_definition)
    TextView mNormalDefinition;

    @BindView(R.id.analysis_replay_button)
    TextView analysisReplayButton;

    @BindView(R.id.analysis_exam_button)
    TextView analysisExamButton;

    public BusinessVideoControlView(Context context) {
        this(context, null);
    }

    public BusinessVideoControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before binding, because binding looks the child views up inside this
     * view and fails on any that is missing. The high definition option starts selected and the
     * normal one does not.
     */
    public BusinessVideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_video_event_control, this);
        ButterKnife.bind(this, this);
        mHeightDefinition.setSelected(true);
        mNormalDefinition.setSelected(false);
    }

    /**
     * Tapping anywhere on the definition panel slides it out and, when the slide ends, hides this
     * whole view.
     */
    @OnClick(R.id.layout_definition)
    void onDefinitionClick(View v) {
        animOut();
    }

    private void animIn() {
        // The visibility check stops a repeat call from restarting the slide on a panel already
        // shown. The panel moves from one of its own heights above its place (-1 relative to self)
        // down to 0 over 300 ms.
        if(mDefinition.getVisibility() != VISIBLE) {
            mDefinition.setVisibility(VISIBLE);
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(300);
            mDefinition.startAnimation(animation);
        }
    }

    /**
     * Slides the panel up by its own height over 300 ms. The panel and this whole view are set to
     * GONE only when the animation ends, so the slide stays visible while it runs. The panel's
     * current visibility is not checked first.
     */
    private void animOut() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animation.setDuration(300);
        animation.setAnimationListener(new DefaultAnimatorListener(){

            @Override
            public void onAnimationEnd(Animation animation) {
                mDefinition.setVisibility(GONE);
                BusinessVideoControlView.this.setVisibility(GONE);
            }
        });
        mDefinition.startAnimation(animation);
    }

    /**
     * Renders without animation. State 7 then only clears the other panels and leaves the
     * definition panel as it was, and state 8 hides everything at once.
     */
    void render(int state) {
        render(state, false);
    }

    /**
     * Every known state except 8 makes this view visible and then sets each panel explicitly, so
     * the result does not depend on the previous state. An unknown code reaches default and
     * changes nothing.
     */
    void render(int state, boolean hasAnim) {
        switch (state) {
            // change line
            case 2:
                setVisibility(VISIBLE);
                mChangeLine.setVisibility(VISIBLE);
                mNetRetry.setVisibility(GONE);
                setLoadingVisible(false);
                mComplete.setVisibility(GONE);
                mBuy.setVisibility(GONE);
                mAnalysisComplete.setVisibility(GONE);
                mDefinition.setVisibility(GONE);
                break;
            // loading
            case 4:
                setVisibility(VISIBLE);
                mChangeLine.setVisibility(GONE);
                mNetRetry.setVisibility(GONE);
                setLoadingVisible(true);
                mComplete.setVisibility(GONE);
                mBuy.setVisibility(GONE);
                mAnalysisComplete.setVisibility(GONE);
                mDefinition.setVisibility(GONE);
                break;
            // definition list
            case 7:
                setVisibility(VISIBLE);
                mChangeLine.setVisibility(GONE);
                mNetRetry.setVisibility(GONE);
                setLoadingVisible(false);
                mComplete.setVisibility(GONE);
                mBuy.setVisibility(GONE);
                mAnalysisComplete.setVisibility(GONE);
                // Without animation the definition panel's visibility is left as it was; with
                // animation, animIn shows it only if it is not already visible.
                if(hasAnim) {
                    animIn();
                }
                break;
            // playback complete
            case 5:
                setVisibility(VISIBLE);
                mChangeLine.setVisibility(GONE);
                mNetRetry.setVisibility(GONE);
                setLoadingVisible(false);
                mComplete.setVisibility(VISIBLE);
                mBuy.setVisibility(GONE);
                mAnalysisComplete.setVisibility(GONE);
                mDefinition.setVisibility(GONE);
                break;
            // buy
            case 6:
                setVisibility(VISIBLE);
                mChangeLine.setVisibility(GONE);
                mNetRetry.setVisibility(GONE);
                setLoadingVisible(false);
                mComplete.setVisibility(GONE);
                mBuy.setVisibility(VISIBLE);
                mAnalysisComplete.setVisibility(GONE);
                mDefinition.setVisibility(GONE);
                break;
            // network retry
            case 3:
                setVisibility(VISIBLE);
                mChangeLine.setVisibility(GONE);
                mNetRetry.setVisibility(VISIBLE);
                setLoadingVisible(false);
                mComplete.setVisibility(GONE);
                mBuy.setVisibility(GONE);
                mAnalysisComplete.setVisibility(GONE);
                mDefinition.setVisibility(GONE);
                break;
            // analysis complete
            case 9:
                setVisibility(VISIBLE);
                mChangeLine.setVisibility(GONE);
                mNetRetry.setVisibility(GONE);
                setLoadingVisible(false);
                mComplete.setVisibility(GONE);
                mBuy.setVisibility(GONE);
                mAnalysisComplete.setVisibility(VISIBLE);
                mDefinition.setVisibility(GONE);
                break;
            // hide
            case 8:
                mChangeLine.setVisibility(GONE);
                mNetRetry.setVisibility(GONE);
                setLoadingVisible(false);
                mComplete.setVisibility(GONE);
                mBuy.setVisibility(GONE);
                mAnalysisComplete.setVisibility(GONE);
                // With animation, this view stays visible until animOut's end callback hides it
                // together with the definition panel. Without animation, both are hidden
                // immediately.
                if(hasAnim) {
                    animOut();
                } else {
                    mDefinition.setVisibility(GONE);
                    setVisibility(GONE);
                }
                break;
            default:
                break;
        }
    }

    void renderComplete(String nextTitle, int nextId, boolean isPackageHasExam, boolean isCanFreeWatch) {
        // The flag is true only when free watching is off and nextId is positive. For example,
        // nextId 12 with isCanFreeWatch false gives 12 > 0, which is true, while isCanFreeWatch
        // true gives 0 > 0, which is false whatever nextId is.
        boolean hasExam = ( isCanFreeWatch ? 0 : nextId ) > 0;
        // With isPackageHasExam, the next title and next button show alongside either the exam or
        // the replay button. Otherwise they are hidden and replay always shows, with exam beside
        // it when the flag is set.
        if(isPackageHasExam) {
            mNextTitle.setVisibility(VISIBLE);
            mNextTitle.setText("下一节: " + nextTitle);
            if(hasExam) {
                mExamButton.setVisibility(VISIBLE);
                mReplayButton.setVisibility(GONE);
            } else {
                mExamButton.setVisibility(GONE);
                mReplayButton.setVisibility(VISIBLE);
                // Only the lone replay button next to the next button gets a right margin. The
                // other branches reset it to 0 because the params object keeps the last value set.
                setReplayButtonMarginRight(true);
            }
            mNextButton.setVisibility(VISIBLE);
        } else {
            mNextTitle.setVisibility(GONE);
            if(hasExam) {
                mExamButton.setVisibility(VISIBLE);
                mReplayButton.setVisibility(VISIBLE);
                setReplayButtonMarginRight(false);
            } else {
                mExamButton.setVisibility(GONE);
                mReplayButton.setVisibility(VISIBLE);
                setReplayButtonMarginRight(false);
            }
            mNextButton.setVisibility(GONE);
        }
    }

    private void setReplayButtonMarginRight(boolean isRight){
        // The cast requires the replay button's parent to be a LinearLayout. When the button has
        // no layout params, the margin is left untouched.
        LinearLayout.LayoutParams  layoutParams = (LinearLayout.LayoutParams)mReplayButton.getLayoutParams();
        if(layoutParams != null){
            layoutParams.rightMargin = isRight ? DimentionUtils.convertDpToPx(18) : 0;
            mReplayButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * Switches the loading container and the progress view's own visible flag together, so they
     * always agree.
     */
    private void setLoadingVisible(boolean visible) {
        mLoading.setVisibility(visible ? VISIBLE : GONE);
        mLoadingProgressView.setVisible(visible);
    }

}
