/*
 * Builds a POST_JSON call to URL.POST_QUXUEBEI whose body is the nested value object serialized
 * with Gson. The constructor stores that object, and getJson turns it into text each time it is
 * called.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;

public class QuxuebeiRequest extends BaseRequest {

    QuxueBeiRequestVo requestVo;

    public QuxuebeiRequest(QuxueBeiRequestVo requestVo) {
        this.requestVo = requestVo;
    }


    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.POST_QUXUEBEI;
    }

    @Override
    public String getJson() {
        // A null value object gives a null body, not the text "null" that Gson would write for it.
        if(requestVo != null) {
            return new Gson().toJson(requestVo);
        }
        return null;
    }

    /**
     * {
     *  "orderNo":"20160518091941270723",
     *  "onlinePayType":1002
     *  }
     */
    public static class QuxueBeiRequestVo{
        /**
         * Gson writes fields by name, so onlinePayType and orderNo become the JSON keys in the
         * example above.
         */
        private int onlinePayType;
        private String orderNo;

        public QuxueBeiRequestVo(int onlinePayType, String orderNo) {
            this.onlinePayType = onlinePayType;
            this.orderNo = orderNo;
        }
    }
    
}
