package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * An audio or video of an answer: its url and length.
 */
public class QAAnswerMedia implements Serializable {

    private String url;
    private long time;

    public String getUrl() {
        return url;
    }

    public long getTime() {
        return time;
    }
}
