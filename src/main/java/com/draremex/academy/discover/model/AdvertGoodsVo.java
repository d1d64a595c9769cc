/*
 * Plain data holder for one goods entry in an advert listing, carrying either goods fields or an
 * attached AdNewVo advert. It has no logic: each getter returns exactly what the matching setter
 * stored, and unset fields keep Java defaults (false, 0, 0f, null).
 */
package com.draremex.academy.discover.model;

import com.draremex.academy.main.bean.AdNewVo;

public class AdvertGoodsVo {
    /**
     * Flag read through ifIsGoods() rather than a conventional is-getter; defaults to false.
     */
    private boolean ifIsGoods;
    private int id;
    private String goodsName;
    /**
     * Stored as soldCount but exposed only as getSoldNum and setSoldNum, so code searching for a
     * soldCount accessor will not find one.
     */
    private int soldCount;
    private float amount;
    private int saleState;
    private String imgUrl;
    /**
     * Spelled amounTreal internally, but reached through getAmountReal and setAmountReal; renaming
     * the field does not affect callers.
     */
    private float amounTreal;
    /**
     * Only a reference is kept: a caller that later mutates the passed AdNewVo changes what this
     * object returns.
     */
    private AdNewVo advertBean;

    public AdNewVo getAdvertBean() {
        return advertBean;
    }

    public void setAdvertBean(AdNewVo advertBean) {
        this.advertBean = advertBean;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean ifIsGoods() {
        return ifIsGoods;
    }

    public void setIfIsGoods(boolean ifIsGoods) {
        this.ifIsGoods = ifIsGoods;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getSoldNum() {
        return soldCount;
    }

    public void setSoldNum(int soldCount) {
        this.soldCount = soldCount;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setSaleState(int saleState) {
        this.saleState = saleState;
    }

    public int getSaleState() {
        return saleState;
    }

    public float getAmountReal() {
        return amounTreal;
    }

    public void setAmountReal(float amounTreal) {
        this.amounTreal = amounTreal;
    }
}
