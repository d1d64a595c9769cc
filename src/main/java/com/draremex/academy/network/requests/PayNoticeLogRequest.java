/*
 * Logs a payment notice event to URL.GET_PAY_NOTICE_LOG as a JSON POST. Either constructor leaves
 * a PayNoticeLogBody in the body field, and getJson serializes that body with Gson. The body field
 * itself is marked @NonHttpParam.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.NonHttpParam;
import com.draremex.academy.network.URL;

/**
 *功能: pay notice log
 */
public class PayNoticeLogRequest extends BaseRequest {

    @NonHttpParam
    PayNoticeLogBody  body;
    /**
     * Fills only eventKey, orderId and orderNo. goodsIds, invoiceNoticeName and protocolName stay
     * null, and Gson's defaults leave them out of the JSON.
     */
    public PayNoticeLogRequest(String  eventKey, long  orderId,String  orderNo) {
        body  = new PayNoticeLogBody();
        body.setEventKey(eventKey);
        body.setOrderId(orderId);
        body.setOrderNo(orderNo);
    }

    public PayNoticeLogRequest(PayNoticeLogBody body) {
        // Keeps the caller's object, not a copy, so any change made to it before getJson runs
        // appears in the sent JSON. A null body serializes as the text null.
        this.body = body;
    }


    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getJson() {
        Gson gson = new Gson();
        // A new Gson is built on each call and holds no state between requests.
        return gson.toJson(body);
    }

    @Override
    public String getUrl() {
        return URL.GET_PAY_NOTICE_LOG;
    }

    /**
     * Plain bean whose private field names are the JSON keys that Gson writes.
     */
    public static class PayNoticeLogBody{
        private String eventKey; // 事件类型
        private long orderId;  // 订单Id
        private String orderNo;  // 订单NO
        private String goodsIds; // 课程组ID，以英文逗号分隔
        private String invoiceNoticeName; // 需要开据发票的课程组名称
        private String protocolName; // 协议名称

        public String getEventKey() {
            return eventKey;
        }

        public void setEventKey(String eventKey) {
            this.eventKey = eventKey;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getGoodsIds() {
            return goodsIds;
        }

        public void setGoodsIds(String goodsIds) {
            this.goodsIds = goodsIds;
        }

        public String getInvoiceNoticeName() {
            return invoiceNoticeName;
        }

        public void setInvoiceNoticeName(String invoiceNoticeName) {
            this.invoiceNoticeName = invoiceNoticeName;
        }

        public String getProtocolName() {
            return protocolName;
        }

        public void setProtocolName(String protocolName) {
            this.protocolName = protocolName;
        }

        @Override
        public String toString() {
            // Prints all six fields, with null ones shown as null, for logging; it plays no part
            // in getJson.
            return "PayNoticeLogBody{" +
                    "eventKey='" + eventKey + '\'' +
                    ", orderId=" + orderId +
                    ", orderNo='" + orderNo + '\'' +
                    ", goodsIds='" + goodsIds + '\'' +
                    ", invoiceNoticeName='" + invoiceNoticeName + '\'' +
                    ", protocolName='" + protocolName + '\'' +
                    '}';
        }
    }

}
