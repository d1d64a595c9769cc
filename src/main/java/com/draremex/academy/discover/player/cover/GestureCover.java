package com.draremex.academy.discover.player.cover;

import android.content.Context;
import android.view.View;

/**
 * Gesture cover of the swiped video list. Besides the drags of {@link BaseGestureCover}, the page
 * shows the volume box here when a volume key is pressed at the lowest or highest volume; the box
 * goes away after a moment.
 */
public class GestureCover extends BaseGestureCover {

    private static final long VOICE_UI_SHOW_MILLIS = 1500;

    private final Runnable mHideVoiceUI = new Runnable() {
        @Override
        public void run() {
            mVolumeBox.setVisibility(View.GONE);
        }
    };

    public GestureCover(Context context) {
        super(context);
    }

    /** Shows the current volume for a moment. */
    public void notifyVoiceUIShow() {
        if (mVolumeBox == null) {
            return;
        }
        showVolumeBox();
        mHandler.removeCallbacks(mHideVoiceUI);
        mHandler.postDelayed(mHideVoiceUI, VOICE_UI_SHOW_MILLIS);
    }
}
