/*
 * Overlay for video playback that inflates its own layout and, through render, shows one panel per
 * state code: last watch position, line change, network retry, loading, completion, buy, or the
 * definition chooser. The definition chooser slides down into place and back up again, and sliding
 * out ends by hiding the panel and the whole control. setWatchProgress and renderComplete fill the
 * resume text and arrange the completion buttons under the same rules as the audio overlay.
 * setLoadingVisible switches the loading container and its progress view together.
 */
package com.draremex.academy.vod;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class SimpleBusinessVideoControl extends FrameLayout {


    @BindView(R.id.layout_last_watch_progress)
    View mLastWatch;
    @BindView(R.id.layout_change_line)
    View mChangeLine;
    @BindView(R.id.tv_watch_tip)
    TextView mWatchProgress;
    @BindView(R.id.layout_complete)
    View mComplete;
    @BindView(R.id.tv_next_title)
    TextView mNextTitle;
    @BindView(R.id.next_button)
    View mNextButton;
    @BindView(R.id.exam_button)
    View mExamButton;
    @BindView(R.id.ll_play_net_retry)
    View mNetRetry;
    @BindView(R.id.replay_button)
    View mReplayButton;
    @BindView(R.id.layout_loading)
    View mLoading;
    @BindView(R.id.loading_progress_view)
    LoadingProgressView mLoadingProgressView;
    @BindView(R.id.layout_buy)
    View mBuy;
    @BindView(R.id.layout_definition)
    View mDefinition;
    @BindView(R.id.tv_height_definition)
    TextView mHeightDefinition;
    @BindView(R.id.tv_normal_definition)
    TextView mNormalDefinition;

    public SimpleBusinessVideoControl(@NonNull Context context) {
        this(context, null);
    }

    public SimpleBusinessVideoControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleBusinessVideoControl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_video_event_control, this);
        ButterKnife.bind(this, this);
        // High definition starts selected and normal unselected; nothing in this class changes
        // them afterwards.
        mHeightDefinition.setSelected(true);
        mNormalDefinition.setSelected(false);
    }

    /**
     * A tap anywhere on the definition panel slides it out; when the slide ends the whole control
     * is hidden.
     */
    @OnClick(R.id.layout_definition)
    void onDefinitionClick(View view) {
        animOut();
    }

    private void animIn() {
        // The slide is skipped when the panel is already visible, so repeated state 7 calls do not
        // restart it.
        if (mDefinition.getVisibility() != VISIBLE) {
            mDefinition.setVisibility(VISIBLE);
            // Moves along Y despite its name: from one panel height above (-1 of its own size)
            // down to its place, over 300 ms.
            TranslateAnimation leftToRight = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1,
                    Animation.RELATIVE_TO_SELF, 0);
            leftToRight.setDuration(300);
            mDefinition.startAnimation(leftToRight);
        }
    }

    /**
     * Runs with no visibility check, unlike animIn. The panel and the control become GONE only in
     * onAnimationEnd, so both stay visible during the 300 ms slide upward.
     */
    private void animOut() {
        TranslateAnimation rightToLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        rightToLeft.setDuration(300);
        rightToLeft.setAnimationListener(new DefaultAnimatorListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mDefinition.setVisibility(GONE);
                SimpleBusinessVideoControl.this.setVisibility(GONE);
            }
        });
        mDefinition.startAnimation(rightToLeft);
    }

    /**
     * Splits seconds the same way as the audio overlay: 61 gives "1分1秒".
     */
    void setWatchProgress(int position) {
        int second = position % 60;
        int min = position / 60;
        String value;
        if (min > 0) {
            value = min + "分" + second + "秒";
        } else {
            value = second + "秒";
        }
        mWatchProgress.setText(String.format(getResources().getString(R.string.last_watch_progress), value));
    }

    /**
     * The one-argument form never animates: state 7 then leaves the definition panel as it is, and
     * state 8 hides it at once.
     */
    void render(int state) {
        render(state, false);
    }

    // Shows the overlay that belongs to the given state code; 7 and 8 slide the definition panel in or out when show is set.
    void render(int state, boolean show) {
        // Code 1 and codes above 8 fall to default and change nothing. Each visible code hides
        // every panel other than its own, so the result does not depend on earlier calls.
        switch (state) {
            case 0: {
                setVisibility(VISIBLE);
                mLastWatch.setVisibility(VISIBLE);
                mChangeLine.setVisibility(GONE);
                mNetRetry.setVisibility(GONE);
                setLoadingVisible(false);
                mComplete.setVisibility(GONE);
                mBuy.setVisibility(GONE);
                mDefinition.setVisibility(GONE);
                break;
            }
            case 2:
                setVisibility(VISIBLE);
                mLastWatch.setVisibility(GONE);
                mChangeLine.setVisibility(VISIBLE);
                mNetRetry.setVisibility(GONE);
                setLoadingVisible(false);
                mComplete.setVisibility(GONE);
                mBuy.setVisibility(GONE);
                mDefinition.setVisibility(GONE);
                break;
            case 3: {
                setVisibility(VISIBLE);
                mLastWatch.setVisibility(GONE);
                mChangeLine.setVisibility(GONE);
                mNetRetry.setVisibility(VISIBLE);
                setLoadingVisible(false);
                mComplete.setVisibility(GONE);
                mBuy.setVisibility(GONE);
                mDefinition.setVisibility(GONE);
                break;
            }
            case 4:
                setVisibility(VISIBLE);
                mLastWatch.setVisibility(GONE);
                mChangeLine.setVisibility(GONE);
                mNetRetry.setVisibility(GONE);
                setLoadingVisible(true);
                mComplete.setVisibility(GONE);
                mBuy.setVisibility(GONE);
                mDefinition.setVisibility(GONE);
                break;
            case 5: {
                setVisibility(VISIBLE);
                mLastWatch.setVisibility(GONE);
                mChangeLine.setVisibility(GONE);
                mNetRetry.setVisibility(GONE);
                setLoadingVisible(false);
                mComplete.setVisibility(VISIBLE);
                mBuy.setVisibility(GONE);
                mDefinition.setVisibility(GONE);
                break;
            }
            case 6:
                setVisibility(VISIBLE);
                mLastWatch.setVisibility(GONE);
                mChangeLine.setVisibility(GONE);
                mNetRetry.setVisibility(GONE);
                setLoadingVisible(false);
                mComplete.setVisibility(GONE);
                mBuy.setVisibility(VISIBLE);
                mDefinition.setVisibility(GONE);
                break;
            case 7: {
                setVisibility(VISIBLE);
                mLastWatch.setVisibility(GONE);
                mChangeLine.setVisibility(GONE);
                mNetRetry.setVisibility(GONE);
                setLoadingVisible(false);
                mComplete.setVisibility(GONE);
                mBuy.setVisibility(GONE);
                if (show) {
                    animIn();
                }
                break;
            }
            // Unlike the other codes this one never makes the control visible. With show set the
            // control disappears only after the slide ends; without it the panel and the control
            // are hidden at once.
            case 8: {
                mLastWatch.setVisibility(GONE);
                mChangeLine.setVisibility(GONE);
                mNetRetry.setVisibility(GONE);
                setLoadingVisible(false);
                mComplete.setVisibility(GONE);
                mBuy.setVisibility(GONE);
                if (show) {
                    animOut();
                } else {
                    mDefinition.setVisibility(GONE);
                    setVisibility(GONE);
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * free forces unlockTimes to 0. The exam button shows only when unlockTimes stays above 0,
     * replay hides only when both exam and next show, and the 18 dp right margin is set only when
     * replay sits beside next with no exam button.
     */
    void renderComplete(String title, int unlockTimes, boolean hasNext, boolean free) {
        unlockTimes = free?0: unlockTimes;
        if (unlockTimes > 0) {
            if (hasNext) {
                mNextTitle.setVisibility(VISIBLE);
                mNextTitle.setText("下一节: " + title);
                mExamButton.setVisibility(VISIBLE);
                mReplayButton.setVisibility(GONE);
                mNextButton.setVisibility(VISIBLE);
            } else {
                mNextTitle.setVisibility(GONE);
                mExamButton.setVisibility(VISIBLE);
                mReplayButton.setVisibility(VISIBLE);
                setReplayButtonMarginRight(false);
                mNextButton.setVisibility(GONE);
            }
        } else {
            if (hasNext) {
                mNextTitle.setVisibility(VISIBLE);
                mNextTitle.setText("下一节: " + title);
                mExamButton.setVisibility(GONE);
                mReplayButton.setVisibility(VISIBLE);
                setReplayButtonMarginRight(true);
                mNextButton.setVisibility(VISIBLE);
            } else {
                mNextTitle.setVisibility(GONE);
                mExamButton.setVisibility(GONE);
                mReplayButton.setVisibility(VISIBLE);
                setReplayButtonMarginRight(false);
                mNextButton.setVisibility(GONE);
            }
        }
    }


    /**
     * The cast requires the replay button's parent to be a LinearLayout; with null params nothing
     * changes.
     */
    private void setReplayButtonMarginRight(boolean show) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mReplayButton.getLayoutParams();
        if (params != null) {
            params.rightMargin = show ? DimentionUtils.convertDpToPx(18) : 0;
            mReplayButton.setLayoutParams(params);
        }
    }

    /**
     * The same flag goes to LoadingProgressView.setVisible, so the container and the progress view
     * are always switched together.
     */
    private void setLoadingVisible(boolean isVisible) {
        mLoading.setVisibility(isVisible ? VISIBLE : GONE);
        mLoadingProgressView.setVisible(isVisible);
    }
}
