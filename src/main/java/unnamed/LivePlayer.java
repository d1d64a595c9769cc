package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * One player contract combining chat, live events and playback. init must come before the other
 * calls.
 */
public interface LivePlayer extends ChatSession, LiveEventListener, PlaybackControls {
    void init(Context context, HashMap<String, Object> params, FrameLayout surfaceView, FrameLayout danmuView, PlayerListener listener);

    /**
     * Starts playing; a player without a separate start step does nothing.
     */
    default void start() {
    }

    /**
     * Switches to the definition (quality) at definitionIndex; the callback hears (result, index),
     * 0 for success. A player with a single definition does nothing.
     */
    default void onDefinitionChange(int definitionIndex, Function2<Integer, Integer, Unit> callback) {
    }

    /**
     * Each default forwards to the matching parent interface default, so the behaviour is defined
     * in one place.
     */
    public static final class LivePlayerDefaults {
        public static long getDurationDefault(LivePlayer livePlayer) {
            return PlaybackControls.PlaybackControlsDefaults.getDurationDefault(livePlayer);
        }

        public static void setSpeedDefault(LivePlayer livePlayer, float speed) {
            PlaybackControls.PlaybackControlsDefaults.setSpeedDefault(livePlayer, speed);
        }

        public static void seekToDefault(LivePlayer livePlayer, int position) {
            PlaybackControls.PlaybackControlsDefaults.seekToDefault(livePlayer, position);
        }

        public static void sendMsg(LivePlayer livePlayer, String msg, ResultCallback<Object> callback, int retry) {
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            // The ChatSession default gets the same arguments unchanged.
            ChatSession.ChatSessionDefaults.sendMsg(livePlayer, msg, callback, retry);
        }
    }
}
