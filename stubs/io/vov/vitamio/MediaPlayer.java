package io.vov.vitamio;

/**
 * Stand-in for the Vitamio media player: the info codes and listener interfaces that a player
 * screen implements, and the read-outs of a prepared video. The stand-in
 * {@link io.vov.vitamio.widget.VideoView} has no decoder, so no player is ever prepared and none of
 * the listeners is called.
 */
public class MediaPlayer {

    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 901;

    private long duration;
    private int videoWidth;
    private int videoHeight;
    private float playbackSpeed = 1f;

    public long getDuration() {
        return duration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setPlaybackSpeed(float speed) {
        this.playbackSpeed = speed;
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer player, int percent);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer player);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer player, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer player, int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer player);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayer player);
    }
}
