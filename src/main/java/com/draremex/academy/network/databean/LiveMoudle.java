/*
 * Carries one module entry: the goods it belongs to, its category and catalog ids, its own id and
 * name, and the subject it covers, all as package-visible fields with plain accessors. A list of
 * these entries is held in the data field of the nested LiveMoudleList. toString prints every
 * field for logs.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class LiveMoudle implements Serializable {

    int goodsId;
    String goodsName;
    int categoryId;
    int goodsCatelogId;
    String moduleName;
    int moduleId;
    int subjectId;
    String subjectName;
    int suitableDate;


    /**
     * The no-argument constructor leaves every id at 0 and every name null until the setters or a
     * deserializer fill them.
     */
    public LiveMoudle() {
    }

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

    /**
     * String fields are wrapped in single quotes, so a null name prints as 'null' and an empty one
     * as ''.
     */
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
     * As a non-static inner class, each instance is tied to an enclosing LiveMoudle, so Java code
     * can only create one through an existing instance, as in outer.new LiveMoudleList(); data
     * stays null until set.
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
