/*
 * Reports a content event to the same data-collection endpoint as the ad variant, posting JSON
 * built through AppDataCollectionBaseData. The constructor stores the event fields, and getJson
 * joins them with a nested ContentsBean. Here that bean describes an information item, its author
 * and a bid instead of an ad.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.AppDataCollectionBaseData;
import com.draremex.academy.network.URL;

public class AppDataCollectionRequest extends BaseRequest {
    private String distinctId;
    private int distinctIdType;
    private long time;
    private int eventType;
    private String eventId;
    private int sourceType;
    private ContentsBean contents;

    public AppDataCollectionRequest(String distinctId, int distinctIdType, long time, int eventType, String eventId, int sourceType, ContentsBean contents) {
        this.distinctId = distinctId;
        this.distinctIdType = distinctIdType;
        this.time = time;
        this.eventType = eventType;
        this.eventId = eventId;
        this.sourceType = sourceType;
        this.contents = contents;
    }

    /**
     * Only the constructor sets these fields, and there are no getters or setters, so the values
     * reach the JSON only through Gson's reflective serialization.
     */
    public static class ContentsBean {

        private long occurredTime;
        private long customerId;
        private long informationId;
        private String informationName;
        private long authorId;
        private String authorName;
        private long bid;

        public ContentsBean(long occurredTime, long customerId, long informationId, String informationName, long authorId, String authorName, long bid) {
            this.occurredTime = occurredTime;
            this.customerId = customerId;
            this.informationId = informationId;
            this.informationName = informationName;
            this.authorId = authorId;
            this.authorName = authorName;
            this.bid = bid;
        }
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
        // A new Gson and a new wrapper are created on each call; the wrapper's constructor accepts
        // this ContentsBean as well as the ad one.
        return new Gson().toJson(new AppDataCollectionBaseData(distinctId, distinctIdType, time, eventType, eventId, sourceType, contents));
    }

}
