package com.gensee.media;

import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

import java.util.Vector;

/**
 * Stand-in for the Gensee SDK's recording player. It has no decoder: a recording cannot be opened,
 * so {@link #play} answers {@code false} and no listener is ever called; the other controls have
 * nothing to act on. It keeps the views it is given until it is released.
 */
public class VODPlayer extends GSOLPlayer {

    /** Listener of a recording's layout and playback (older generation). */
    public interface OnLoadLayoutListener {
        void onPrepare();

        void onPlayTimeUpdate(long playTime);

        void onObject(Object[] objects);

        void onDocSwitch();

        void onHttpAttach(Vector<String> urls);
    }

    private GSVideoView videoView;
    private GSDocViewGx docView;

    public boolean play(String vodIdOrPath, OnOLPlayListener listener, String password, boolean isCache) {
        return false;
    }

    public boolean play(String vodIdOrPath, OnLoadLayoutListener listener, String password) {
        return false;
    }

    public void setGSVideoView(GSVideoView view) {
        this.videoView = view;
    }

    public void setGSDocViewGx(GSDocViewGx view) {
        this.docView = view;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void seekTo(int position) {
    }

    public void setSpeed(PlaySpeed speed, OnTaskRet onTaskRet) {
    }

    public void release() {
        videoView = null;
        docView = null;
    }
}
