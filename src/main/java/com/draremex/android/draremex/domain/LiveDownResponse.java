/*
 * Response holder that extends BaseInfo and adds one payload, reached through getData and null
 * until set. The payload is a static nested Serializable class of plain id and name pairs for
 * goods, subject and parent, plus one int flag. Nothing is computed or checked; values are stored
 * and returned as given.
 */
package com.draremex.android.draremex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the live download request: the goods and subject a live belongs to.
 */
public class LiveDownResponse extends BaseInfo {
    /**
     * Null when the response carried no payload, so callers must check before reading the nested
     * fields.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static and Serializable, so it can be passed on without its outer response.
     */
    public static class DataEntity implements Serializable {
        /**
         * Int rather than boolean; any value is stored unchecked.
         */
        private int appPermissionShow;
        private int goodsId;
        private String goodsName;
        private int subjectId;
        private String subjectName;
        /**
         * Paired with parentName; the two are set separately and nothing keeps them consistent.
         */
        private int parentId;
        private String parentName;

        public int getAppPermissionShow() {
            return appPermissionShow;
        }

        public void setAppPermissionShow(int appPermissionShow) {
            this.appPermissionShow = appPermissionShow;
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

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

    }
}
