package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * Goods shown on a video: name, icon, price, and the second from which the card shows.
 */
public class VideoGoodsVo implements Serializable {

    private int goodsId;
    private String goodName;
    private String icon;
    private float price;
    private int showSeconds;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getIcon() {
        return icon;
    }

    public float getPrice() {
        return price;
    }

    public int getShowSeconds() {
        return showSeconds;
    }
}
