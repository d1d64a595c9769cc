/*
 * Response holder that extends BaseInfo and wraps one user profile payload, null until set. The
 * payload is a static nested Serializable class of plain fields, so it can be stored or passed on
 * without the response around it. Nothing is checked or derived; each value is returned exactly as
 * set.
 */
package com.draremex.android.draremex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the user info request; its data is also kept in the preferences.
 */
public class UserDetailInfo extends BaseInfo {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Profile fields; text values may be null until set, and ints start at 0.
     */
    public static class DataEntity implements Serializable {
        /**
         * Two int ids, id and uid, are kept side by side and set separately.
         */
        private int id;
        private int uid;
        private String name;
        private String nickName;
        private String mobile;
        private String imgUrl;
        /**
         * Kept as a free String; no fixed set of values is enforced here.
         */
        private String gendar;
        private String birthday;
        /**
         * Name and numeric id are stored separately for province and for city, and nothing keeps a
         * name matched to its id.
         */
        private String province;
        private int provinceId;
        private String city;
        private int cityId;
        private String description;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getGendar() {
            return gendar;
        }

        public void setGendar(String gendar) {
            this.gendar = gendar;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

    }
}
