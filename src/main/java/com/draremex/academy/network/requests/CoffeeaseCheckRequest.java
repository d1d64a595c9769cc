/*
 * A POST request to the endpoint named by COFFEEASE_PAY, carrying a child order id, an apply code
 * and a version number that is always 3. Getters expose all three values.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class CoffeeaseCheckRequest extends BaseRequest{

    private long childOrderId;
    private String  applyCode;
    /**
     * Always 3, because neither a constructor argument nor a setter assigns it.
     */
    private int version = 3;

    public long getChildOrderId() {
        return childOrderId;
    }

    public String getApplyCode() {
        return applyCode;
    }

    public int getVersion() {
        return version;
    }

    /**
     * The apply code is stored without checks, so a null or empty code reaches the request
     * unchanged.
     */
    public CoffeeaseCheckRequest(long childOrderId, String applyCode) {
        this.childOrderId = childOrderId;
        this.applyCode = applyCode;
    }

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.COFFEEASE_PAY;
    }
}
