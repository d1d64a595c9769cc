/*
 * Sends an order application as a JSON POST: getJson serializes the wrapped OrderApplyRequestData
 * with Gson, and getUrl fixes the endpoint to URL.POST_ORDER_APPLY.
 */
package com.draremex.academy.network.requests;

import com.google.gson.Gson;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.OrderApplyRequestData;

public class OrderApplyRequest extends BaseRequest {

	@Override
	public RequestType getRequestType() {
		return RequestType.POST_JSON;
	}

	@Override
	public String getUrl() {
		return URL.POST_ORDER_APPLY;
	}
	
	private OrderApplyRequestData addRefundApplyRequest;

	public OrderApplyRequest(OrderApplyRequestData addRefundApplyRequest){
		this.addRefundApplyRequest = addRefundApplyRequest;
	}

	public OrderApplyRequestData getAddRefundApplyRequest() {
		return addRefundApplyRequest;
	}

	public void setAddRefundApplyRequest(OrderApplyRequestData addRefundApplyRequest) {
		this.addRefundApplyRequest = addRefundApplyRequest;
	}

	@Override
	public String getJson() {
		Gson gson = new Gson();
		// Gson writes the object's fields under their own names. A null data object yields the
		// text null. Calling the setter before sending replaces what goes out.
		return gson.toJson(addRefundApplyRequest);
	}
}
