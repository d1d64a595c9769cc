package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The JSON param of an advert: its content (an image or text) and the goods it advertises.
 */
public class AdParamEntity implements Serializable {

    private String content;
    private int goodsId;

    public String getContent() {
        return content;
    }

    public int getGoodsId() {
        return goodsId;
    }
}
