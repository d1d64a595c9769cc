/*
 * A POST request that reports an app data-collection event as JSON. getJson serializes an
 * AppDataCollectionBeans with Gson, so the nested ContentsBean becomes a nested contents object
 * and each field name becomes a JSON key. Its URL comes from the network package's URL class, not
 * from the clockin URL class the other requests here use.
 */
package com.draremex.academy.clockin.request;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.requests.BaseRequest;

public class SignUpCollectionRequest extends BaseRequest {

    AppDataCollectionBeans beans;

    public SignUpCollectionRequest(AppDataCollectionBeans beans) {
        this.beans = beans;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.APP_DATA_COLLECTION;
    }

    @Override
    public String getJson() {
        // A default Gson is created on each call, so fields that are null are left out of the body
        // and field names are used unchanged as keys.
        return new Gson().toJson(beans);
    }


    /**
     * The top-level event record holds who acted (a distinct id and its type code), when (time),
     * which event (a type code and an id) and the event-specific contents. Gson reads these fields
     * directly, so renaming a field changes its JSON key.
     */
    public static class AppDataCollectionBeans {

        private long distinctId;
        private int distinctIdType;
        private long time;
        private int eventType;
        private String eventId;
        private ContentsBean contents;

        /**
         * All six values are stored as given. The presenter passes the session uid, distinct-id
         * type 6, the current epoch milliseconds, event type 2, a fixed event id string and the
         * task contents.
         */
        public AppDataCollectionBeans(long distinctId, int distinctIdType, long time, int eventType, String eventId, ContentsBean contents) {
            this.distinctId = distinctId;
            this.distinctIdType = distinctIdType;
            this.time = time;
            this.eventType = eventType;
            this.eventId = eventId;
            this.contents = contents;
        }

        public long getDistinctId() {
            return distinctId;
        }

        public void setDistinctId(long distinctId) {
            this.distinctId = distinctId;
        }

        public int getDistinctIdType() {
            return distinctIdType;
        }

        public void setDistinctIdType(int distinctIdType) {
            this.distinctIdType = distinctIdType;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public ContentsBean getContents() {
            return contents;
        }

        public void setContents(ContentsBean contents) {
            this.contents = contents;
        }


    }

    /**
     * The contents for a sign-up event are the customer id, task id and task name. Under Gson's
     * default settings, a null task name is omitted from the JSON rather than sent as null.
     */
    public static class ContentsBean {

        private long customerId;
        private int taskId;
        private String taskName;

        public ContentsBean(long customerId, int taskId, String taskName) {
            this.customerId = customerId;
            this.taskId = taskId;
            this.taskName = taskName;
        }

        public long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(long customerId) {
            this.customerId = customerId;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }
    }
}
