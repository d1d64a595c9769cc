/*
 * Describes a batch of coupons with its face value, minimum amount, date window, counts and
 * status, plus the rules object and the individual CouponVo entries it carries. Beyond plain
 * accessors, only isGot interprets a stored value.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class CouponsBatchVo implements Serializable {
    /**
     * Int labels 1 and 2 for amount and rebate coupons, the same type as couponsType.
     */
    public final static int AMOUNT = 1;
    public final static int REBATE = 2;

    private String couponsName;
    private float faceValue;
    private float limitAmount;
    /**
     * Dates are kept here as unparsed strings. CouponVo parses its fields of the same name as
     * millisecond timestamps.
     */
    private String limitStartDate;
    private String limitEndDate;
    private int usedCount;
    private String couponsBatchNo;
    private CouponsRulesVo couponsRulesVo;
    /**
     * Category ids arrive here as one string, whereas CouponVo holds them as a List<Integer>. No
     * splitting happens in this class.
     */
    private String limitCategoryIds;
    private String remark;
    private int couponsCount;
    private int couponsType;
    /**
     * Each element is a full CouponVo, so its amount ordering and status comparator apply to this
     * list.
     */
    private List<CouponVo> couponsList;
    private long id;
    private int used;
    private String couponsBatchStatus;
    /**
     * Stored as the raw int; isGot turns it into a boolean.
     */
    private int isGot;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCouponsCount() {
        return couponsCount;
    }

    /**
     * True only when the flag is exactly 1, so the default 0 and any other value, such as 2, read
     * as not got.
     */
    public boolean isGot() {
        return isGot == 1;
    }

    /**
     * Named to pair with isGot while taking an int, so the raw value is stored exactly as given.
     */
    public void setIsGot(int isGot) {
        this.isGot = isGot;
    }

    public void setCouponsCount(int couponsCount) {
        this.couponsCount = couponsCount;
    }

    public CouponsRulesVo getCouponsRulesVo() {
        return couponsRulesVo;
    }

    public void setCouponsRulesVo(CouponsRulesVo couponsRulesVo) {
        this.couponsRulesVo = couponsRulesVo;
    }

    public int getCouponsType() {
        return couponsType;
    }

    public void setCouponsType(int couponsType) {
        this.couponsType = couponsType;
    }

    public List<CouponVo> getCouponsList() {
        return couponsList;
    }

    public void setCouponsList(List<CouponVo> couponsList) {
        this.couponsList = couponsList;
    }

    public String getCouponsBatchNo() {
        return couponsBatchNo;
    }

    public void setCouponsBatchNo(String couponsBatchNo) {
        this.couponsBatchNo = couponsBatchNo;
    }

    public String getLimitEndDate() {
        return limitEndDate;
    }

    public void setLimitEndDate(String limitEndDate) {
        this.limitEndDate = limitEndDate;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    public float getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(float limitAmount) {
        this.limitAmount = limitAmount;
    }

    public float getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(float faceValue) {
        this.faceValue = faceValue;
    }

    public String getLimitStartDate() {
        return limitStartDate;
    }

    public void setLimitStartDate(String limitStartDate) {
        this.limitStartDate = limitStartDate;
    }

    public String getCouponsName() {
        return couponsName;
    }

    public void setCouponsName(String couponsName) {
        this.couponsName = couponsName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public String getCouponsBatchStatus() {
        return couponsBatchStatus;
    }

    public void setCouponsBatchStatus(String couponsBatchStatus) {
        this.couponsBatchStatus = couponsBatchStatus;
    }

    public String getLimitCategoryIds() {
        return limitCategoryIds;
    }

    public void setLimitCategoryIds(String limitCategoryIds) {
        this.limitCategoryIds = limitCategoryIds;
    }

}
