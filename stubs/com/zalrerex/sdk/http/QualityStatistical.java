package com.zalrerex.sdk.http;

/**
 * Stand-in for the live SDK's playback quality statistics, which it reports to its server. The
 * stand-in collects and sends none.
 */
public class QualityStatistical {

    private static final QualityStatistical INSTANCE = new QualityStatistical();

    public static QualityStatistical getInstance() {
        return INSTANCE;
    }

    public void stopSendStatistical() {
    }
}
