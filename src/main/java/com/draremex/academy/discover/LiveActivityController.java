package com.draremex.academy.discover;

import com.draremex.academy.network.databean.LiveActivityVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activity (campaign) of a live room that the chat room pushes or takes back, and tells the
 * views that render its entry icon.
 */
public class LiveActivityController {

    private final List<IRenderActivityViewListener> listeners = new ArrayList<>();
    private LiveActivityVo liveActivityVo;

    public void registerListener(IRenderActivityViewListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public LiveActivityVo getLiveActivityVo() {
        return liveActivityVo;
    }

    public void setLiveActivityVo(LiveActivityVo liveActivityVo) {
        this.liveActivityVo = liveActivityVo;
    }

    /** A chat-room message: an activity pushed (its icon shows) or taken back (its icon hides). */
    public void receiveMsg(boolean isPush, LiveActivityVo activityVo) {
        if (isPush && activityVo != null) {
            liveActivityVo = activityVo;
            for (IRenderActivityViewListener listener : new ArrayList<>(listeners)) {
                listener.renderActivityIcon(activityVo);
            }
        } else {
            for (IRenderActivityViewListener listener : new ArrayList<>(listeners)) {
                listener.hideActivityIcon();
            }
        }
    }

    /** Renders the activity's entry icon. */
    public interface IRenderActivityViewListener {

        void renderActivityIcon(LiveActivityVo activityVo);

        void hideActivityIcon();
    }
}
