/*
 * Serializable holder for a list of instalment fee entries plus a sellerPayFee flag. Each
 * AliPayFqInfo entry keeps its per-period and total amounts as plain numbers, and nothing here
 * computes them or checks them against each other.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 阿里巴巴分期数据
 *
 */

public class AliPayFqInfoVo implements Serializable {

    /**
     * False until set.
     */
    private boolean sellerPayFee;

    /**
     * Starts as an empty list, so the getter returns non-null unless the setter is given null.
     */
    private List<AliPayFqInfo> aliCreditPayFeeVos = new ArrayList<>();

    public List<AliPayFqInfo> getAliCreditPayFeeVos() {
        return aliCreditPayFeeVos;
    }

    public void setAliCreditPayFeeVos(List<AliPayFqInfo> aliCreditPayFeeVos) {
        this.aliCreditPayFeeVos = aliCreditPayFeeVos;
    }

    public boolean isSellerPayFee() {
        return sellerPayFee;
    }

    public void setSellerPayFee(boolean sellerPayFee) {
        this.sellerPayFee = sellerPayFee;
    }

    /**
     * Non-static inner class: every instance holds a reference to an enclosing AliPayFqInfoVo,
     * which Java serialization writes out together with it, and creating one in code needs an
     * outer instance, as in outer.new AliPayFqInfo().
     */
    public class AliPayFqInfo implements Serializable {
        /**
         * 费率
         */
        private double feeRatio;

        /**
         * 每期手续费
         */
        private double eachFee;

        /**
         * 每期本金
         */
        private double eachPrin;

        /**
         * 分期数
         */
        private int periods;

        /**
         * 每期总费用
         */
        private double eachTotal;

        /**
         * 手续费
         */
        private double totalFee;

        public double getEachFee() {
            return eachFee;
        }

        public void setEachFee(double eachFee) {
            this.eachFee = eachFee;
        }

        public double getEachPrin() {
            return eachPrin;
        }

        public void setEachPrin(double eachPrin) {
            this.eachPrin = eachPrin;
        }

        public double getEachTotal() {
            return eachTotal;
        }

        public void setEachTotal(double eachTotal) {
            this.eachTotal = eachTotal;
        }

        public double getFeeRatio() {
            return feeRatio;
        }

        public void setFeeRatio(double feeRatio) {
            this.feeRatio = feeRatio;
        }

        public int getPeriods() {
            return periods;
        }

        public void setPeriods(int periods) {
            this.periods = periods;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
        }
    }

}
