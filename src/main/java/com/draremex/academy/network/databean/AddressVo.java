/*
 * Holds one delivery address as a plain object, each field with its own getter and setter, with
 * the province and the city each kept both as an id and as a name.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * A delivery address: receiver name and phone, province and city with their ids, and the street
 * address.
 */
public class AddressVo implements Serializable {

    private long id;
    private String name;
    private String mobile;
    /**
     * Province and city each come as an id and a name; setting one does not touch the other, so
     * callers set both to keep them matching.
     */
    private int provinceId;
    private String province;
    private int cityId;
    private String city;
    /**
     * addr holds the street part only, since province and city live in their own fields.
     */
    private String addr;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
