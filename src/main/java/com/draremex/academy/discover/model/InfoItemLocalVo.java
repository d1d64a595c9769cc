/*
 * Extends InfoItemVo with client-side fields for a list entry: goods-in-advert and video flags,
 * sub-category data, related course details, prices, sold count and an optional advert. It is
 * Serializable so entries can be passed whole between components; every field here is serialized
 * along with it, so an AdNewVo value must be serializable as well for that to succeed. All
 * accessors are plain gets and sets, and unset booleans read false.
 */
package com.draremex.academy.discover.model;

import com.draremex.academy.main.bean.AdNewVo;

import java.io.Serializable;

/**
 * Declares Serializable without a serialVersionUID, so the default id is computed from the class
 * shape and changes when fields change.
 */
public class InfoItemLocalVo extends InfoItemVo implements Serializable {
    private boolean isGoodsInAdvert;//是否是商品
    private boolean isFollowVideo;
    private int subCategoryId;
    private boolean isSubCategoryIdVideo;
    private String courseName;//关联课程名称
    private boolean isRecCourse;//是否是推荐课程
    private float amount;//价格
    private float amountReal;//特价
    private int soldNum;//在售学习人数
    /**
     * Serialized with the object; a non-serializable AdNewVo here makes serialization throw.
     */
    private AdNewVo advertBean;

    public AdNewVo getAdvertBean() {
        return advertBean;
    }

    public void setAdvertBean(AdNewVo advertBean) {
        this.advertBean = advertBean;
    }

    public boolean isGoodsInAdvert() {
        return isGoodsInAdvert;
    }

    public void setGoodsInAdvert(boolean goodsInAdvert) {
        isGoodsInAdvert = goodsInAdvert;
    }

    public boolean isFollowVideo() {
        return isFollowVideo;
    }

    public void setFollowVideo(boolean followVideo) {
        isFollowVideo = followVideo;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public boolean isSubCategoryIdVideo() {
        return isSubCategoryIdVideo;
    }

    public void setSubCategoryIdVideo(boolean subCategoryIdVideo) {
        isSubCategoryIdVideo = subCategoryIdVideo;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public boolean isRecCourse() {
        return isRecCourse;
    }

    public void setRecCourse(boolean recCourse) {
        isRecCourse = recCourse;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getAmountReal() {
        return amountReal;
    }

    public void setAmountReal(float amountReal) {
        this.amountReal = amountReal;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }
}
