package com.draremex.academy.discover.chat;

import android.os.SystemClock;

import java.util.ArrayDeque;

/**
 * Limits how many received chat-room messages are taken in: at most {@link #MAX_MESSAGES} within
 * any {@link #WINDOW_MS} milliseconds; the ones beyond that are dropped, so a busy room does not
 * flood the chat list. One instance for the process.
 */
public class MsgFrequencyControl {

    private static final int MAX_MESSAGES = 10;

    private static final long WINDOW_MS = 1000L;

    private static volatile MsgFrequencyControl msgInstance;

    /** Times (elapsed realtime) of the messages accepted within the last window. */
    private final ArrayDeque<Long> acceptedTimes = new ArrayDeque<>();

    private MsgFrequencyControl() {
    }

    public static MsgFrequencyControl getMsgInstance() {
        if (msgInstance == null) {
            synchronized (MsgFrequencyControl.class) {
                if (msgInstance == null) {
                    msgInstance = new MsgFrequencyControl();
                }
            }
        }
        return msgInstance;
    }

    /**
     * Whether one more message may be taken in now; a true answer counts the message as taken.
     */
    public synchronized boolean msgAcceptable() {
        long now = SystemClock.elapsedRealtime();
        while (!acceptedTimes.isEmpty() && now - acceptedTimes.peekFirst() >= WINDOW_MS) {
            acceptedTimes.pollFirst();
        }
        if (acceptedTimes.size() >= MAX_MESSAGES) {
            return false;
        }
        acceptedTimes.addLast(now);
        return true;
    }
}
