/*
 * Holds a list of message records on top of BaseInfo. Each DataEntity is a plain bean with getters
 * and setters and no logic, so values arrive only through the setters. Unlike several sibling
 * classes, it implements neither Parcelable nor Serializable.
 */
package com.draremex.android.draremex.domain;

import java.util.List;

public class MessageInfo extends BaseInfo{

	/**
	 * Null until setData is called; the list reference is returned exactly as stored.
	 */
	private List<DataEntity> data;
	
	public List<DataEntity> getData() {
		return data;
	}
	
	
	
	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	/**
	 * Every field defaults to 0 or null until its setter runs; no field is validated or derived
	 * from another.
	 */
	public static class DataEntity{
		private int id;
		private int type;
		private String title;
		private String content;
		private String endOperation;
		private String operation;
		private int dataId;
		private int customerId;
		private String mobile;
		/**
		 * msgId is kept separately from id and dataId, and the class does nothing to relate the
		 * three values.
		 */
		private int msgId;
		/**
		 * isSend and isRead are stored as ints, not booleans, so any integer value is accepted and
		 * returned as is.
		 */
		private int isSend;
		/**
		 * sendDate is a String while readDate and createDate are longs, so these three date fields
		 * use different representations and cannot be compared without conversion.
		 */
		private String sendDate;
		private long readDate;
		private String createBy;
		private long createDate;
		private String createByName;
		private int status;
		private int isRead;
		private int block;
		
		public int getId() {
			return id;
		}
		public int getType() {
			return type;
		}
		public String getTitle() {
			return title;
		}
		public String getContent() {
			return content;
		}
		public String getEndOperation() {
			return endOperation;
		}
		public String getOperation() {
			return operation;
		}
		public int getDataId() {
			return dataId;
		}
		public int getCustomerId() {
			return customerId;
		}
		public String getMobile() {
			return mobile;
		}
		public int getMsgId() {
			return msgId;
		}
		public int getIsSend() {
			return isSend;
		}
		public String getSendDate() {
			return sendDate;
		}
		public long getReadDate() {
			return readDate;
		}
		public String getCreateBy() {
			return createBy;
		}
		public long getCreateDate() {
			return createDate;
		}
		public String getCreateByName() {
			return createByName;
		}
		public int getStatus() {
			return status;
		}
		public int getIsRead() {
			return isRead;
		}
		public int getBlock() {
			return block;
		}
		public void setId(int id) {
			this.id = id;
		}
		public void setType(int type) {
			this.type = type;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setEndOperation(String endOperation) {
			this.endOperation = endOperation;
		}
		public void setOperation(String operation) {
			this.operation = operation;
		}
		public void setDataId(int dataId) {
			this.dataId = dataId;
		}
		public void setCustomerId(int customerId) {
			this.customerId = customerId;
		}
		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
		public void setMsgId(int msgId) {
			this.msgId = msgId;
		}
		public void setIsSend(int isSend) {
			this.isSend = isSend;
		}
		public void setSendDate(String sendDate) {
			this.sendDate = sendDate;
		}
		public void setReadDate(long readDate) {
			this.readDate = readDate;
		}
		public void setCreateBy(String createBy) {
			this.createBy = createBy;
		}
		public void setCreateDate(long createDate) {
			this.createDate = createDate;
		}
		public void setCreateByName(String createByName) {
			this.createByName = createByName;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public void setIsRead(int isRead) {
			this.isRead = isRead;
		}
		public void setBlock(int block) {
			this.block = block;
		}
		
		
	}
	
}
