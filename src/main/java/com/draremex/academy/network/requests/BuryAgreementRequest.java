/*
 * Describes a POST with no body that records the agreement dialog, sending only the common
 * BaseRequest fields.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

import java.io.Serializable;

/**
 * 统计协议弹框
 */
public class BuryAgreementRequest extends BaseRequest  implements Serializable{

    @Override
    public RequestType getRequestType() {
        return RequestType.POST;
    }

    @Override
    public String getUrl() {
        return URL.BURY_V1_ACTIVE_AGREEMENT;
    }

}
