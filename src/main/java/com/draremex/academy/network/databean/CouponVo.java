/*
 * Describes one coupon: its amounts, validity window, status, and the category and goods ids it
 * applies to. Natural ordering puts larger nominal amounts first, and CouponComparator moves
 * status-1 coupons ahead of the rest. isCurrentCategory tests a category against the coupon, and
 * isBetweenTimePeriod tests the current time. Equality is by reference, because equals defers to
 * Object.
 */
package com.draremex.academy.network.databean;

import com.draremex.academy.error.ErrorReport;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class CouponVo implements Serializable, Comparable<CouponVo>{
    private List<Integer> categoryIds;

    private int couponId;

    private String couponName;

    private String couponNo;

    private int couponStatus;

    private int couponType;

    private List<Integer> goodsIds;

    private float limitAmount;

    /**
     * This field and limitStartDate are strings. isBetweenTimePeriod parses them as epoch
     * milliseconds to form an inclusive validity window.
     */
    private String limitEndDate;

    private String limitStartDate;

    private float nominalAmount;

    public List<Integer> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Integer> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public int getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public List<Integer> getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(List<Integer> goodsIds) {
        this.goodsIds = goodsIds;
    }

    public float getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(float limitAmount) {
        this.limitAmount = limitAmount;
    }

    public String getLimitEndDate() {
        return limitEndDate;
    }

    public void setLimitEndDate(String limitEndDate) {
        this.limitEndDate = limitEndDate;
    }

    public String getLimitStartDate() {
        return limitStartDate;
    }

    public void setLimitStartDate(String limitStartDate) {
        this.limitStartDate = limitStartDate;
    }

    public float getNominalAmount() {
        return nominalAmount;
    }

    public void setNominalAmount(float nominalAmount) {
        this.nominalAmount = nominalAmount;
    }

    @Override
    public String toString() {
        return "CouponVo{" +
                "categoryIds=" + categoryIds +
                ", couponId=" + couponId +
                ", couponName='" + couponName + '\'' +
                ", couponNo='" + couponNo + '\'' +
                ", couponStatus=" + couponStatus +
                ", couponType=" + couponType +
                ", goodsIds=" + goodsIds +
                ", limitAmount=" + limitAmount +
                ", limitEndDate='" + limitEndDate + '\'' +
                ", limitStartDate='" + limitStartDate + '\'' +
                ", nominalAmount=" + nominalAmount +
                '}';
    }
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int compareTo(CouponVo o) {
        // A null argument returns -1, so this coupon orders before null.
        if(o == null){
            return - 1;
        }

        // Equal amounts return 0. Example: 50 vs 100 gives 1, so the 100 coupon comes first.
        return Float.compare(o.getNominalAmount(), getNominalAmount());
    }

    /**
     * Orders by status alone: status 1 comes before any other status, and every other pair
     * compares equal, e.g. statuses 0 and 1 give 1, which moves the status-1 coupon ahead.
     * List.sort is stable, so ties keep their earlier order, including any amount ordering applied
     * before.
     */
    public static class CouponComparator implements Comparator<CouponVo>{
        @Override
        public int compare(CouponVo o1, CouponVo o2) {
            // If either argument is null, the pair compares equal rather than throwing.
            if(o1 == null || o2 == null){
                return 0;
            }

            if(o1.getCouponStatus() == 1 && o2.getCouponStatus() != 1){
                return -1;
            }else if(o1.getCouponStatus() != 1 && o2.getCouponStatus() == 1){
                return 1;
            }else {
               return 0;
            }
        }
    }

    /**
     * A null categoryIds list matches no category. Otherwise the int is boxed and matched with
     * Integer.equals, e.g. categoryIds [3, 7] with 7 gives true.
     */
    public boolean isCurrentCategory(int categoryId){
        if(categoryIds == null){
            return false;
        }else{
            return categoryIds.contains(categoryId);
        }
    }

    /**
     * Parses both limit dates as millisecond timestamps and checks that now falls between them,
     * both ends included. With start 1000 and end 2000, now 2000 gives true and now 2001 gives
     * false.
     */
    public boolean isBetweenTimePeriod(){
        try {
            long currentTimeMillis = System.currentTimeMillis();
            long startDate = Long.parseLong(limitStartDate);
            long endDate = Long.parseLong(limitEndDate);
            return currentTimeMillis >= startDate && currentTimeMillis <= endDate ? true : false;
        }catch (NumberFormatException e){
            // Reached when a date is missing or not numeric, because Long.parseLong also throws
            // NumberFormatException for null. The message is reported with ERROR_TYPE_OTHER, and
            // the coupon counts as outside the period.
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_OTHER, e.getMessage());
            return false;
        }
    }
}
