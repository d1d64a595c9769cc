/*
 * Describes a POST to URL.POST_ORDER_PROTOCOL_VIEW that carries three numeric ids: customer, goods
 * and order goods. It adds no JSON body of its own. The ids live in fields with getters and
 * setters, so a caller can change any of them after construction.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.URL;

public class OrderProtocolViewRequest extends BaseRequest {

	@Override
	public RequestType getRequestType() {
		return RequestType.POST;
	}

	@Override
	public String getUrl() {
		return URL.POST_ORDER_PROTOCOL_VIEW;
	}
	
	private long customerId;
	private long goodsId;
	private long orderGoodsId;
	
	public OrderProtocolViewRequest(long customerId, long goodsId,
			long orderGoodsId) {
		super();
		this.customerId = customerId;
		this.goodsId = goodsId;
		this.orderGoodsId = orderGoodsId;
	}

	public long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(long customerId) {
		this.customerId = customerId;
	}

	public long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(long goodsId) {
		this.goodsId = goodsId;
	}

	public long getOrderGoodsId() {
		return orderGoodsId;
	}

	public void setOrderGoodsId(long orderGoodsId) {
		this.orderGoodsId = orderGoodsId;
	}

	
}
