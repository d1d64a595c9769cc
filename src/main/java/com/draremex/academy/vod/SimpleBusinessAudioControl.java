/*
 * Overlay for audio playback that inflates its own layout and shows one of three panels: last
 * watch position, network retry, or a completion panel with next, exam and replay buttons. The
 * player calls render with a state code to pick the panel, setWatchProgress to fill the resume
 * text, and renderComplete to arrange the completion buttons. The completion panel becomes visible
 * only through render state 5; renderComplete decides which buttons inside it appear.
 */
package com.draremex.academy.vod;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.utils.DimentionUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class SimpleBusinessAudioControl extends FrameLayout {

    @BindView(R.id.layout_last_watch_progress)
    View mLastWatch;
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


    public SimpleBusinessAudioControl(@NonNull Context context) {
        this(context, null);
    }

    public SimpleBusinessAudioControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleBusinessAudioControl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_audio_event_control, this);
        // The control binds to itself because its layout was inflated with this as the parent.
        ButterKnife.bind(this, this);
    }

    /**
     * Treats position as whole seconds: 125 gives min 2 and second 5, so the text "2分5秒"; 45 gives
     * min 0 and only "45秒". The result goes into the placeholder of the last_watch_progress string
     * through String.format.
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


    // Shows the overlay that belongs to the given state code; 8 hides the control.
    void render(int state) {
        // Codes other than 0, 3, 5 and 8 change nothing. Code 8 hides the whole control but leaves
        // the inner panels as they were, and the next visible code sets all three again.
        switch (state) {
            case 0: {
                setVisibility(VISIBLE);
                mLastWatch.setVisibility(VISIBLE);
                mNetRetry.setVisibility(GONE);
                mComplete.setVisibility(GONE);
                break;
            }
            case 3: {
                setVisibility(VISIBLE);
                mLastWatch.setVisibility(GONE);
                mNetRetry.setVisibility(VISIBLE);
                mComplete.setVisibility(GONE);
                break;
            }
            case 5: {
                setVisibility(VISIBLE);
                mLastWatch.setVisibility(GONE);
                mNetRetry.setVisibility(GONE);
                mComplete.setVisibility(VISIBLE);
                break;
            }
            case 8: {
                setVisibility(GONE);
                break;
            }
            default:
                break;
        }
    }


    /**
     * free forces unlockTimes to 0, so the exam button never shows in that case. With unlockTimes
     * above 0 the exam button shows and replay appears only when there is no next item; with 0 the
     * exam button hides and replay always shows. The replay button gets an 18 dp right margin only
     * when it sits beside the next button.
     */
    void renderComplete(String title, int unlockTimes, boolean hasNext, boolean free) {
        unlockTimes = free?0: unlockTimes;
        if (unlockTimes > 0) {
            if (hasNext) {
                mNextTitle.setVisibility(VISIBLE);
                mNextTitle.setText("下一节: " + title);
                mExamButton.setVisibility(VISIBLE);
                // Replay is hidden in this branch, so its margin is left as it was.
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
     * The cast requires the replay button's parent to be a LinearLayout; the null check skips the
     * change while the button has no layout params yet.
     */
    private void setReplayButtonMarginRight(boolean show) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mReplayButton.getLayoutParams();
        if (params != null) {
            params.rightMargin = show ? DimentionUtils.convertDpToPx(18) : 0;
            mReplayButton.setLayoutParams(params);
        }
    }
}
