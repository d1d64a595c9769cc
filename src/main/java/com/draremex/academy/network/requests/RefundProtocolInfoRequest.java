/*
 * Sends a RefundProtocolInfo as a JSON body. getRequestType selects POST_JSON and getJson
 * serialises the nested object with Gson. RefundProtocolInfo names the application, goods and
 * order, and optionally holds a SupplyInfo. Both nested classes have only setters, so their values
 * leave these objects only through Gson's reflection over the private fields.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;

import java.io.Serializable;

/**
 * Signs the refund protocol of goods of an order, as a JSON body from RefundProtocolInfo.
 */
public class RefundProtocolInfoRequest extends BaseRequest {
    /**
     * The constructor does not check for null. Gson turns a null object into the text null.
     */
    private RefundProtocolInfo refundProtocolInfo;

    public RefundProtocolInfoRequest(RefundProtocolInfo refundProtocolInfo) {
        this.refundProtocolInfo = refundProtocolInfo;
    }

    @Override
    public RequestType getRequestType() {
        // POST_JSON is the type whose body comes from getJson rather than from separate fields.
        return RequestType.POST_JSON;
    }

    @Override
    public String getJson() {
        // A new Gson is built on each call. By default it leaves out fields that are still null,
        // so any setter never called produces an absent key, not an empty value.
        return new Gson().toJson(refundProtocolInfo);
    }

    @Override
    public String getUrl() {
        return URL.REBUILD_V1_PROTOCOL_INFO;
    }

    /**
     * Which application, goods and order the protocol is for, with the signer's details when the
     * protocol asks for them.
     */
    public static class RefundProtocolInfo implements Serializable {
        /**
         * The three ids are Strings, so an unset one is null and drops out of the JSON instead of
         * being sent as 0.
         */
        private String baseApplyId;
        private String goodsId;
        private String orderNo;
        /**
         * This key appears only after setSupplyInfo has been called with a non-null value.
         * Otherwise the JSON omits it.
         */
        private SupplyInfo supplyInfo;

        public void setBaseApplyId(String baseApplyId) {
            this.baseApplyId = baseApplyId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setSupplyInfo(SupplyInfo supplyInfo) {
            this.supplyInfo = supplyInfo;
        }
    }

    /**
     * The signer's name, ID number and phone.
     */
    public static class SupplyInfo implements Serializable {
        private String customerName;
        private String idCard;
        private String mobile;
        /**
         * The region ids are Strings here, unlike the int ids of PlusOrderAddressRequest. The
         * caller converts them before setting.
         */
        private String provinceId;
        private String cityId;
        private String townId;
        private String address;

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setTownId(String townId) {
            this.townId = townId;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
