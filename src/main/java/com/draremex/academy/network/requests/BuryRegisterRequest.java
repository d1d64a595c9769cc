/*
 * A parameterless POST request that targets the register-success endpoint constant in URL, with
 * everything else inherited from BaseRequest.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

import java.io.Serializable;

public class BuryRegisterRequest extends BaseRequest implements Serializable {
    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.BURY_V1_REGISTER_SUCCESS;
    }
}
