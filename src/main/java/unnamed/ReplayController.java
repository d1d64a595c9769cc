/*
 * Contract for a replay controller: source and playback control, volume, surface, login, document
 * view and listener wiring, plus release and line switching. The nested helper class takes a
 * controller as each method's first argument. Its findChatIndex locates the chat message for a
 * seek time in a time-sorted list by binary search, printing each step and the elapsed
 * milliseconds to standard output.
 */
package unnamed;

import android.view.Surface;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface ReplayController {
    void setSource(String path);

    void start();

    void pause();

    void resume();

    void stop();

    void reset();

    void mute();

    void unmute();

    void seekTo(int seekMillis);

    void setSpeed(float speed);

    void setVolume(int volume);

    void setSurface(Surface surface);

    void toggleDanmaku();

    void login(ReplayLoginInfo replayLoginInfo);

    void setProgressListener(int what, final Function2<? super Integer, ? super Integer, Unit> func);

    void setPlayer(DWReplayPlayer player);

    void setDocView(DocView docView);

    void setQuestionListener(QuestionListener questionListener);

    void setPlayerListener(PlayerListener playerListener);

    void setLoginListener(LoginListener loginListener);

    void setChatListener(ChatListener chatListener);

    void setBroadcastListener(BroadcastListener broadcastListener);

    void release2();

    /** Stops for good and frees the player, the doc view and the timers. */
    void release();

    /** Switches to replay line {@code line}; {@code func} gets the result code and message. */
    void changeLine(int line, Function2<? super Integer, ? super Integer, Unit> func);

    long getDuration();

    /**
     * Nested in an interface, this class is implicitly public and static, so it is used without an
     * instance of ReplayController.
     */
    public final class ReplayControllerHelper {
        public static void releaseQuietly(ReplayController replayController) {
        }

        public static void loadSource(ReplayController replayController, final String path) {
        }

        public static void bindProgressListener(ReplayController replayController, final int what, final Function2<? super Integer, ? super Integer, Unit> func) {
        }

        public static void loginWith(ReplayController replayController, final ReplayLoginInfo replayLoginInfo) {
        }

        // Binary search over the chat list by time; logs each step and returns the matching index, else the lower bound index.
        public static int findChatIndex(ReplayController replayController, final ArrayList<IChatMsg> chatList, final long seekPosition) {
            // Requires chatList sorted by ascending getTime; an empty list skips the loop and
            // returns 0.
            long startTime = System.currentTimeMillis();
            int i = chatList.size() - 1;
            int min = 0;
            // Bounds move to mid rather than past it, so the window never skips an index and the
            // loop ends through the one- or two-element cases or an exact hit. Example with times
            // 10, 20, 30, 40, 50 and seek 35: mid 2 (30) moves min to 2; mid 3 (40) moves i to 3;
            // the two-element check matches neither and 2 is returned.
            while (min <= i) {
                if (min == i) {
                    if (seekPosition == chatList.get(min).getTime()) {
                        System.out.println((Object) ("Find it(Second): " + chatList.get(min)));
                    } else {
                        System.out.println((Object) ("Not find(Second):" + min + ' ' + i));
                    }
                    break;
                }
                // With two candidates both are checked, and a hit on the upper one moves min so
                // that index is returned.
                if (min == i - 1) {
                    if (seekPosition == chatList.get(min).getTime()) {
                        System.out.println((Object) ("Find it(Third): " + chatList.get(min)));
                    } else if (seekPosition == chatList.get(i).getTime()) {
                        System.out.println((Object) ("Find it(Fourth): " + chatList.get(i)));
                        min = i;
                    } else {
                        System.out.println((Object) ("Not find(Second):" + min + ' ' + i));
                    }
                    break;
                }
                // Adding half the gap to min keeps the sum within int range.
                int mid = min + ((i - min) / 2);
                System.out.println((Object) ("Traverse " + min + ' ' + i + ' ' + mid));
                if (seekPosition == chatList.get(mid).getTime()) {
                    System.out.println((Object) ("Find it(First): " + chatList.get(mid)));
                    min = mid;
                    break;
                }
                if (seekPosition > chatList.get(mid).getTime()) {
                    min = mid;
                }
                if (seekPosition < chatList.get(mid).getTime()) {
                    i = mid;
                }
            }
            System.out.println((Object) ("Dutaion: " + (System.currentTimeMillis() - startTime)));
            // Returns the matching index when found, otherwise min, the lower end of the last window.
            return min;
        }
    }
}
