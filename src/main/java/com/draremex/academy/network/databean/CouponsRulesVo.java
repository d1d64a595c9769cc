/*
 * Holds a coupon batch's rule set: platform and validity-type codes, a name, a description, an
 * expression string, a dynamic validity value, and the same amount and date limits that
 * CouponsBatchVo and CouponVo carry. Every member is a plain field with a getter and setter, so
 * nothing is checked or derived here.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class CouponsRulesVo implements Serializable {
    private long id;
    /**
     * platforms and validityType are int codes whose values this class does not interpret.
     */
    private int platforms;
    private String rulesName;
    private String rulesDescribe;
    /**
     * A long, the same type as the id field of CouponsBatchVo.
     */
    private long couponsBatchId;
    private int validityType;
    /**
     * Kept as plain text; nothing here parses or evaluates it.
     */
    private String rulesExpression;
    private int dynamicValidity;
    /**
     * Stored as a string like the other date fields and left unparsed.
     */
    private String limitEndDate;
    /**
     * A float, so amounts hold binary rounding; for example, 0.1 is stored only approximately.
     */
    private float limitAmount;
    private String limitStartDate;

    public int getPlatforms() {
        return platforms;
    }

    public void setPlatforms(int platforms) {
        this.platforms = platforms;
    }

    public String getRulesName() {
        return rulesName;
    }

    public void setRulesName(String rulesName) {
        this.rulesName = rulesName;
    }

    public String getRulesDescribe() {
        return rulesDescribe;
    }

    public void setRulesDescribe(String rulesDescribe) {
        this.rulesDescribe = rulesDescribe;
    }

    public long getCouponsBatchId() {
        return couponsBatchId;
    }

    public void setCouponsBatchId(long couponsBatchId) {
        this.couponsBatchId = couponsBatchId;
    }

    public int getValidityType() {
        return validityType;
    }

    public void setValidityType(int validityType) {
        this.validityType = validityType;
    }

    public String getLimitEndDate() {
        return limitEndDate;
    }

    public void setLimitEndDate(String limitEndDate) {
        this.limitEndDate = limitEndDate;
    }

    public String getRulesExpression() {
        return rulesExpression;
    }

    public void setRulesExpression(String rulesExpression) {
        this.rulesExpression = rulesExpression;
    }

    public int getDynamicValidity() {
        return dynamicValidity;
    }

    public void setDynamicValidity(int dynamicValidity) {
        this.dynamicValidity = dynamicValidity;
    }

    public float getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(float limitAmount) {
        this.limitAmount = limitAmount;
    }

    public String getLimitStartDate() {
        return limitStartDate;
    }

    public void setLimitStartDate(String limitStartDate) {
        this.limitStartDate = limitStartDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
