package com.draremex.academy.databean;

import com.draremex.academy.error.ErrorReport;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * <p>优惠卷</p>
 */
public class CouponVo implements Serializable, Comparable<CouponVo> {
    /**
     * categoryIds
     */
    private List<Integer> categoryIds;

    /**
     * couponId
     */
    private int couponId;

    /**
     * couponName
     */
    private String couponName;

    /**
     * couponNo
     */
    private String couponNo;

    /**
     * couponStatus
     */
    private int couponStatus;

    /**
     * couponType
     */
    private int couponType;

    /**
     * goodsIds
     */
    private List<Integer> goodsIds;

    /**
     * limitAmount
     */
    private float limitAmount;

    /**
     * limitEndDate
     */
    private String limitEndDate;

    /**
     * limitStartDate
     */
    private String limitStartDate;

    /**
     * nominalAmount
     */
    private float nominalAmount;

    /**
     * 获取categoryIds
     *
     * @return categoryIds
     */
    public List<Integer> getCategoryIds() {
        return categoryIds;
    }

    /**
     * 设置categoryIds
     *
     * @param categoryIds List
     */
    public void setCategoryIds(List<Integer> categoryIds) {
        this.categoryIds = categoryIds;
    }

    /**
     * 获取couponId
     *
     * @return couponId
     */
    public int getCouponId() {
        return couponId;
    }

    /**
     * 设置couponId
     *
     * @param couponId int
     */
    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    /**
     * 获取couponName
     *
     * @return couponName
     */
    public String getCouponName() {
        return couponName;
    }

    /**
     * 设置couponName
     *
     * @param couponName String
     */
    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    /**
     * 获取couponNo
     *
     * @return couponNo
     */
    public String getCouponNo() {
        return couponNo;
    }

    /**
     * 设置couponNo
     *
     * @param couponNo String
     */
    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    /**
     * 获取couponStatus
     *
     * @return couponStatus
     */
    public int getCouponStatus() {
        return couponStatus;
    }

    /**
     * 设置couponStatus
     *
     * @param couponStatus int
     */
    public void setCouponStatus(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    /**
     * 获取couponType
     *
     * @return couponType
     */
    public int getCouponType() {
        return couponType;
    }

    /**
     * 设置couponType
     *
     * @param couponType int
     */
    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    /**
     * 获取goodsIds
     *
     * @return goodsIds
     */
    public List<Integer> getGoodsIds() {
        return goodsIds;
    }

    /**
     * 设置goodsIds
     *
     * @param goodsIds List
     */
    public void setGoodsIds(List<Integer> goodsIds) {
        this.goodsIds = goodsIds;
    }

    /**
     * 获取limitAmount
     *
     * @return limitAmount
     */
    public float getLimitAmount() {
        return limitAmount;
    }

    /**
     * 设置limitAmount
     *
     * @param limitAmount float
     */
    public void setLimitAmount(float limitAmount) {
        this.limitAmount = limitAmount;
    }

    /**
     * 获取limitEndDate
     *
     * @return limitEndDate
     */
    public String getLimitEndDate() {
        return limitEndDate;
    }

    /**
     * 设置limitEndDate
     *
     * @param limitEndDate String
     */
    public void setLimitEndDate(String limitEndDate) {
        this.limitEndDate = limitEndDate;
    }

    /**
     * 获取limitStartDate
     *
     * @return limitStartDate
     */
    public String getLimitStartDate() {
        return limitStartDate;
    }

    /**
     * 设置limitStartDate
     *
     * @param limitStartDate String
     */
    public void setLimitStartDate(String limitStartDate) {
        this.limitStartDate = limitStartDate;
    }

    /**
     * 获取nominalAmount
     *
     * @return nominalAmount
     */
    public float getNominalAmount() {
        return nominalAmount;
    }

    /**
     * 设置nominalAmount
     *
     * @param nominalAmount float
     */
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


    /**
     * Delegates to Object.equals, so two coupons are equal only when they are the same instance;
     * List.contains and remove match by identity.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }


    /**
     * 比较金额大小，金额大的在前面
     *
     * @param o CouponVo
     * @return int
     */
    @Override
    public int compareTo(CouponVo o) {
        // Puts larger nominal amounts first. For this 50 against other 20 it returns -1, so this
        // sorts first; for 20 against 50 it returns 1. A null argument gives -1. Equal amounts
        // return 0.
        return o == null ? -1 : Float.compare(o.getNominalAmount(), getNominalAmount());
    }

    /**
     * 优惠券排序比较器
     */
    public static class CouponComparator implements Comparator<CouponVo> {

        @Override
        public int compare(CouponVo o1, CouponVo o2) {
            // Only status 1 is ranked: a status-1 coupon sorts before any other coupon. Every
            // other pair compares as 0, so a stable sort keeps their existing order.
            int result = 0;
            // Null arguments compare as equal to anything instead of throwing.
            if (o1 == null || o2 == null) {
                result = 0;
            } else if (o1.getCouponStatus() == 1
                    && o2.getCouponStatus() != 1) {
                result = -1;
            } else if (o1.getCouponStatus() != 1
                    && o2.getCouponStatus() == 1) {
                result = 1;
            }
            return result;


        }
    }

    /**
     * 优惠券是否适用于指定分类
     *
     * @param categoryId int
     * @return true or false
     */
    public boolean isCurrentCategory(int categoryId) {
        // A null category list matches no category. The int argument is autoboxed to Integer, so
        // contains compares by value.
        return categoryIds == null ? false : categoryIds.contains(categoryId);
    }

    /**
     * 当前时间是否在优惠券开始时间段
     *
     * @return true or false
     */
    public boolean isBetweenTimePeriod() {
        // limitStartDate and limitEndDate hold epoch milliseconds as decimal strings, and both
        // bounds are inclusive: a start of 1000, an end of 2000 and a current time of 2000 give
        // true.
        boolean result = false;
        try {
            long currentTime = System.currentTimeMillis();
            // A null or non-numeric date throws NumberFormatException. The exception is reported
            // and the result stays false.
            long startTime = Long.parseLong(limitStartDate);
            long endTime = Long.parseLong(limitEndDate);
            if (currentTime >= startTime && currentTime <= endTime) {
                result = true;
            }
        } catch (NumberFormatException e) {
            ErrorReport.getInstance().errorReport(ErrorReport.ERROR_TYPE_OTHER, e.getMessage());
        }
        return result;
    }
}
