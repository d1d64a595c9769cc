/*
 * Serializable holder pairing an int type with either a reminder string or a goods protocol
 * object, plus an extend flag. Each constructor fills only one of the two payloads, leaving the
 * other null.
 */
package com.draremex.academy.order.database;

import java.io.Serializable;

public class ProtocolTypeBean implements Serializable {
    private int type;
    private String viewRemind;
    private ProtocolContentVo.GoodsProtocolsVo goodsProtocolsVo;
    /**
     * Starts as false, and only setExtend changes it.
     */
    private boolean extend;


    /**
     * Leaves goodsProtocolsVo null and extend false, so readers must check the type or test for
     * null before using either payload.
     */
    public ProtocolTypeBean(int type, String viewRemind) {
        this.type = type;
        this.viewRemind = viewRemind;
    }

    public ProtocolTypeBean(int type, ProtocolContentVo.GoodsProtocolsVo goodsProtocolsVo) {
        this.type = type;
        this.goodsProtocolsVo = goodsProtocolsVo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getViewRemind() {
        return viewRemind;
    }

    public void setViewRemind(String viewRemind) {
        this.viewRemind = viewRemind;
    }

    public ProtocolContentVo.GoodsProtocolsVo getGoodsProtocolsVo() {
        return goodsProtocolsVo;
    }

    public void setGoodsProtocolsVo(ProtocolContentVo.GoodsProtocolsVo goodsProtocolsVo) {
        this.goodsProtocolsVo = goodsProtocolsVo;
    }

    public boolean isExtend() {
        return extend;
    }

    public void setExtend(boolean extend) {
        this.extend = extend;
    }
}
