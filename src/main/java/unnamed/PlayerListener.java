/*
 * Callbacks a player fires through init, playback, buffering and errors; onInitFinished hands over
 * the available lines as LineBean entries.
 */
package unnamed;

import java.util.List;

public interface PlayerListener {
    void initSuccess();

    void onInitFinished(List<LineBean> lines);

    void onInitFail(int error, String msg);

    void onPlayStart();

    void onPlayPause();

    void onPlayStop();

    void onPlayComplete();

    void onPlayError(int error, String msg);

    void onBufferStart();

    void onBufferEnd();

    void onError(int error);

    void onPlayResume();

    void onPosition(long position);
}
