/*
 * Serializable holder pairing a netPay amount with a nested lucky-money record of discount,
 * discount status and a used flag.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class UseLotteryVo implements Serializable {

    private LuckMoneyInfoVoBean luckMoneyInfoVo;
    private double netPay;

    public LuckMoneyInfoVoBean getLuckMoneyInfoVo() {
        return luckMoneyInfoVo;
    }

    public void setLuckMoneyInfoVo(LuckMoneyInfoVoBean luckMoneyInfoVo) {
        this.luckMoneyInfoVo = luckMoneyInfoVo;
    }

    public double getNetPay() {
        return netPay;
    }

    public void setNetPay(double netPay) {
        this.netPay = netPay;
    }

    /**
     * Static nested and Serializable so it is written along with UseLotteryVo; a non-static inner
     * class would also carry a reference to its outer instance.
     */
    public static class LuckMoneyInfoVoBean implements Serializable {

        private double discount;
        /**
         * Until a setter runs, discount and discountStatus are 0.0 and used is false.
         */
        private double discountStatus;
        private boolean used;

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public double getDiscountStatus() {
            return discountStatus;
        }

        public void setDiscountStatus(double discountStatus) {
            this.discountStatus = discountStatus;
        }

        public boolean isUsed() {
            return used;
        }

        public void setUsed(boolean used) {
            this.used = used;
        }
    }
}
