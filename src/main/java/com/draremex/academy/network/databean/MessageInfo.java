package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The messages of the user.
 */
public class MessageInfo implements Serializable {

    /**
     * One message: its text and when it was sent (epoch milliseconds).
     */
    public static class DataEntity implements Serializable {

        private String content;
        private long createDate;

        public String getContent() {
            return content;
        }

        public long getCreateDate() {
            return createDate;
        }
    }
}
