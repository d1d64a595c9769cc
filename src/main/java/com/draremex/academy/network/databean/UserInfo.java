/*
 * Serializable holder of a user's account data: identity, contact details, location, delivery
 * addresses, categories and several extension and platform values. Everything is stored as set,
 * with no validation; the only derived value is isTMCustomer, which tests customerType. A nested
 * PeopleGoodsAttribute groups four boolean flags and must be Serializable because it is a
 * non-transient field of this class. UserInfoV2 extends it with one more flag.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable{

    /**
     * The AddressVo and CategoryEntity lists are stored as passed to their setters, so their
     * elements must be Serializable for this object to serialize.
     */
    private List<AddressVo> deliveryAddr;
    /**
     * A primitive long, so an unset uid reads as 0 rather than null, unlike the boxed
     * peopleExtentionId.
     */
    private long uid;
    private String sk;
    private int vip;
    private String headImageUrl;
    private String email;
    private String nickName;
    private String mobile;
    private List<CategoryEntity> category;
    private String registerDate;
    private int customerType;
    private String registerPlace;
    /**
     * Named with an is prefix, so its accessors are isVerCodeLogin and setVerCodeLogin; a mapper
     * that derives property names from accessors will see verCodeLogin, while one that reads
     * fields will see isVerCodeLogin.
     */
    private boolean isVerCodeLogin;//是否是验证码登陆的


    private String birthday; // 生日
    private String avatar; //头像Path
    private String province;    // 省
    private String city;  // 市
    private String gendar;  // 性别
    private String description; //个性签名

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * cityId and provinceId are declared further down, after their accessors; Java allows fields
     * anywhere in the class body, so the order has no effect.
     */
    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * Numeric ids held alongside the province and city names; they are independent fields, and
     * setting one does not update the other.
     */
    private int cityId;    // 市
    private int provinceId;     // 省

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGendar() {
        return gendar;
    }

    public void setGendar(String gendar) {
        this.gendar = gendar;
    }


    /**
     * Null until setPeopleGoodsAttribute is called, so callers must check it before reading its
     * flags.
     */
    private PeopleGoodsAttribute peopleGoodsAttribute;

    public PeopleGoodsAttribute getPeopleGoodsAttribute() {
        return peopleGoodsAttribute;
    }

    public boolean isVerCodeLogin(){
        return isVerCodeLogin;
    }

    public void setVerCodeLogin(boolean verCodeLogin){
        isVerCodeLogin = verCodeLogin;
    }

    public void setPeopleGoodsAttribute(PeopleGoodsAttribute peopleGoodsAttribute) {
        this.peopleGoodsAttribute = peopleGoodsAttribute;
    }

    /**
     * Static and Serializable so it serializes with the enclosing profile; all four flags default
     * to false.
     */
    public static class PeopleGoodsAttribute implements Serializable {
        private boolean formal;
        private boolean renovate;
        private boolean unitary;
        private boolean experience;

        public boolean isFormal() {
            return formal;
        }

        public void setFormal(boolean formal) {
            this.formal = formal;
        }

        public boolean isRenovate() {
            return renovate;
        }

        public void setRenovate(boolean renovate) {
            this.renovate = renovate;
        }

        public boolean isUnitary() {
            return unitary;
        }

        public void setUnitary(boolean unitary) {
            this.unitary = unitary;
        }

        public boolean isExperience() {
            return experience;
        }

        public void setExperience(boolean experience) {
            this.experience = experience;
        }

    }

    /**
     * Boxed Long rather than long, so these ids can be null to mean unset, and unboxing a null
     * into a long throws NullPointerException.
     */
    private Long peopleExtentionId;
    private Long peoplePlatformId;

    public Long getPeopleExtentionId() {
        return peopleExtentionId;
    }

    public void setPeopleExtentionId(Long peopleExtentionId) {
        this.peopleExtentionId = peopleExtentionId;
    }

    public Long getPeoplePlatformId() {
        return peoplePlatformId;
    }

    public void setPeoplePlatformId(Long peoplePlatformId) {
        this.peoplePlatformId = peoplePlatformId;
    }

    private String peopleExtention;
    private String peoplePlatform;

    public String getPeopleExtention() {
        return peopleExtention;
    }

    public void setPeopleExtention(String peopleExtention) {
        this.peopleExtention = peopleExtention;
    }

    public String getPeoplePlatform() {
        return peoplePlatform;
    }

    public void setPeoplePlatform(String peoplePlatform) {
        this.peoplePlatform = peoplePlatform;
    }

    public List<AddressVo> getDeliveryAddr() {
        return deliveryAddr;
    }

    public void setDeliveryAddr(List<AddressVo> deliveryAddr) {
        this.deliveryAddr = deliveryAddr;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }


    public int getCustomerType() {
        return customerType;
    }

    /**
     * True only when customerType equals exactly 1; the default 0 and every other value give
     * false.
     */
    public boolean isTMCustomer(){
        return  customerType ==1;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public void setUid(long uid) {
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

    public long getUid() {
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

    public String getRegisterPlace() {
        return registerPlace;
    }

    public void setRegisterPlace(String registerPlace) {
        this.registerPlace = registerPlace;
    }


}
