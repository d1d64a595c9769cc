/*
 * ORMLite-mapped table row that keeps a request object together with a retry counter, so the
 * request can be saved to the database and read back later.
 */
package com.draremex.academy.network;

import com.draremex.academy.network.requests.BaseRequest;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "FailRequestWrapper")
public class FailRequestWrapper implements Serializable {

	@DatabaseField(generatedId = true)
	int id;

	@DatabaseField
	int reTryCount;

	/**
	 * Saved as serialized bytes, so the request and everything it holds must be Serializable for
	 * the row to be written.
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	BaseRequest baseRequest;

	/**
	 * ORMLite needs this no-argument constructor to build instances when it reads rows.
	 */
	public FailRequestWrapper() {

	}

	public FailRequestWrapper(BaseRequest baseRequest) {
		super();
		this.baseRequest = baseRequest;
	}

	public BaseRequest getBaseRequest() {
		return baseRequest;
	}

	public void setBaseRequest(BaseRequest baseRequest) {
		this.baseRequest = baseRequest;
	}

	public int getReTryCount() {
		return reTryCount;
	}

	public void setReTryCount(int reTryCount) {
		this.reTryCount = reTryCount;
	}

}
