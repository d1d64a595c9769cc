/*
 * Overlay for the audio player that shows one of three panels (network retry, playback complete or
 * analysis complete) or hides itself entirely, chosen by a BusinessType code. The constructor
 * inflates the layout into this FrameLayout and binds the child fields. After that, render picks
 * which panel is visible, and renderComplete arranges the title and buttons for a finished item.
 * Every visibility change is followed by a VdsAgent call with the same view and value.
 */
package com.draremex.academy.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.utils.DimentionUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BusinessAudioControlView extends FrameLayout {

    @BindView(R.id.layout_complete)
    View mComplete;
    @BindView(R.id.layout_analysis_complete)
    View mAnalysisComplete;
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

    public BusinessAudioControlView(Context context) {
        this(context, null);
    }

    public BusinessAudioControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with this as the root attaches the layout's children directly to the FrameLayout.
     * Binding has to come after that, because each bound id is looked up as a required view and a
     * missing one throws.
     */
    public BusinessAudioControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_audio_event_control, this);
        ButterKnife.bind(this);
    }

    /**
     * Each handled case sets the root visibility, then makes exactly one of the three panels
     * visible. TYPE_NONE hides only the root, so the panels keep their last state until the next
     * visible type resets them. TYPE_LOADING, TYPE_CHANGE_LINE, TYPE_BUY, TYPE_DEFINITION and any
     * unknown value fall through to default and change nothing.
     */
    void render (int type) {
        switch (type) {
            case BusinessType.TYPE_NET_RETRY:
                setVisibility(VISIBLE);
                // Every setVisibility here is immediately mirrored to VdsAgent with the same
                // arguments, so edits should keep each pair together.
                VdsAgent.onSetViewVisibility(this, VISIBLE);
                mNetRetry.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(mNetRetry, VISIBLE);
                mComplete.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(mComplete, GONE);
                mAnalysisComplete.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(mAnalysisComplete, GONE);
                break;
            case BusinessType.TYPE_COMPLETE:
                setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(this, VISIBLE);
                mNetRetry.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(mNetRetry, GONE);
                mComplete.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(mComplete, VISIBLE);
                mAnalysisComplete.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(mAnalysisComplete, GONE);
                break;
            case BusinessType.TYPE_ANALTSIS:
                setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(this, VISIBLE);
                mNetRetry.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(mNetRetry, GONE);
                mComplete.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(mComplete, GONE);
                mAnalysisComplete.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(mAnalysisComplete, VISIBLE);
                break;
            case BusinessType.TYPE_NONE:
                setVisibility(GONE);
                VdsAgent.onSetViewVisibility(this, GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The exam button shows only when isLastOne is false and exanCount is above zero. hasCatalog
     * decides whether the next title and next button appear, and replay shows in every case except
     * exam-with-catalog. For example, isLastOne false, exanCount 2 and hasCatalog true shows the
     * title, exam and next, with replay gone. The same call with exanCount 0 shows the title,
     * replay and next, and replay gets an 18 dp right margin.
     */
    void renderComplete (String nextTitle, int exanCount, boolean hasCatalog, boolean isLastOne) {
        if (!isLastOne && exanCount > 0) {
            if (hasCatalog) {
                mNextTitle.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(mNextTitle, VISIBLE);
                // nextTitle is concatenated as is, so a null value is shown as the text "null"
                // after the prefix.
                mNextTitle.setText("下一节: " + nextTitle);
                mExamButton.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(mExamButton, VISIBLE);
                mReplayButton.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(mReplayButton, GONE);
                mNextButton.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(mNextButton, VISIBLE);
            } else {
                mNextTitle.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(mNextTitle, GONE);
                mExamButton.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(mExamButton, VISIBLE);
                mReplayButton.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(mReplayButton, VISIBLE);
                // Replay is the last visible button here, so its right margin is reset to 0 in
                // case an earlier call gave it 18 dp.
                setReplayButtonMarginRight(false);
                mNextButton.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(mNextButton, GONE);
            }
        } else {
            if (hasCatalog) {
                mNextTitle.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(mNextTitle, VISIBLE);
                mNextTitle.setText("下一节: " + nextTitle);
                mExamButton.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(mExamButton, GONE);
                mReplayButton.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(mReplayButton, VISIBLE);
                // Only this branch shows replay and next together with exam hidden, and it is the
                // only one that adds the right margin.
                setReplayButtonMarginRight(true);
                mNextButton.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(mNextButton, VISIBLE);
            } else {
                mNextTitle.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(mNextTitle, GONE);
                mExamButton.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(mExamButton, GONE);
                mReplayButton.setVisibility(VISIBLE);
                VdsAgent.onSetViewVisibility(mReplayButton, VISIBLE);
                setReplayButtonMarginRight(false);
                mNextButton.setVisibility(GONE);
                VdsAgent.onSetViewVisibility(mNextButton, GONE);
            }
        }
    }

    /**
     * 设置重播按钮右边距
     */
    private void setReplayButtonMarginRight(boolean hasMargin){
        // The cast assumes the replay button sits directly in a LinearLayout; any other parent
        // type would throw ClassCastException. When the view has no layout params, the method does
        // nothing.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mReplayButton.getLayoutParams();
        if(params != null){
            // 18 dp is converted to pixels for the current screen density, and 0 clears the
            // margin.
            params.rightMargin = hasMargin ? DimentionUtils.convertDpToPx(18):0;
            // Reassigning the params makes the view request a new layout, so the margin change
            // takes effect.
            mReplayButton.setLayoutParams(params);
        }
    }

}
