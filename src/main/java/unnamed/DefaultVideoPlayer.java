/*
 * Adapts a wrapped media player to the VideoPlayer interface: commands pass straight through,
 * while the wrapped player's media and network events come back through two listeners set in the
 * constructor and go out to every added PlayerListener. The state kept here is the last play
 * request for error reports, the current surface so it can be cleared, and volume plus mute so
 * that unmuting restores the set level.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

import com.draremex.academy.vod.ExoMediaPlayer;
import com.draremex.academy.vod.IMediaPlayer;
import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's {@link VideoPlayer}: an {@link ExoMediaPlayer} (retries, slow-network check, error
 * reports) whose events go out to every added {@link VideoPlayer.PlayerListener}. Errors that the
 * wrapped player does not report itself go to the reporter of the {@link ReportEntry} given as data
 * source.
 */
public class DefaultVideoPlayer implements VideoPlayer {

    private final ExoMediaPlayer mMediaPlayer;
    /**
     * Kept in the order listeners were added, without duplicates; each event is delivered over a
     * copy made by listeners().
     */
    private final List<PlayerListener> mListeners = new ArrayList<>();
    /**
     * May be null; onError then skips the report and only tells the listeners.
     */
    private ReportEntry mReportEntry;
    private SurfaceView mSurfaceView;
    private PlayRequest mPlayRequest;
    /**
     * The last volume asked for, kept while muted: setVolume(0.5f) when muted stores 0.5 but
     * leaves the player at 0, and setMuted(false) then applies 0.5.
     */
    private float mVolume = 1f;
    private boolean mMuted;

    public DefaultVideoPlayer(Context context) {
        mMediaPlayer = new ExoMediaPlayer(context);
        mMediaPlayer.setMediaEventListener(new IMediaPlayer.MediaEventListener() {
            @Override
            public void onReady(int position, int duration) {
                for (PlayerListener listener : listeners()) {
                    listener.onReady(position, duration);
                }
            }

            @Override
            public void onBuffering() {
                for (PlayerListener listener : listeners()) {
                    listener.onBuffering();
                }
            }

            @Override
            public void onPlay() {
                for (PlayerListener listener : listeners()) {
                    listener.onPlay();
                }
            }

            @Override
            public void onPause() {
                for (PlayerListener listener : listeners()) {
                    listener.onPause();
                }
            }

            @Override
            public void onError(Exception e) {
                // The report is sent before the listeners hear of the error, with code 1 and the
                // error's message.
                if (!(e instanceof ExoPlaybackException) && mReportEntry != null && mReportEntry.getReporter() != null) {
                    // Null when the error comes before any setPlayRequest.
                    String uri = mPlayRequest == null ? null : mPlayRequest.getUrl();
                    mReportEntry.getReporter().report(uri, new ReportData(1, e.getMessage()));
                }
                for (PlayerListener listener : listeners()) {
                    listener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                for (PlayerListener listener : listeners()) {
                    listener.onComplete();
                }
            }

            @Override
            public void onPositionChanged(int position, int duration) {
                // The wrapped player reports no buffered position; the played one stands for it.
                for (PlayerListener listener : listeners()) {
                    listener.onPositionChanged(position, position, duration);
                }
            }
        });
        mMediaPlayer.setNetWorkConditionListener(new IMediaPlayer.NetWorkConditionListener() {
            @Override
            public void onDelay() {
                for (PlayerListener listener : listeners()) {
                    listener.onNetWorse();
                }
            }
        });
    }

    /**
     * A copy, so a listener that adds listeners or calls destroy inside a callback does not change
     * the list being iterated, which would throw ConcurrentModificationException.
     */
    private List<PlayerListener> listeners() {
        return new ArrayList<>(mListeners);
    }

    @Override
    public void setDataSource(ReportEntry reportEntry) {
        mReportEntry = reportEntry;
    }

    @Override
    public long getDuration() {
        return mMediaPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long position) {
        mMediaPlayer.seekTo(position);
    }

    @Override
    public void setVolume(float volume) {
        mVolume = volume;
        if (!mMuted) {
            mMediaPlayer.setVolume(volume);
        }
    }

    @Override
    public void setMuted(boolean muted) {
        mMuted = muted;
        mMediaPlayer.setVolume(muted ? 0f : mVolume);
    }

    @Override
    public void setSpeed(float speed) {
        mMediaPlayer.setSpeed(speed);
    }

    @Override
    public void play() {
        mMediaPlayer.play();
    }

    @Override
    public void pause() {
        mMediaPlayer.pause();
    }

    @Override
    public void stop() {
        mMediaPlayer.stop();
    }

    @Override
    public void setSurfaceView(SurfaceView surfaceView) {
        // A different view replaces the old one, whose surface is cleared first; passing the same
        // view again skips the clear and only sets it again.
        if (mSurfaceView != null && mSurfaceView != surfaceView) {
            mMediaPlayer.clearSurface(mSurfaceView);
        }
        mSurfaceView = surfaceView;
        // Null only detaches: the old surface was cleared above and none is set.
        if (surfaceView != null) {
            mMediaPlayer.setSurface(surfaceView);
        }
    }

    /** Opens the request's source at its position and speed; playback starts when it is ready. */
    @Override
    public void setPlayRequest(PlayRequest playRequest) {
        // Stored before the source is opened so that errors from this playback report its URL; a
        // null request throws NullPointerException at getUrl().
        mPlayRequest = playRequest;
        mMediaPlayer.setMediaSource(playRequest.getUrl(), playRequest.getPosition(), playRequest.getSpeed());
    }

    /** Lets go of the surface and the listeners; {@link #release()} frees the player itself. */
    @Override
    public void destroy() {
        if (mSurfaceView != null) {
            mMediaPlayer.clearSurface(mSurfaceView);
            mSurfaceView = null;
        }
        // Listeners added after this receive events again, since the wrapped player's own
        // listeners stay set.
        mListeners.clear();
    }

    @Override
    public void release() {
        mMediaPlayer.release();
    }

    @Override
    public void addPlayerListener(PlayerListener playerListener) {
        // Null and already-added listeners, compared with equals, are ignored, so each listener
        // hears an event once.
        if (playerListener != null && !mListeners.contains(playerListener)) {
            mListeners.add(playerListener);
        }
    }
}
