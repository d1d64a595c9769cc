/*
 * Drives the player's control overlay from three inputs. Timer updates move both seek bars and the
 * time texts. Player events reset them or switch the play and pause icons. Group values shared
 * with other receivers hide the bars on completion, stop timer updates, mark landscape and allow
 * the top bar. Taps toggle the bars through setControllerState. A user drag on the seek bar stops
 * timer updates until the finger lifts, then sends one seek with the chosen position.
 */
package com.draremex.academy.discover.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import com.kk.taurus.playerbase.utils.TimeUtil;

import unnamed.R;

/**
 * Controller of the plain video player: a top bar (back, title) and a bottom bar (play/pause,
 * position, seek bar, full-screen switch), a big play icon in the middle and a thin progress bar
 * shown while the bars are hidden. A tap shows or hides the bars. Back asks the screen with event
 * -100, the full-screen switch with -104.
 */
public class BaseControllerCover extends BaseCover implements OnTimerUpdateListener, OnTouchGestureListener {

    View mTopContainer;
    View mBottomContainer;
    ImageView mBackIcon;
    TextView mTopTitle;
    ImageView mStateIcon;
    TextView mCurrTime;
    TextView mTotalTime;
    ImageView mSwitchScreen;
    SeekBar mSeekBar;
    SeekBar mBottomSeekBar;
    ImageView mMiddleStateIcon;

    /**
     * Kept from onReceiverBind so that onReceiverUnBind can release the binding.
     */
    private Unbinder unbinder;
    /**
     * Time pattern from TimeUtil for the current duration. Null makes onTimerUpdate or updateUI
     * derive it again, as after event -99001.
     */
    private String mTimeFormat;
    /**
     * Whether the top bar may show. It is read on attach with a default of false and changed
     * through the group value controller_top_enable.
     */
    private boolean mControllerTopEnable;
    /**
     * Cleared while the user drags the seek bar, and also set from the group value
     * timer_update_enable. Both writers share this one flag, so the last write wins. While it is
     * false, onTimerUpdate leaves the bars alone.
     */
    private boolean mTimerUpdateProgressEnable = true;
    /**
     * Cleared while the completion view shows, so taps then don't bring the bars back.
     */
    private boolean mGestureEnable = true;

