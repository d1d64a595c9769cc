/*
 * Sends one delivery address to the server as a POST to the save-address endpoint. The fields are
 * filled either one by one or copied from an AddressVo. getRequestType and getUrl tell the base
 * request which method and endpoint to use.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.databean.AddressVo;
import com.draremex.academy.network.URL;

public class PostSaveAddressRequest extends BaseRequest {
	String name;
	String mobile;
	long provinceId;
	long cityId;
	String addr;
	long id;
	
	@Override
	public RequestType getRequestType() {
		return RequestType.POST;
	}

	@Override
	public String getUrl() {
		return URL.POST_SAVE_ADDRESS;
	}
	
	public PostSaveAddressRequest(String name, String mobile, long provinceId, long cityId, String addr, long id) {
		this.name= name;
		this.mobile= mobile;
		this.provinceId= provinceId;
		this.cityId= cityId;
		this.addr= addr;
		this.id= id;
	}

	/**
	 * Copies each value once, when the request is built, so later setter calls on addressVo do not
	 * change the request; a null addressVo throws NullPointerException.
	 */
	public PostSaveAddressRequest(AddressVo addressVo) {
		this.name= addressVo.getName();
		this.mobile= addressVo.getMobile();
		this.provinceId= addressVo.getProvinceId();
		this.cityId= addressVo.getCityId();
		this.addr= addressVo.getAddr();
		this.id= addressVo.getId();
	}
	
}
