/*
 * Holds instalment options for a credit payment: a list of per-period fee breakdowns and a flag
 * for whether the seller pays the fee. The nested class carries the amounts for one instalment
 * plan as double values, with no rounding or derivation done here.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AliPayFqInfoVo implements Serializable {

    public AliPayFqInfoVo() {
    }

    /**
     * Starts as an empty list, so the getter returns non-null until a setter replaces it, possibly
     * with null.
     */
    private List<AliPayFqInfo> aliCreditPayFeeVos = new ArrayList<>();


    private boolean sellerPayFee;


    public List<AliPayFqInfo> getAliCreditPayFeeVos() {
        return aliCreditPayFeeVos;
    }

    public void setAliCreditPayFeeVos(List<AliPayFqInfo> aliCreditPayFeeVos) {
        // Stores the given reference, so later changes to the caller's list show up here.
        this.aliCreditPayFeeVos = aliCreditPayFeeVos;
    }

    public boolean isSellerPayFee() {
        return sellerPayFee;
    }

    public void setSellerPayFee(boolean sellerPayFee) {
        this.sellerPayFee = sellerPayFee;
    }

    /**
     * This is an inner, non-static class, so each instance holds a reference to an enclosing
     * AliPayFqInfoVo. Creating one needs an outer instance, and serializing one also serializes
     * that outer object.
     */
    public class AliPayFqInfo implements Serializable {

        // 每期还款本息
        private double eachTotal;

        // 总手续费
        private double totalFee;

        // 手续费比例
        private double feeRatio;

        // 每期还款本金
        private double eachPrin;

        // 期数
        private int periods;

        // 每期还款手续费
        private double eachFee;

        public double getEachTotal() {
            return eachTotal;
        }

        public void setEachTotal(double eachTotal) {
            this.eachTotal = eachTotal;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
        }

        public double getFeeRatio() {
            return feeRatio;
        }

        public void setFeeRatio(double feeRatio) {
            this.feeRatio = feeRatio;
        }

        public double getEachPrin() {
            return eachPrin;
        }

        public void setEachPrin(double eachPrin) {
            this.eachPrin = eachPrin;
        }

        public int getPeriods() {
            return periods;
        }

        public void setPeriods(int periods) {
            this.periods = periods;
        }

        public double getEachFee() {
            return eachFee;
        }

        public void setEachFee(double eachFee) {
            this.eachFee = eachFee;
        }
    }
}
