/*
 * Static helpers that decide which coupons apply to a goods item, choose the one leaving the
 * lowest price, and compute or format a coupon's value. Coupon type 1 is handled as a fixed amount
 * off the price. Type 2 is handled as a rate in tenths, so the price becomes price × nominal / 10.
 * Each check combines coupon status 1, the minimum spend, the time window, goods and category
 * scope, and the goods item's couponMin–couponMax range. The LiveGoodsResponse overloads wrap
 * their argument in a Goods4SaleVo and delegate.
 */
package com.draremex.academy.order;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.draremex.academy.network.databean.CouponVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LiveGoodsResponse;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommonCoupon {

    public static void sort(List<CouponVo> couponVos) {
        // Sorts in place using CouponVo's own compareTo, which decides the order
        // getAvailableCoupon checks coupons in.
        Collections.sort(couponVos);
    }

    /**
     * Returns the first coupon, in list order, that passes every check, or null. Sorting the list
     * first therefore decides which coupon wins.
     */
    public static CouponVo getAvailableCoupon(List<CouponVo> couponVos, Goods4SaleVo goods4SaleVo) {
        if (couponVos == null || goods4SaleVo == null) {
            return null;
        }
        for (CouponVo item : couponVos) {
            if (null != item) {
                // 优惠券面额需在商品允许的优惠范围内
                int maxRange = goods4SaleVo.getCouponMax();
                int minRange = goods4SaleVo.getCouponMin();
                float couponAmount = item.getNominalAmount();
                // Here the range check uses the coupon's face value, whereas isCouponCanUse2Goods
                // checks the money the coupon saves.
                if (
                        couponAmount >= minRange
                                && couponAmount <= maxRange
                                && item.getCouponStatus() == 1
                                && goods4SaleVo.getAmount() >= item.getLimitAmount()
                                && item.isBetweenTimePeriod()
                                && isInCategoryLimit(item, goods4SaleVo)
                                && isInGoodLimit(item, goods4SaleVo)
                ) {
                    return item;
                }
            }
        }
        return null;
    }

    public static boolean isCouponCanUse2Goods(CouponVo couponVo, Goods4SaleVo goods4SaleVo) {
        if(couponVo == null || goods4SaleVo == null){
            return false;
        }
        // Status 1, the minimum spend and the time window are checked first, then scope, then the
        // saved amount against the goods item's range.
        if (couponVo.getCouponStatus() == 1
                && goods4SaleVo.getAmount() >= couponVo.getLimitAmount()
                && couponVo.isBetweenTimePeriod()
                && isInLimit(couponVo, goods4SaleVo)
                && isCouponAmountInGoodsLimit(couponVo, goods4SaleVo)) {
            return true;
        }
        return false;
    }

    /**
     * 优惠券的面额是否满足商品金额范围
     */
    private static boolean isCouponAmountInGoodsLimit(CouponVo couponVo, Goods4SaleVo goods4SaleVo){
        if(couponVo == null || goods4SaleVo == null){
            return false;
        }
        float amountAfterCoupon = 0f;
        if(couponVo.getCouponType()==1){
            amountAfterCoupon = couponVo.getNominalAmount();
        }else if(couponVo.getCouponType()==2){
            // Saved amount for a rate coupon. For a price of 100 and nominal 8, 100 − 100 × 8 / 10
            // = 20.
            amountAfterCoupon = goods4SaleVo.getAmount() - (goods4SaleVo.getAmount() * couponVo.getNominalAmount() / 10);
        }else{
            // Any type other than 1 or 2 is rejected.
            return false; // 除优惠券、折扣券，其余券类型都不符合条件
        }
        if(amountAfterCoupon >= goods4SaleVo.getCouponMin()
                && amountAfterCoupon <= goods4SaleVo.getCouponMax()
                ){
            return true;
        }
        return false;
    }

    /**
     * 信息商品是否在优惠券范围内
     */
    private static boolean isInLimit(CouponVo couponVo, Goods4SaleVo goods4SaleVo){
        if(goods4SaleVo == null || couponVo == null){
            return false;
        }

        // A non-empty goods list takes precedence, and the category list is then not consulted.
        if(ListUtils.isNotEmpty(couponVo.getGoodsIds())){
            return couponVo.getGoodsIds().contains(goods4SaleVo.getGoodsId());
        }

        // An empty or missing category list places no limit.
        if(ListUtils.isEmpty(couponVo.getCategoryIds())
                || couponVo.getCategoryIds().contains(goods4SaleVo.getCategoryId())){
            return true;
        }
        return false;
    }

    /**
     * 商品是否在优惠券的商品范围内
     */
    private static boolean isInGoodLimit(CouponVo couponVo, Goods4SaleVo goods4SaleVo) {
        // An empty goods list allows any goods item.
        return ListUtils.isEmpty(couponVo.getGoodsIds())|| couponVo.getGoodsIds().contains(goods4SaleVo.getGoodsId());
    }


    /**
     * 商品是否在优惠券的商品分类范围内
     */
    private static boolean isInCategoryLimit(CouponVo couponVo, Goods4SaleVo goods4SaleVo) {
        List<Integer> categoryIds = couponVo.getCategoryIds();
        return categoryIds == null||categoryIds.isEmpty()||categoryIds.contains(goods4SaleVo.getCategoryId());
    }

    public static CouponVo findBestCoupon(List<CouponVo> couponVos, Goods4SaleVo goods4SaleVo) {
        if(ListUtils.isEmpty(couponVos) || goods4SaleVo == null){
            return null;
        }
        CouponVo bestCopon = null;
        // For each coupon, the price left after applying it is computed, and the coupon with the
        // lowest remaining price is kept.
        float maxCouponAmount = 0;
        for(CouponVo couponVo : couponVos){
            if(couponVo == null ){
                continue;
            }
            float amout = 0;
            if(couponVo.getCouponType()==1){
                // For a price of 100, a type 1 coupon of 20 leaves 80, and a type 2 coupon of 8
                // leaves 100 × 0.8 = 80.
                amout = goods4SaleVo.getAmount() - couponVo.getNominalAmount();
            }else if(couponVo.getCouponType()==2){
                amout = goods4SaleVo.getAmount() * (couponVo.getNominalAmount() / 10);
            }
            if(bestCopon == null){
                maxCouponAmount = amout;
                bestCopon = couponVo;
            }else if(amout < maxCouponAmount){
                maxCouponAmount = amout;
                bestCopon = couponVo;
            }
        }
        return bestCopon;
    }

    public static CouponVo findBestCoupon(List<CouponVo> couponVos, LiveGoodsResponse goods4SaleVo) {
        if(goods4SaleVo == null){
            return null;
        }
        return findBestCoupon(couponVos, new Goods4SaleVo(goods4SaleVo));
    }

    public static CharSequence getFromCutOff(float cutOff) {
        double cutOff1 = cutOff;
        // Whole numbers drop the decimal, so 8.0 becomes "8折" and 8.5 becomes "8.5折".
        String mCutOff = NumberUtils.isDoubleZero(cutOff1%1) ? (String.valueOf((long) cutOff) + "折") : (String.valueOf(cutOff) + "折");
        SpannableString spannableString = new SpannableString(mCutOff);
        RelativeSizeSpan titleSizeSpan = new RelativeSizeSpan(0.6f);
        try {
            // Shrinks only the final suffix character to 60% size.
            spannableString.setSpan(titleSizeSpan, mCutOff.length() - 1, mCutOff.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    public static float getCouponMoney(CouponVo bestCopon, Goods4SaleVo goods4SaleVo) {
        if(bestCopon == null || goods4SaleVo == null)
            return 0;
        // Returns the money saved: the face value for type 1, and the price minus the discounted
        // price for type 2, so a price of 100 at nominal 8 saves 20. Any other type saves 0.
        if(bestCopon.getCouponType() == 1)
            return bestCopon.getNominalAmount();
        else if(bestCopon.getCouponType() == 2)
            return goods4SaleVo.getAmount() - (goods4SaleVo.getAmount() * bestCopon.getNominalAmount() / 10);
        else
            return 0;
    }

    public static float getCouponMoney(CouponVo bestCopon, LiveGoodsResponse goods4SaleVo) {
        if(goods4SaleVo == null)
            return 0;
        return getCouponMoney(bestCopon, new Goods4SaleVo(goods4SaleVo));
    }

    /**
     * Never returns null. Null input, null items and coupons failing isCouponCanUse2Goods are left
     * out, and the original order is kept.
     */
    public static List<CouponVo> getAvailableCoupons(List<CouponVo> couponVos, Goods4SaleVo goods4SaleVo) {
        List<CouponVo> available = new ArrayList<>();
        if(ListUtils.isEmpty(couponVos) || goods4SaleVo == null){
            return available;
        }
        for (CouponVo item : couponVos) {
            if (null == item)
                continue;
            if(isCouponCanUse2Goods(item, goods4SaleVo)){
                available.add(item);
            }
        }
        return available;
    }
}
