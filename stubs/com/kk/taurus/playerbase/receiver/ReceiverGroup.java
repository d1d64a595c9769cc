package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

import com.kk.taurus.playerbase.widget.BaseVideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for PlayerBase's receiver group: the covers of a video view, each under a key, with their
 * shared {@link GroupValue}. A video view that is given the group draws the covers and passes them
 * the player's events; a cover's event goes to the other covers and to the video view.
 */
public class ReceiverGroup implements IReceiverGroup {

    /** Hears of shared values put under the keys it filters for. */
    public interface OnGroupValueUpdateListener {

        String[] filterKeys();

        void onValueUpdate(String key, Object value);
    }

    private final Map<String, BaseCover> receivers = new LinkedHashMap<>();
    private final GroupValue groupValue = new GroupValue();
    private BaseVideoView host;

    public void addReceiver(String key, BaseCover receiver) {
        receivers.put(key, receiver);
        receiver.attachGroup(this, key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BaseCover> T getReceiver(String key) {
        return (T) receivers.get(key);
    }

    @Override
    public GroupValue getGroupValues() {
        return groupValue;
    }

    /** The covers in the order they were added. */
    public List<BaseCover> getReceivers() {
        return new ArrayList<>(receivers.values());
    }

    /** Called by the video view that draws this group ({@code null} when it lets go of it). */
    public void setHost(BaseVideoView host) {
        this.host = host;
    }

    PlayerStateGetter getPlayerStateGetter() {
        return host;
    }

    /** A cover's event: the other covers receive it, then the video view. */
    void dispatchReceiverEvent(BaseCover sender, int eventCode, Bundle bundle) {
        for (BaseCover receiver : getReceivers()) {
            if (receiver != sender) {
                receiver.onReceiverEvent(eventCode, bundle);
            }
        }
        if (host != null) {
            host.onCoverEvent(eventCode, bundle);
        }
    }
}
