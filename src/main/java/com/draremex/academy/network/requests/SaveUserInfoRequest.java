/*
 * Builds a POST request to URL.SAVE_USER_INFO that keeps its profile values in a nested UserInfo
 * bean rather than in fields of the request itself. The constructor copies its six arguments into
 * that bean. The other string fields of the bean keep their empty-string defaults, because nothing
 * outside this class can reach the private userInfo field.
 */
package com.draremex.academy.network.requests;

import com.draremex.academy.network.BaseJsonBean;
import com.draremex.academy.network.URL;

public class SaveUserInfoRequest extends BaseRequest {

	/**
	 * The field initializer creates this bean before the constructor body runs, so the constructor
	 * can write into it without a null check.
	 */
	private UserInfo userInfo = new UserInfo();

	@Override
	public RequestType getRequestType() {
		return RequestType.POST;
	}

	@Override
	public String getUrl() {
		return URL.SAVE_USER_INFO;
	}

	public SaveUserInfoRequest(long birthday, long cityId, String description,
							   String gendar, String nickName, long provinceId) {
		userInfo.birthday = birthday;
		// The long argument is narrowed to int by keeping its low 32 bits, so a cityId of
		// 4294967297 is stored as 1. provinceId below is narrowed the same way.
		userInfo.cityId = (int) cityId;
		userInfo.description = description;
		userInfo.gendar = gendar;
		userInfo.nickName = nickName;
		userInfo.provinceId = (int) provinceId;
	}

	/**
	 * Every String field starts as "" instead of null. Any field the outer constructor does not
	 * set (imgUrl, cellphone, province, city) therefore still holds an empty string.
	 */
	static class UserInfo extends BaseJsonBean {
		private int provinceId;
		private String imgUrl = "";
		private long birthday;
		private String gendar = "";
		private int cityId;
		private String nickName = "";
		private String description = "";
		private String cellphone = "";
		private String province = "";
		private String city = "";

		public void setProvinceId(int provinceId) {
			this.provinceId = provinceId;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public void setBirthday(long birthday) {
			this.birthday = birthday;
		}

		public void setGendar(String gendar) {
			this.gendar = gendar;
		}

		public void setCityId(int cityId) {
			this.cityId = cityId;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setCellphone(String cellphone) {
			this.cellphone = cellphone;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public int getProvinceId() {
			return provinceId;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public long getBirthday() {
			return birthday;
		}

		public String getGendar() {
			return gendar;
		}

		public int getCityId() {
			return cityId;
		}

		public String getNickName() {
			return nickName;
		}

		public String getDescription() {
			return description;
		}

		public String getCellphone() {
			return cellphone;
		}

		public String getProvince() {
			return province;
		}

		public String getCity() {
			return city;
		}

		/**
		 * The output is labelled "DataEntity", and birthday is printed in quotes even though it is
		 * a long.
		 */
		@Override
		public String toString() {
			return "DataEntity{" +
					"provinceId=" + provinceId +
					", imgUrl='" + imgUrl + '\'' +
					", birthday='" + birthday + '\'' +
					", gendar='" + gendar + '\'' +
					", cityId=" + cityId +
					", nickName='" + nickName + '\'' +
					", description='" + description + '\'' +
					", cellphone='" + cellphone + '\'' +
					", province='" + province + '\'' +
					", city='" + city + '\'' +
					'}';
		}
	}
}
