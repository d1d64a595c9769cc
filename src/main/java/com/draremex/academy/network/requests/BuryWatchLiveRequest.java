/*
 * Sends a watch-live record as a JSON POST body. The constructor keeps the given WatchLiveVo, and
 * getJson turns it into JSON with a fresh Gson instance each time it is called.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.WatchLiveVo;

import java.io.Serializable;

public class BuryWatchLiveRequest extends BaseRequest implements Serializable {

    private WatchLiveVo watchLiveVo;

    public BuryWatchLiveRequest(WatchLiveVo watchLiveVo) {
        this.watchLiveVo = watchLiveVo;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.BURY_V1_WATCH_LIVE;
    }

    @Override
    public String getJson() {
        // A null value object yields a null body here instead of the literal text "null" that Gson
        // produces for a null argument.
        if (watchLiveVo != null) {
            Gson gson = new Gson();
            return gson.toJson(watchLiveVo);
        }
        return null;
    }
}
