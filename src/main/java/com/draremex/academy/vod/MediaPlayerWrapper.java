package com.draremex.academy.vod;

import android.content.Context;
import android.media.AudioManager;

/**
 * Base of the IMediaPlayer implementations: holds the context and the audio focus. Focus is
 * requested while playing and given up on pause, completion and release; losing it to another app
 * pauses playback.
 */
abstract class MediaPlayerWrapper implements IMediaPlayer {

    protected final Context mContext;

    private final AudioManager.OnAudioFocusChangeListener mAudioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS && isPlaying()) {
                        pause();
                    }
                }
            };

    MediaPlayerWrapper(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    protected void changeAudioFocus(boolean request) {
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) return;
        if (request) {
            am.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            am.abandonAudioFocus(mAudioFocusListener);
        }
    }

    @Override
    public void release() {
        changeAudioFocus(false);
    }
}
