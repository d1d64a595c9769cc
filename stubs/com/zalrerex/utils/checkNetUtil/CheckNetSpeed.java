package com.zalrerex.utils.checkNetUtil;

/**
 * Stand-in for the live SDK's network speed check, which measures the video stream's download rate.
 * No stream is received, so there is nothing to measure and the listener is never called.
 */
public class CheckNetSpeed {

    /** Told the network state and speed. */
    public interface OnNetSpeedChangeListener {
        void getNetSpeedAndState(int state, String speed);
    }

    private static final CheckNetSpeed INSTANCE = new CheckNetSpeed();

    private OnNetSpeedChangeListener listener;

    public static CheckNetSpeed getInstance() {
        return INSTANCE;
    }

    public void startCheckNetSpeed(OnNetSpeedChangeListener listener) {
        this.listener = listener;
    }

    public void stopCheckNetSpeed() {
        listener = null;
    }

    public void release() {
        listener = null;
    }
}
