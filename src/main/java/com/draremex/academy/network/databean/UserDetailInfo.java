/*
 * The outer class holds no state of its own. The profile lives in the static nested DataEntity,
 * which can be created and serialized without an outer instance, and none of its fields has a
 * setter.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The user's profile; the server sends it as DataEntity.
 */
public class UserDetailInfo implements Serializable {

    /**
     * The user's profile: names and pictures, gender ("f" or "m"), birthday in epoch milliseconds,
     * contact, description and home province and city.
     */
    public static class DataEntity implements Serializable {

        private String avatar;
        private String nickName;
        private String headImageUrl;
        /**
         * Spelled gendar here and in its getter, so renaming one without the other breaks callers
         * that use the getter.
         */
        private String gendar;
        /**
         * Held as text, so callers have to parse it to a number before using it as a time.
         */
        private String birthday;
        private String email;
        private String mobile;
        private String description;
        /**
         * The ids are ints and read as 0 when absent, while the province and city names stay null.
         */
        private int provinceId;
        private String province;
        private int cityId;
        private String city;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getGendar() {
            return gendar;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDescription() {
            return description;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public String getProvince() {
            return province;
        }

        public int getCityId() {
            return cityId;
        }

        public String getCity() {
            return city;
        }
    }
}
