package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push SDK's manager. No push service runs: initialising does nothing, and a
 * receipt for a message cannot be sent, so {@link #sendFeedbackMessage} answers {@code false}.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
