/*
 * GET request for module detail; it fixes the method and the endpoint constant and keeps the
 * module id it is given.
 */
package com.draremex.academy.network;

import com.draremex.academy.network.requests.BaseRequest;

public class GetModuleDetailNewRequest extends BaseRequest {
	private long goodsModuleId;

	public GetModuleDetailNewRequest(long goodsModuleId){
		this.goodsModuleId = goodsModuleId;
	}

	@Override
	public RequestType getRequestType() {
		return RequestType.GET;
	}

	@Override
	public String getUrl() {
		return URL.GET_MODULE_DETAIL;
	}

}
