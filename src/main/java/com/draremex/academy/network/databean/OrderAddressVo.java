/*
 * Holds one delivery address and picks the default from a list of them. Each region level is
 * stored as an id and a name that are set separately, so an edit must update both. clone gives a
 * copy that can be edited without touching the original.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * A delivery address of the user: receiver, phones, province, city and town, street address and
 * postcode. isDefault is 0 for the default address (the edit screen stores the switch that way).
 */
public class OrderAddressVo implements Serializable, Cloneable {

    private int id;
    private String receiver;
    private String mobile;
    private String tel;
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    private int townId;
    private String townName;
    private String address;
    private String postCode;
    /**
     * In getDefaultAddress, any nonzero value counts as not default.
     */
    private int isDefault;

    /**
     * A field-by-field copy, for editing without touching this address.
     */
    @Override
    public Object clone() {
        try {
            // A shallow copy is enough: every field is a primitive or an immutable String, so the
            // copy shares nothing that can change.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable. The AssertionError keeps clone
            // free of the checked exception that callers would otherwise have to handle.
            throw new AssertionError(e);
        }
    }

    public int getId() {
        return id;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getTownId() {
        return townId;
    }

    public void setTownId(int townId) {
        this.townId = townId;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * The default address of the list (isDefault 0), else its first address; null for an empty
     * list.
     */
    public static OrderAddressVo getDefaultAddress(List<OrderAddressVo> addresses) {
        // Null and empty lists give null instead of throwing.
        if (addresses == null || addresses.isEmpty()) {
            return null;
        }
        // The first match wins, so [A(1), B(0), C(0)] gives B.
        for (OrderAddressVo address : addresses) {
            // Null entries are skipped by this check.
            if (address != null && address.isDefault == 0) {
                return address;
            }
        }
        // Reached when no entry is 0, so [A(1), B(2)] gives A. If that first slot is null, the
        // result is null.
        return addresses.get(0);
    }
}
