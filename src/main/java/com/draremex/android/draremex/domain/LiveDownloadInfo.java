/*
 * Holds a list of download entries, each a plain set of ids and names filled through setters.
 * Unlike the live types in this package, the entries have no Parcel or serialization support, so
 * they can only be handed around inside the process as objects.
 */
package com.draremex.android.draremex.domain;

import java.util.List;

public class LiveDownloadInfo extends BaseInfo {
    /**
     * Null until setData is called; getData hands back this same list instance.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * All four numeric fields default to 0 when the setters are never called.
     */
    public static class DataEntity {
        private int goodsId;
        private int moduleId;
        private int goodsCatelogId;
        private String moduleName;
        private int suitableDate;
        private String goodsName;//课程名称

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getModuleId() {
            return moduleId;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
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

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }
}
