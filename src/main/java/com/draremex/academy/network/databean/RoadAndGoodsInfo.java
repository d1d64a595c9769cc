/*
 * Pairs three boolean flags with a list of goods entries, each a GoodsListBean holding two
 * amounts, a name, an image string, an exam label and a service end time. Both levels are plain
 * accessor beans with no checks or derived values. The outer object is Serializable, so
 * serializing it also requires the goods list and every entry in it to be serializable.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class RoadAndGoodsInfo implements Serializable {

    /**
     * Flags default to false, so one that is never set reads as false rather than unknown.
     */
    private boolean completeBankCardInfo;
    private boolean dataFallback;
    private boolean invoiceRollback;
    /**
     * Stays null until set; the setter keeps the caller's list and the getter returns that same
     * list.
     */
    private List<GoodsListBean> goodsList;

    public boolean isCompleteBankCardInfo() {
        return completeBankCardInfo;
    }

    public void setCompleteBankCardInfo(boolean completeBankCardInfo) {
        this.completeBankCardInfo = completeBankCardInfo;
    }

    public boolean isDataFallback() {
        return dataFallback;
    }

    public void setDataFallback(boolean dataFallback) {
        this.dataFallback = dataFallback;
    }

    public boolean isInvoiceRollback() {
        return invoiceRollback;
    }

    public void setInvoiceRollback(boolean invoiceRollback) {
        this.invoiceRollback = invoiceRollback;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * One goods entry. Declares Serializable like the outer type.
     */
    public static class GoodsListBean implements Serializable {

        /**
         * Two separate float amounts; nothing here computes one from the other or rounds them.
         */
        private float amountPay;
        private float amountReal;
        private String exam;
        private int goodsId;
        private String goodsImg;
        private String goodsName;
        /**
         * Stored as a raw long with no conversion; its unit is not fixed by this class.
         */
        private long serviceEndTime;

        public float getAmountPay() {
            return amountPay;
        }

        public void setAmountPay(float amountPay) {
            this.amountPay = amountPay;
        }

        public float getAmountReal() {
            return amountReal;
        }

        public void setAmountReal(float amountReal) {
            this.amountReal = amountReal;
        }

        public String getExam() {
            return exam;
        }

        public void setExam(String exam) {
            this.exam = exam;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public long getServiceEndTime() {
            return serviceEndTime;
        }

        public void setServiceEndTime(long serviceEndTime) {
            this.serviceEndTime = serviceEndTime;
        }
    }


}