    public BaseControllerCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_base_controller_cover, null);
    }

    @Override
    public int getCoverLevel() {
        return levelLow(1);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, getView());
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Unregistered before unbinding, so no value update reaches the views after they are
        // released.
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        unbinder.unbind();
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Read before setControllerState, which uses it to decide whether the top bar shows.
        mControllerTopEnable = getGroupValue().getBoolean("controller_top_enable", false);
        setControllerState(true);
        requestNotifyTimer();
    }

    @Override
    public void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        setControllerState(false);
    }

    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.cover_player_controller_image_view_back_icon) {
            notifyReceiverEvent(-100, null);
        } else if (id == R.id.cover_player_controller_image_view_play_state
                || id == R.id.cover_player_image_view_play_state) {
            // A selected icon means paused: it resumes, otherwise it pauses.
            boolean paused = mStateIcon.isSelected();
            if (paused) {
                requestResume(null);
            } else {
                requestPause(null);
            }
            // Flips both icons to the new state. Resuming clears the selection and hides the
            // middle icon; pausing selects both and shows it.
            setPlayStateIcons(!paused);
        } else if (id == R.id.cover_player_controller_image_view_switch_screen) {
            notifyReceiverEvent(-104, null);
        }
    }

    private void setPlayStateIcons(boolean paused) {
        mStateIcon.setSelected(paused);
        mMiddleStateIcon.setSelected(paused);
        // The middle icon shows only while paused.
        mMiddleStateIcon.setVisibility(paused ? View.VISIBLE : View.GONE);
    }

    private final ReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new ReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{"complete_show", "timer_update_enable", "isLandscape", "controller_top_enable"};
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            // Each value is unboxed as a Boolean, so every key must carry a non-null Boolean.
            if (key.equals("complete_show")) {
                boolean completeShow = (Boolean) value;
                // Completion hides the bars. When it goes away, gestures work again, but the bars
                // stay as they are.
                if (completeShow) {
                    setControllerState(false);
                }
                mGestureEnable = !completeShow;
            } else if (key.equals("timer_update_enable")) {
                mTimerUpdateProgressEnable = (Boolean) value;
            } else if (key.equals("isLandscape")) {
                mSwitchScreen.setSelected((Boolean) value);
            } else if (key.equals("controller_top_enable")) {
                mControllerTopEnable = (Boolean) value;
                // Turning it off hides the top bar at once. Turning it on takes effect only at the
                // next setControllerState.
                if (!mControllerTopEnable) {
                    mTopContainer.setVisibility(View.GONE);
                }
            }
        }
    };

    private final SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // setProgress calls made by updateUI arrive with fromUser false and are skipped here.
            if (fromUser) {
                updateUI(progress, seekBar.getMax());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops timer updates from pulling the thumb back while the finger holds it.
            mTimerUpdateProgressEnable = false;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Bundle bundle = BundlePool.obtain();
            // The position is in the same units as the duration that updateUI set as the bar's
            // max.
            bundle.putInt("int_data", seekBar.getProgress());
            requestSeek(bundle);
            mTimerUpdateProgressEnable = true;
        }
    };

    /** Shows or hides the bars; the thin bottom progress bar shows while they are hidden. */
    private void setControllerState(boolean show) {
        mTopContainer.setVisibility(show && mControllerTopEnable ? View.VISIBLE : View.GONE);
        mBottomContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        // The thin bar is the inverse of the bottom bar, so exactly one of the two shows.
        mBottomSeekBar.setVisibility(show ? View.GONE : View.VISIBLE);
        mMiddleStateIcon.setVisibility(show && mStateIcon.isSelected() ? View.VISIBLE : View.GONE);
    }

    private boolean isControllerShow() {
        // The bottom bar decides, since the top bar can stay hidden while the bars are shown.
        return mBottomContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99001:
                mTimeFormat = null;
                // Zeroes both bars and shows zero times, using a format derived from a duration of
                // 0.
                updateUI(0, 0);
                break;
            case -99031:
                // The bundle must be present for this event. State 4 shows the paused icons, state
                // 3 the playing ones, and any other state leaves them as they are.
                int state = bundle.getInt("int_data");
                if (state == 4) {
                    setPlayStateIcons(true);
                } else if (state == 3) {
                    setPlayStateIcons(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
        if (!mTimerUpdateProgressEnable) {
            return;
        }
        // The pattern is derived again when none is cached, or when the duration differs from the
        // seek bar's max set by the last update.
        if (mTimeFormat == null || duration != mSeekBar.getMax()) {
            mTimeFormat = TimeUtil.getTimeFormat(duration);
        }
        // Turns the buffered percentage into a position: 50 percent of 120000 gives 60000.
        mSeekBar.setSecondaryProgress((int) (bufferPercentage / 100f * duration));
        // The position is capped at the duration, so 120500 of 120000 shows 120000.
        updateUI(Math.min(curr, duration), duration);
    }

    private void updateUI(int curr, int duration) {
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(curr);
        mBottomSeekBar.setMax(duration);
        mBottomSeekBar.setProgress(curr);
        // Falls back to a pattern for this duration when none is cached, as in a user drag right
        // after event -99001.
        String format = mTimeFormat != null ? mTimeFormat : TimeUtil.getTimeFormat(duration);
        mCurrTime.setText(TimeUtil.format(format, curr));
        mTotalTime.setText(TimeUtil.format(format, duration));
    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
        if (mGestureEnable) {
            // Toggles based on the bottom bar's visibility. Taps are ignored while completion
            // shows.
            setControllerState(!isControllerShow());
        }
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
    }

    @Override
    public void onDown(MotionEvent event) {
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public void onEndGesture() {
    }
}
