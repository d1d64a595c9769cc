/*
 * Declares a GET request to URL.GET_USE_LOTTERY_MONEY that carries one orderId, set once by the
 * constructor and never changed.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

/*
 *  描述    订单可用红包金额
 */
public class UserLotteryMoneyRequest extends BaseRequest {

    private long orderId;

    public UserLotteryMoneyRequest(long orderId) {
        this.orderId = orderId;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.GET;
    }

    @Override
    public String getUrl() {
        return URL.GET_USE_LOTTERY_MONEY;
    }
}
