/*
 * Holds a user profile as a BaseInfo subclass whose data field carries one DataEntity, which in
 * turn nests a list of CategoryEntity items. Every field is reached through plain getters and
 * setters with no checks, so nothing must be called first. Reading an unset field returns null for
 * objects and 0 for numbers.
 */
package com.draremex.android.draremex.domain;

import cn.jiajixin.nuwa.Hack;

import java.util.List;

public class UserInfo extends BaseInfo {

    /**
     * Null until setData is called; getData returns whatever reference was stored, so callers must
     * handle null.
     */
    private DataEntity data;

    public UserInfo() {
        Class<Hack> c = Hack.class;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Per-user fields; the category list is stored as the given reference and may be null or
     * empty.
     */
    public static class DataEntity {

        private int uid;
        private String sk;
        /**
         * Raw type code stored as given; isTMCustomer is the only test on it here, and it checks
         * for exactly 1.
         */
        private int customerType;
        private int vip;
        private String headImageUrl;
        private String email;
        private String nickName;
        private String mobile;
        private List<CategoryEntity> category;

        public DataEntity() {
            Class<Hack> c = Hack.class;
        }

        public int getCustomerType() {
            return customerType;
        }

        /**
         * True only when customerType is exactly 1; the default 0 of a fresh object and any other
         * value, such as 2, give false.
         */
        public boolean isTMCustomer() {
            return customerType == 1;
        }

        public void setCustomerType(int customerType) {
            this.customerType = customerType;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setSk(String sk) {
            this.sk = sk;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setCategory(List<CategoryEntity> category) {
            this.category = category;
        }

        public int getUid() {
            return uid;
        }

        public String getSk() {
            return sk;
        }

        public int getVip() {
            return vip;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public String getEmail() {
            return email;
        }

        public String getNickName() {
            return nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public List<CategoryEntity> getCategory() {
            return category;
        }

        /**
         * One id and name pair within the user's category list; both start at 0 and null until
         * set.
         */
        public static class CategoryEntity {

            private int id;
            private String name;

            public CategoryEntity() {
                Class<Hack> c = Hack.class;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
