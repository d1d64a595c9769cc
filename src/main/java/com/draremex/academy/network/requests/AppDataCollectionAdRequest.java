/*
 * Reports an ad event to the data-collection endpoint as JSON. The seven constructor values are
 * kept as fields. On each getJson call they are passed into a new AppDataCollectionBaseData, which
 * Gson serializes, and the ad details travel in the nested ContentsBean. It shares its URL with
 * AppDataCollectionRequest and differs from it only in the shape of contents.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.AppDataCollectionBaseData;
import com.draremex.academy.network.URL;

public class AppDataCollectionAdRequest extends BaseRequest {
    private String distinctId;
    private int distinctIdType;
    private long time;
    private int eventType;
    private String eventId;
    private int sourceType;
    private ContentsBean contents;

    public AppDataCollectionAdRequest(String distinctId, int distinctIdType, long time, int eventType, String eventId, int sourceType, ContentsBean contents) {
        this.distinctId = distinctId;
        this.distinctIdType = distinctIdType;
        this.time = time;
        this.eventType = eventType;
        this.eventId = eventId;
        this.sourceType = sourceType;
        this.contents = contents;
    }

    /**
     * Holds the ad details for the event; Gson reads its private fields by reflection, so it needs
     * no getters.
     */
    public static class ContentsBean {

        private long occurredTime;
        private long customerId;
        private int categoryId;
        private long adInfoId;
        private String adName;
        private String adPositionCode;
        private String adPositionName;
        private String categoryName;

        public ContentsBean(long occurredTime, long customerId, int categoryId, long adInfoId, String adName, String adPositionCode, String adPositionName, String categoryName) {
            this.occurredTime = occurredTime;
            this.customerId = customerId;
            this.categoryId = categoryId;
            this.adInfoId = adInfoId;
            this.adName = adName;
            this.adPositionCode = adPositionCode;
            this.adPositionName = adPositionName;
            this.categoryName = categoryName;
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
        // The wrapper is rebuilt from the fields on every call. The fields have no setters, so the
        // JSON always carries the values given to the constructor.
        return new Gson().toJson(new AppDataCollectionBaseData(distinctId, distinctIdType, time, eventType, eventId, sourceType, contents));
    }

}
