/*
 * A GET request to the discovery endpoint built from a category, a position text, a strategy type
 * and an optional direction id. It overrides getCacheId so that requests with different parameters
 * get different cache keys.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class DiscoverRequest extends BaseRequest{
    /**
     * Named strategy values for strategyType; the constructor does not restrict the argument to
     * these four.
     */
    public static final int STRATEGY_SF_NEW_USER = 1;
    public static final int STRATEGY_SF = 2;
    public static final int STRATEGY_HX = 3;
    public static final int STRATEGY_JJZ = 4;

    long categoryId;
    String position;
    int strategyType;
    /**
     * Boxed so it can stay null when no direction applies.
     */
    Integer directionId;

    public DiscoverRequest(long categoryId, String position, int strategyType,Integer directionId) {
        this.categoryId = categoryId;
        this.position = position;
        this.strategyType = strategyType;
        // Both null and 0 leave the field null, so either input produces "null" in the cache key.
        if(directionId!=null&&directionId!=0) this.directionId = directionId;
    }

    @Override
    public String getCacheId() {
        // The parts are joined with "_", and an unset direction becomes the text "null".
        // Example: 12, null, "top", 2 gives URL + "_12_null_top_2".
        return getUrl()+"_"+categoryId+"_"+directionId+"_"+position+"_"+strategyType;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.DISCOVERY_REQUEST;
    }
}
