/*
 * Turns drags over the player into changes of volume, brightness or playback position. onDown
 * records the start point and clears the per-gesture state. The first onScroll fixes the direction
 * for the rest of the gesture, and each later onScroll works from the total offset to the start,
 * not from the step since the last event. Timer updates and event -99001 keep the position and
 * duration that horizontal drags need. onEndGesture hides the boxes, resets the state and sends
 * the chosen seek, if there is one.
 */
package com.draremex.academy.discover.player.cover;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;
import com.kk.taurus.playerbase.utils.TimeUtil;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Gesture cover: a vertical drag on the right half changes the music volume, on the left half the
 * window brightness, and a horizontal drag picks a new position that is sought to when the finger
 * lifts. Each shows its box (volume, brightness, fast forward) while it lasts.
 */
public class BaseGestureCover extends BaseCover implements OnTouchGestureListener, OnTimerUpdateListener {

    View mVolumeBox;
    View mBrightnessBox;
    ImageView mVolumeIcon;
    TextView mVolumeText;
    TextView mBrightnessText;
    View mFastForwardBox;
    TextView mFastForwardStepTime;
    TextView mFastForwardProgressTime;

    private Unbinder unbinder;
    protected AudioManager mAudioManager;
    /**
     * Main-thread handler whose pending callbacks are dropped in onReceiverUnBind.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Last position and duration from onTimerUpdate, zeroed on event -99001. Horizontal drags do
     * nothing while the duration is 0.
     */
    private int mCurrentPosition;
    private int mDuration;
    /**
     * Position chosen by a horizontal drag, or -1 when no seek is pending for onEndGesture.
     */
    private int mSeekProgress = -1;
    /**
     * Brightness and volume captured at the gesture's first vertical scroll, or -1 before that. A
     * drag therefore adds to the start value, not to the last step.
     */
    private float mBrightness = -1;
    private int mVolume = -1;
    /**
     * Null until the first scroll of a gesture decides the direction; true means a horizontal
     * drag.
     */
    private Boolean mHorizontalSlide;
    /**
     * Start point of the gesture, from which every offset in onScroll is measured.
     */
    private float mDownX;
    private float mDownY;

    public BaseGestureCover(Context context) {
        super(context);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_base_gesture_cover, null);
    }

    @Override
    public int getCoverLevel() {
        return levelLow(0);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, getView());
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Pending callbacks are cleared first, so none touches the views after unbinding.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /** Shows the volume box with the current music volume in percent. */
    protected void showVolumeBox() {
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Integer percent: volume 7 of max 15 gives 46, and a max of 0 gives 0. The icon is
        // selected at volume 0.
        int percent = max == 0 ? 0 : volume * 100 / max;
        mVolumeIcon.setSelected(volume == 0);
        mVolumeText.setText(percent + "%");
        mVolumeBox.setVisibility(View.VISIBLE);
    }

    /** Hides all boxes. */
    protected void hideBoxes() {
        mVolumeBox.setVisibility(View.GONE);
        mBrightnessBox.setVisibility(View.GONE);
        mFastForwardBox.setVisibility(View.GONE);
    }

    @Override
    public void onDown(MotionEvent event) {
        mDownX = event.getX();
        mDownY = event.getY();
        mHorizontalSlide = null;
        mSeekProgress = -1;
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        View view = getView();
        // A view with no size yet would divide by zero in the ratios below.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        float deltaX = e2.getX() - mDownX;
        // Positive when the finger moves up, so an upward drag raises volume or brightness.
        float deltaY = mDownY - e2.getY();
        if (mHorizontalSlide == null) {
            // The larger distance of the first scroll picks the direction, and a tie counts as
            // horizontal.
            mHorizontalSlide = Math.abs(distanceX) >= Math.abs(distanceY);
        }
        if (mHorizontalSlide) {
            if (mDuration <= 0) {
                return;
            }
            // A drag across the whole width moves at most 2 minutes or the whole source.
            int range = Math.min(mDuration, 120000);
            // Example: width 1000, a drag of 250 to the right and duration 600000 give range
            // 120000 and step 30000, shown as +30s. From position 100000 the target is 130000,
            // clamped to 0..duration. The seconds text truncates, so a step of -1500 shows -1s.
            int step = (int) (deltaX / view.getWidth() * range);
            mSeekProgress = Math.max(0, Math.min(mDuration, mCurrentPosition + step));
            String format = TimeUtil.getTimeFormat(mDuration);
            mFastForwardStepTime.setText((step >= 0 ? "+" : "-") + Math.abs(step / 1000) + "s");
            mFastForwardProgressTime.setText(TimeUtil.format(format, mSeekProgress) + "/" + TimeUtil.format(format, mDuration));
            mFastForwardBox.setVisibility(View.VISIBLE);
        } else if (mDownX > view.getWidth() / 2f) {
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mVolume < 0) {
                mVolume = volume;
            }
            int target = Math.max(0, Math.min(max, mVolume + Math.round(deltaY / view.getHeight() * max)));
            // Writes only when the level changes, and passes flags 0, so no system volume UI is
            // requested.
            if (target != volume) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, target, 0);
            }
            showVolumeBox();
        } else if (getContext() instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
            if (mBrightness < 0) {
                // A negative window value is taken as 0.5 to start from. The result stays within
                // 0.01..1, so dragging up the full height from 0.5 gives 1.
                mBrightness = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
            }
            float brightness = Math.max(0.01f, Math.min(1f, mBrightness + deltaY / view.getHeight()));
            params.screenBrightness = brightness;
            ((Activity) getContext()).getWindow().setAttributes(params);
            mBrightnessText.setText((int) (brightness * 100) + "%");
            mBrightnessBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEndGesture() {
        mBrightness = -1;
        mVolume = -1;
        mHorizontalSlide = null;
        hideBoxes();
        // A seek is sent only when a horizontal drag chose a position, and the -1 marker is
        // restored afterwards.
        if (mSeekProgress >= 0) {
            Bundle bundle = BundlePool.obtain();
            bundle.putInt("int_data", mSeekProgress);
            requestSeek(bundle);
            mSeekProgress = -1;
        }
    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
        mCurrentPosition = curr;
        mDuration = duration;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == -99001) {
            // Zeroing the duration blocks horizontal drags until the next timer update.
            mCurrentPosition = 0;
            mDuration = 0;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
