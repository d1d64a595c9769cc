/*
 * Product entry for a live, extending the sale-goods bean with live price, stock, sold count,
 * status and push time. Identity is the inherited goodsId, and getCurGoodStock derives the
 * remaining stock from the stock and sold counts.
 */
package com.draremex.academy.databean;

import java.io.Serializable;

public class LiveGoodsResponse extends Goods4SaleVo implements Serializable {

    private float goodsAmount;//直播间实时购买价格，可能是有阶梯价或者特殊价的
    private float goodsRealAmount;//购入价格
    private int goodsStockNum;//商品库存量
    private int goodsSoldNum;//已售的商品数量
    private int goodsStatus;//商品状态0让下架1上架
    private String goodsPushTime;//重复推送的商品的推送事件
    private int liveId;//课程ID
    /**
     * Changed only through setOffShelf; within this class it is independent of goodsStatus.
     */
    private boolean isOffShelf; //自己添加的字段 表示已经下架

    public boolean isOffShelf() {
        return isOffShelf;
    }

    public void setOffShelf(boolean offShelfd) {
        isOffShelf = offShelfd;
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
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        LiveGoodsResponse response4Live = (LiveGoodsResponse) obj;
        if (goodsId != response4Live.goodsId) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return goodsId;
    }

    /**
     * Remaining stock clamped at zero: stock 10 with 4 sold gives 6, and stock 10 with 12 sold
     * gives 0 instead of -2.
     */
    public int getCurGoodStock() {
        return goodsStockNum - goodsSoldNum < 0 ? 0 : goodsStockNum - goodsSoldNum;
    }
}
