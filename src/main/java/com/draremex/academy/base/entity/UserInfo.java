/*
 * A serializable bean for one user's profile: identity, the sk string, vip level, contact details,
 * registration data, delivery addresses, categories, customer type and the people extension and
 * platform fields. Each field has a plain getter and setter with no checks. The one derived value
 * is isTMCustomer(), which reads customerType. Java serialization also writes both lists, so their
 * AddressVo and CategoryEntity elements must be serializable or writing the object fails.
 */
package com.draremex.academy.base.entity;

import com.draremex.academy.network.databean.AddressVo;
import com.draremex.academy.network.databean.CategoryEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 *
 */
public final class UserInfo implements Serializable {

    /**
     * Primitive, so it reads 0 until set.
     */
    private long uid;

    private String sk;

    /**
     * An int that defaults to 0; no range is enforced here.
     */
    private int   vip;

    private String headImageUrl;

    private String email;

    private String nickName;

    //手机号
    private String mobile;

    //注册时间
    private String registerDate;


    /**
     * The setter keeps the caller's list itself, not a copy, so later changes to that list show
     * through the getter; null is kept as given.
     */
    private List<AddressVo> deliveryAddr;

    private List<CategoryEntity> category;

    private String registerPlace;

    //1 表示泰盟客户，见 isTMCustomer()
    private int customerType;

    private String peopleExtention;

    /**
     * Boxed Long, so unlike uid it stays null until set and the getter can return null.
     */
    private Long peopleExtentionId;

    private String peoplePlatform;

    /**
     * Boxed like peopleExtentionId; unboxing a null result into a long throws
     * NullPointerException.
     */
    private Long peoplePlatformId;


    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public List<AddressVo> getDeliveryAddr() {
        return deliveryAddr;
    }

    public void setDeliveryAddr(List<AddressVo> deliveryAddr) {
        this.deliveryAddr = deliveryAddr;
    }

    public List<CategoryEntity> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryEntity> category) {
        this.category = category;
    }

    public String getRegisterPlace() {
        return registerPlace;
    }

    public void setRegisterPlace(String registerPlace) {
        this.registerPlace = registerPlace;
    }

    public String getPeopleExtention() {
        return peopleExtention;
    }

    public void setPeopleExtention(String peopleExtention) {
        this.peopleExtention = peopleExtention;
    }

    public Long getPeopleExtentionId() {
        return peopleExtentionId;
    }

    public void setPeopleExtentionId(Long peopleExtentionId) {
        this.peopleExtentionId = peopleExtentionId;
    }

    public String getPeoplePlatform() {
        return peoplePlatform;
    }

    public void setPeoplePlatform(String peoplePlatform) {
        this.peoplePlatform = peoplePlatform;
    }

    public Long getPeoplePlatformId() {
        return peoplePlatformId;
    }

    public void setPeoplePlatformId(Long peoplePlatformId) {
        this.peoplePlatformId = peoplePlatformId;
    }

    /**
     * Only the value 1 counts; the default 0 and any other number give false.
     */
    public boolean isTMCustomer(){
        return customerType == 1;
    }

}
