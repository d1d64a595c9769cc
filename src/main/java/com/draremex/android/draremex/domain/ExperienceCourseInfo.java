/*
 * Lists goods entries. Each DataEntity carries an id, name, type, two prices, sale status, sold
 * count, a validity window, teacher names and a hasBought flag. Prices and validity times are
 * strings, so comparing or adding them needs parsing first. The wrapper list and every reference
 * field stay null until their setters run.
 */
package com.draremex.android.draremex.domain;

import java.util.List;

public class ExperienceCourseInfo extends BaseInfo {

    /**
     * Null until setData runs; the getter returns the stored list, not a copy.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private int goodsId;
        private String goodsName;
        private String goodsType;
        /**
         * price and salingPrice are both Strings and are never compared or computed here, so a
         * caller showing a difference must parse both.
         */
        private String price;
        private String saleStatus;
        private String salingPrice;
        private int soldNum;
        /**
         * Validity end and start are plain strings, and this class enforces no format or order
         * between them.
         */
        private String validateEndTime;
        private String validateStartTime;
        /**
         * May be null; getTeacherNames returns the stored list as is.
         */
        private List<String> teacherNames;
        /**
         * Defaults to false, so an entry whose flag was never set counts as not bought.
         */
        private boolean hasBought;

        public boolean isHasBought() {
            return hasBought;
        }

        public void setHasBought(boolean hasBought) {
            this.hasBought = hasBought;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getPrice() {
            return price;
        }

        public String getSaleStatus() {
            return saleStatus;
        }

        public String getSalingPrice() {
            return salingPrice;
        }

        public int getSoldNum() {
            return soldNum;
        }

        public String getValidateEndTime() {
            return validateEndTime;
        }

        public String getValidateStartTime() {
            return validateStartTime;
        }

        public List<String> getTeacherNames() {
            return teacherNames;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSaleStatus(String saleStatus) {
            this.saleStatus = saleStatus;
        }

        public void setSalingPrice(String salingPrice) {
            this.salingPrice = salingPrice;
        }

        public void setSoldNum(int soldNum) {
            this.soldNum = soldNum;
        }

        public void setValidateEndTime(String validateEndTime) {
            this.validateEndTime = validateEndTime;
        }

        public void setValidateStartTime(String validateStartTime) {
            this.validateStartTime = validateStartTime;
        }

        public void setTeacherNames(List<String> teacherNames) {
            this.teacherNames = teacherNames;
        }
    }
}
