package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.widget.BaseVideoView;

/**
 * Stand-in for PlayerBase's handler of what the covers ask of a video view. By default it carries
 * out the pause, resume and seek requests on the view; apps extend it to react to their own cover
 * events, and call up to keep the default handling.
 */
public class OnVideoViewEventHandler {

    public void onAssistHandle(BaseVideoView videoView, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case BaseCover.CODE_REQUEST_PAUSE:
                videoView.pause();
                break;
            case BaseCover.CODE_REQUEST_RESUME:
                videoView.resume();
                break;
            case BaseCover.CODE_REQUEST_SEEK:
                if (bundle != null) {
                    videoView.seekTo(bundle.getInt("int_data"));
                }
                break;
            case BaseCover.CODE_REQUEST_REPLAY:
                videoView.rePlay(0);
                break;
            case BaseCover.CODE_REQUEST_RETRY:
                requestRetry(videoView, bundle);
                break;
            default:
                break;
        }
    }

    /** Plays the current source again from the start. */
    public void requestRetry(BaseVideoView videoView, Bundle bundle) {
        videoView.rePlay(0);
    }
}
