/*
 * Response holder that extends BaseInfo and carries one payload of string fields for building a
 * payment request, null until set. The payload is a static nested Serializable class whose field
 * names follow the JSON keys, with one exception mapped by a Gson annotation.
 */
package com.draremex.android.draremex.domain;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of the WeChat Pay order request: the fields of the WeChat pay request.
 */
public class WXpayInfo extends BaseInfo {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private String appid;
        private String partnerId;
        /**
         * Underscored names match the JSON keys directly under Gson's default field naming, so
         * renaming these fields would stop them being filled.
         */
        private String prepay_id;
        private String nonce_str;
        private String timestamp;
        /**
         * "package" is a Java keyword and cannot be a field name, so Gson maps that JSON key onto
         * packageX here.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public void setNonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

    }
}
