/*
 * Holds one sale item shown during a live session, adding price, stock, sales, status, push time
 * and live id to the inherited goods fields. Identity rests only on the inherited goodsId: equals
 * and hashCode both read it, so two responses for the same item match even when their stock or
 * price differ. getCurGoodStock derives the remaining stock from the stock and sold counts.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class LiveGoodsResponse extends Goods4SaleVo implements Serializable {
    private boolean isOffShelf;
    private float goodsAmount;//商品金额
    private float goodsRealAmount;//商品真实金额
    private int goodsStockNum;//商品库存数量
    private int goodsSoldNum;//已售数量
    private int goodsStatus;//商品状态
    private String goodsPushTime;//商品推送时间
    private int liveId;

    public boolean isOffShelf() {
        return isOffShelf;
    }

    public void setOffShelf(boolean offShelf) {
        isOffShelf = offShelf;
    }

    public float getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(float goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public float getGoodsRealAmount() {
        return goodsRealAmount;
    }

    public void setGoodsRealAmount(float goodsRealAmount) {
        this.goodsRealAmount = goodsRealAmount;
    }

    public int getGoodsStockNum() {
        return goodsStockNum;
    }

    public void setGoodsStockNum(int goodsStockNum) {
        this.goodsStockNum = goodsStockNum;
    }

    public int getGoodsSoldNum() {
        return goodsSoldNum;
    }

    public void setGoodsSoldNum(int goodsSoldNum) {
        this.goodsSoldNum = goodsSoldNum;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getGoodsPushTime() {
        return goodsPushTime;
    }

    public void setGoodsPushTime(String goodsPushTime) {
        this.goodsPushTime = goodsPushTime;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass() rather than instanceof means a plain Goods4SaleVo or another subclass with
        // the same goodsId is never equal to this one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LiveGoodsResponse that = (LiveGoodsResponse) o;
        return goodsId == that.goodsId;
    }

    @Override
    public int hashCode() {
        // Uses goodsId directly as the hash, matching equals, so hash-based collections keep one
        // entry per goodsId.
        return goodsId;
    }

    /**
     * Remaining stock is stock minus sold, clamped at zero: stock 10 and sold 3 give 7, while
     * stock 10 and sold 12 give 0 instead of -2.
     */
    public int getCurGoodStock() {
        return goodsStockNum - goodsSoldNum < 0 ? 0 : goodsStockNum - goodsSoldNum;
    }
}
