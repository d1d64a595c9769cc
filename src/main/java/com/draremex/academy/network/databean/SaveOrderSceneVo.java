/*
 * Holds the identifiers of one order scene, several ints plus a source string and an order number,
 * with plain accessors and a toString for logging.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class SaveOrderSceneVo implements Serializable {

    /**
     * Package-access fields, so same-package code can bypass the accessors; the ints read 0 until
     * set.
     */
    int bid;
    int chanceId;
    int cid;
    int goodsId;
    String source;
    String orderNo;

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getChanceId() {
        return chanceId;
    }

    public void setChanceId(int chanceId) {
        this.chanceId = chanceId;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public String toString() {
        // Prints source under the label orderFrom and quotes it, while orderNo is printed without
        // quotes; a null in either shows as the text null.
        return "SaveOrderSceneVo{" +
                "bid=" + bid +
                ", chanceId=" + chanceId +
                ", cid=" + cid +
                ", goodsId=" + goodsId +
                ", orderFrom='" + source + '\'' +
                ", orderNo=" + orderNo +
                '}';
    }
}
