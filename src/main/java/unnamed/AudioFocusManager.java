/*
 * Pauses and resumes a VideoPlayer around phone calls and audio-focus changes, leaving playback
 * itself to subclasses through isPlaying, play and pause. The constructor registers the call
 * receiver at once, and release abandons focus and unregisters it. Two flags record whether this
 * class, not the user, paused playback, so a call ending or focus returning resumes only playback
 * it stopped itself.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import com.growingio.android.sdk.autoburry.VdsAgent;

public abstract class AudioFocusManager implements VideoPlayer {

    protected Context context;
    /**
     * Set only when a ringing call interrupts active playback; cleared after the idle state
     * resumes it.
     */
    protected boolean pausedByCall;
    /**
     * Set only when focus loss pauses active playback; a later focus gain resumes and clears it.
     */
    protected boolean pausedByFocus;

    /* ===== 系统电话状态监听 ===== */
    protected final BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reports each received broadcast to the VdsAgent hook before handling it.
            VdsAgent.onBroadcastReceiver(this, context, intent);
            switch (intent.getAction()) {
                case Intent.ACTION_NEW_OUTGOING_CALL://去电
                    // An outgoing call pauses without setting pausedByCall, so the call going idle
                    // does not resume playback.
                    pause();
                    break;
                case TelephonyManager.ACTION_PHONE_STATE_CHANGED: //来电
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    switch (tm.getCallState()) {
                        case TelephonyManager.CALL_STATE_RINGING:
                            if (isPlaying()) {
                                pausedByCall = true;
                                pause();
                            } else {
                                // Clearing the flag when already stopped keeps an old flag from
                                // resuming playback the user had paused.
                                pausedByCall = false;
                            }
                            break;
                        case TelephonyManager.CALL_STATE_IDLE:
                            if (pausedByCall) {
                                play();
                                pausedByCall = false;
                            }
                            break;
                    }
                    break;
            }
        }
    };

    /* ===== 音频焦点监听 ===== */
    protected AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener(){
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch(focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (pausedByFocus) {
                        play();
                        pausedByFocus = false;
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Focus is given up before pausing, and pausedByFocus marks the pause as this
                    // class's own for the gain case.
                    updateAudioFocus(false);
                    if (isPlaying()) {
                        pausedByFocus = true;
                        pause();
                    }
                    break;
            }
        }
    };

    AudioFocusManager(Context context) {
        this.context = context;

        // 后台监听系统电话
        IntentFilter intentFilter = new IntentFilter();
        // Priority 1000 places this receiver early among receivers of an ordered broadcast.
        intentFilter.setPriority(1000);
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        context.registerReceiver(phoneStateReceiver, intentFilter);

    }

    /**
     * Requests long-term music-stream focus when isRequesting is true and sets bgm_state=true only
     * if granted; otherwise abandons focus and sets bgm_state=false. Does nothing when the audio
     * service is unavailable.
     */
    protected void updateAudioFocus(boolean isRequesting) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) return;
        if (isRequesting) {
            int request = am.requestAudioFocus(audioFocusListener,
                    //申请焦点的流的类型
                    AudioManager.STREAM_MUSIC,
                    //长久焦点
                    AudioManager.AUDIOFOCUS_GAIN);

            if (request == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                am.setParameters("bgm_state=true");
            }
        } else {
            am.abandonAudioFocus(audioFocusListener);
            am.setParameters("bgm_state=false");
        }
    }

    @Override
    public void release() {
        updateAudioFocus(false);
        context.unregisterReceiver(phoneStateReceiver);
    }

}
