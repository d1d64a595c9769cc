/*
 * Builds the JSON POST sent to URL.GET_ALI_PAY_INFO to get payment data for an order. Each
 * constructor creates a PayAliOrder with paySourceType fixed to "PAY_APP", plus the caller's order
 * number, credit-pay and fee flags and periods. The longer constructor also fills the order id,
 * instalment number and all-pay flag. getJson turns that inner object, not the request itself,
 * into the body, so its field names become the JSON keys.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;

public class PayAliOrderRequest extends BaseRequest{
    /**
     * Public and mutable, so a caller may swap or edit the payload after construction; getJson
     * reads it only when called.
     */
    public PayAliOrder payAliOrder;

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.GET_ALI_PAY_INFO;
    }

    @Override
    public String getJson() {
        Gson gson = new Gson();
        return gson.toJson(payAliOrder);
    }


    /**
     * Short form: orderId stays null, and instalmentNum and allPayFlag stay 0. With Gson's
     * defaults, orderId is left out of the JSON while the two numbers are sent as 0.
     */
    public PayAliOrderRequest(int type, String orderNo, boolean isAliCreditPay, boolean isSellerPayFee, String periods) {
        this.payAliOrder = new PayAliOrder("PAY_APP", orderNo, isAliCreditPay, isSellerPayFee, periods);
    }

    /**
     * @param type 未使用
     * @param orderNo
     * @param isAliCreditPay
     * @param isSellerPayFee
     * @param periods
     * @param orderId
     * @param instalmentNum
     * @param allPayFlag
     */
    public PayAliOrderRequest(int type, String orderNo, boolean isAliCreditPay, boolean isSellerPayFee, String periods, String orderId, float instalmentNum, int allPayFlag) {
        this.payAliOrder = new PayAliOrder("PAY_APP", orderNo, isAliCreditPay, isSellerPayFee, periods,orderId,instalmentNum,allPayFlag);
    }

    /**
     * Payload bean. Gson serializes its fields directly, so keys such as isAliCreditPay and
     * paySourceType follow the field names, not the getters. Renaming a field changes the wire
     * format.
     */
    class PayAliOrder{
        boolean isAliCreditPay;
        boolean isSellerPayFee;
        String orderNo;
        String paySourceType;
        String periods;

        String orderId;
        /**
         * A float, so Gson writes a whole count such as 3 as 3.0.
         */
        float instalmentNum;
        /**
         * Stays 0 unless the long constructor or setAllPayFlag sets it.
         */
        int  allPayFlag;

        public PayAliOrder(String paySourceType, String orderNo, boolean isAliCreditPay, boolean isSellerPayFee, String periods) {
            this.isAliCreditPay = isAliCreditPay;
            this.isSellerPayFee = isSellerPayFee;
            this.orderNo = orderNo;
            this.paySourceType = paySourceType;
            this.periods = periods;
        }

        /**
         * @param paySourceType
         * @param orderNo
         * @param isAliCreditPay
         * @param isSellerPayFee
         * @param periods
         * @param orderId
         * @param instalmentNum
         * @param allPayFlag
         */
        public PayAliOrder(String paySourceType, String orderNo, boolean isAliCreditPay, boolean isSellerPayFee, String periods, String orderId, float instalmentNum, int allPayFlag) {
            this.isAliCreditPay = isAliCreditPay;
            this.isSellerPayFee = isSellerPayFee;
            this.orderNo = orderNo;
            this.paySourceType = paySourceType;
            this.periods = periods;
            this.orderId = orderId;
            this.instalmentNum = instalmentNum;
            this.allPayFlag = allPayFlag;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public float getInstalmentNum() {
            return instalmentNum;
        }

        public void setInstalmentNum(float instalmentNum) {
            this.instalmentNum = instalmentNum;
        }

        public boolean isAliCreditPay() {
            return isAliCreditPay;
        }

        /**
         * The setter names drop the is prefix, but the stored field keeps it, so the JSON key is
         * still isAliCreditPay.
         */
        public void setAliCreditPay(boolean aliCreditPay) {
            isAliCreditPay = aliCreditPay;
        }

        public boolean isSellerPayFee() {
            return isSellerPayFee;
        }

        public void setSellerPayFee(boolean sellerPayFee) {
            isSellerPayFee = sellerPayFee;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPaySourceType() {
            return paySourceType;
        }

        public void setPaySourceType(String paySourceType) {
            this.paySourceType = paySourceType;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public int getAllPayFlag() {
            return allPayFlag;
        }

        public void setAllPayFlag(int allPayFlag) {
            this.allPayFlag = allPayFlag;
        }
    }

}
