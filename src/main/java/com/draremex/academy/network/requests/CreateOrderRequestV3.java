/*
 * Creates an order through the V3 endpoint by sending a CreateOrderInfo as a JSON POST body. Each
 * constructor builds that info object from its arguments right away. getJson serializes it on
 * demand.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.CreateOrderInfo;

import java.util.Map;

public class CreateOrderRequestV3 extends BaseRequest{

    private CreateOrderInfo createOrderInfo;

    /**
     * The shortest form omits the order subtype, combine-order flag, source and extra map, and
     * leaves their values to CreateOrderInfo's matching constructor.
     */
    public CreateOrderRequestV3(int orderType,String desc,long goodsId,int count,String code,String receiver){
        createOrderInfo = new CreateOrderInfo(orderType,desc,goodsId,count,code,receiver);
    }

    public CreateOrderRequestV3(int orderSubType,int orderType,String desc,long goodsId,
                                int count,String code,String receiver,boolean enableCombineOrder,String from){
        createOrderInfo = new CreateOrderInfo(orderSubType,orderType,desc,goodsId,count,
                code,receiver,enableCombineOrder,from);
    }

    /**
     * The raw Map is handed unchanged to CreateOrderInfo; whether and how its entries reach the
     * JSON depends on that class.
     */
    public CreateOrderRequestV3(int orderSubType,int orderType,String desc,long goodsId,
                                int count,String code,String receiver,boolean enableCombineOrder,String from, Map restMap){
        createOrderInfo = new CreateOrderInfo(orderSubType,orderType,desc,goodsId,count,
                code,receiver,enableCombineOrder,from, restMap);
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST_JSON;
    }

    @Override
    public String getUrl() {
        return URL.POST_CREATE_ORDER_V3;
    }

    @Override
    public String getJson() {
        // The body holds whichever CreateOrderInfo fields Gson serializes, and null ones are
        // dropped by default; a fresh Gson is created on each call.
        return new Gson().toJson(createOrderInfo);
    }
}
