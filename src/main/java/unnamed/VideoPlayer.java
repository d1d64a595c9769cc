/*
 * Playback contract covering source, position, speed, volume, surface, play requests and
 * listeners; AudioFocusManager implements it and adds call and focus handling.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

public interface VideoPlayer {

    void setDataSource(ReportEntry reportEntry);

    long getDuration();

    long getCurrentPosition();

    boolean isPlaying();

    void seekTo(long position);

    void setVolume(float volume);

    void setMuted(boolean muted);

    /** Plays at {@code speed} times the normal speed. */
    void setSpeed(float speed);

    void play();

    void pause();

    void stop();

    void setSurfaceView(SurfaceView surfaceView);

    /**
     * Carries url, start position and speed in one object.
     */
    void setPlayRequest(PlayRequest playRequest);

    void destroy();

    void release();

    void addPlayerListener(PlayerListener playerListener);

    /**
     * Receives size, position, buffering, play state, completion, error and network events from a
     * player.
     */
    interface PlayerListener {
        void onVideoSize(int width, int height);

        void onPositionChanged(int what, int arg1, int arg2);

        void onBuffering();

        void onPlay();

        void onPause();

        void onComplete();

        void onReady(int videoWidth, int videoHeight);

        void onError(Exception e);

        void onNetWorse();
    }

    /**
     * Each create call returns a new DefaultVideoPlayer for the given context.
     */
    class VideoPlayerFactory {
        public static VideoPlayer create(Context context) {
            return new DefaultVideoPlayer(context);
        }
    }
}
