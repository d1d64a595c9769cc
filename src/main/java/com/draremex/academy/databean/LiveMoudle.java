/*
 * Serializable bean describing the goods, subject and module a live belongs to, with a nested
 * wrapper holding a list of them. LiveDownload's constructor copies its ids and names into a
 * download record. It uses goodsCatelogId and moduleId to pick the parent and suitableDate as the
 * year.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;

public class LiveMoudle implements Serializable{

    /**
     * Fields are package-private, so classes in the same package can read them without the
     * getters.
     */
    int goodsId;

    String goodsName;

    int categoryId;

    int subjectId;

    String subjectName;

    /**
     * A value of 0 makes LiveDownload fall back to moduleId as its parent id.
     */
    int goodsCatelogId;

    String moduleName;

    int moduleId;

    /**
     * Copied unchanged into LiveDownload's year field.
     */
    int suitableDate;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getGoodsCatelogId() {
        return goodsCatelogId;
    }

    public void setGoodsCatelogId(int goodsCatelogId) {
        this.goodsCatelogId = goodsCatelogId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getSuitableDate() {
        return suitableDate;
    }

    public void setSuitableDate(int suitableDate) {
        this.suitableDate = suitableDate;
    }

    @Override
    public String toString() {
        return "LiveMoudle{" +
                "goodsId=" + goodsId +
                ", goodsName='" + goodsName + '\'' +
                ", categoryId=" + categoryId +
                ", subjectId=" + subjectId +
                ", subjectName='" + subjectName + '\'' +
                ", goodsCatelogId=" + goodsCatelogId +
                ", moduleName='" + moduleName + '\'' +
                ", moduleId=" + moduleId +
                ", suitableDate=" + suitableDate +
                '}';
    }

    /**
     * Non-static inner class, so every instance is tied to an enclosing LiveMoudle object. data
     * stays null until setData is called.
     */
    public class LiveMoudleList extends BaseInfo {

        private List<LiveMoudle> data;

        public void setData(List<LiveMoudle> data) {
            this.data = data;
        }

        public List<LiveMoudle> getData() {
            return data;
        }
    }
}
