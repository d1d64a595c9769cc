/*
 * Posts a user's exam province and city as JSON. The caller builds an AddCustomerExamAreaBody and
 * the request keeps it. getJson turns it into JSON with a new Gson on each call.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;

import java.io.Serializable;

/**
 * 添加用户报考地区
 */
public class AddCustomerExamAreaRequest extends BaseRequest{

    private AddCustomerExamAreaBody addCustomerExamAreaBody;

    public AddCustomerExamAreaRequest(AddCustomerExamAreaBody addCustomerExamAreaBody) {
        this.addCustomerExamAreaBody = addCustomerExamAreaBody;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.ADD_CUSTOMER_EXAM_AREA;
    }

    @Override
    public String getJson() {
        // Gson writes every non-transient field of the body by reflection, including id.
        return new Gson().toJson(addCustomerExamAreaBody);
    }

    /**
     * It is Serializable like BaseRequest, so a request that holds it can still be serialized.
     */
    static public class AddCustomerExamAreaBody implements Serializable {
        /**
         * No constructor sets id, so it keeps its default of 0 and is written to the JSON as 0.
         */
        int id;
        /**
         * 用户ID
         */
        long customerId;
        /**
         * 商品ID
         */
        long goodsId;

        /**
         * 订单商品ID
         */
        long orderGoodsId;
        /**
         * 用户商品ID
         */
        long customerGoodsId;
        /**
         * 省份ID
         */
        int provinceId;

        /**
         * 城市ID
         */
        int cityId;

        public AddCustomerExamAreaBody(long customerId, long goodsId, long orderGoodsId, long customerGoodsId, int provinceId, int cityId) {
            this.customerId = customerId;
            this.goodsId = goodsId;
            this.orderGoodsId = orderGoodsId;
            this.customerGoodsId = customerGoodsId;
            this.provinceId = provinceId;
            this.cityId = cityId;
        }
    }
}
