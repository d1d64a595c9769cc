package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for PlayerBase's values shared by the covers of a group. A listener hears of each value
 * put under one of the keys it filters for.
 */
public class GroupValue {

    private final Map<String, Object> values = new HashMap<>();
    private final List<ReceiverGroup.OnGroupValueUpdateListener> listeners = new ArrayList<>();

    public void putValue(String key, Object value) {
        values.put(key, value);
        for (ReceiverGroup.OnGroupValueUpdateListener listener : new ArrayList<>(listeners)) {
            String[] keys = listener.filterKeys();
            if (keys != null && Arrays.asList(keys).contains(key)) {
                listener.onValueUpdate(key, value);
            }
        }
    }

    public void putBoolean(String key, boolean value) {
        putValue(key, value);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /**
     * Registering only adds the listener in this stub, so it hears of later puts alone; PlayerBase
     * also sends it at once the values already kept under its keys.
     */
    public void registerOnGroupValueUpdateListener(ReceiverGroup.OnGroupValueUpdateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterOnGroupValueUpdateListener(ReceiverGroup.OnGroupValueUpdateListener listener) {
        listeners.remove(listener);
    }
}
