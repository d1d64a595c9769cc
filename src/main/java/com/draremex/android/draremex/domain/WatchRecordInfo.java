/*
 * Carries a single DataEntity on top of BaseInfo. DataEntity is a plain bean of eight int fields
 * and one long, with only setters and getters. Nothing is computed from the fields, so relations
 * such as start against end, or watchDuration against sumDuration, are not checked here.
 */
package com.draremex.android.draremex.domain;

public class WatchRecordInfo extends BaseInfo {

    /**
     * Null until setData is called.
     */
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Implements neither Parcelable nor Serializable; every int field defaults to 0, and watchTime
     * to 0L, until its setter runs.
     */
    public static class DataEntity {
        private int end;
        private int goodsCatalogVideoId;
        private int goodsId;
        private int id;
        private int start;
        private int sumDuration;
        private int videoId;
        private int watchDuration;
        /**
         * watchTime is the one long field; the other eight fields are ints limited to 32-bit
         * values.
         */
        private long watchTime;

        public void setEnd(int end) {
            this.end = end;
        }

        public void setGoodsCatalogVideoId(int goodsCatalogVideoId) {
            this.goodsCatalogVideoId = goodsCatalogVideoId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setSumDuration(int sumDuration) {
            this.sumDuration = sumDuration;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public void setWatchDuration(int watchDuration) {
            this.watchDuration = watchDuration;
        }

        public void setWatchTime(long watchTime) {
            this.watchTime = watchTime;
        }

        public int getEnd() {
            return end;
        }

        public int getGoodsCatalogVideoId() {
            return goodsCatalogVideoId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getId() {
            return id;
        }

        public int getStart() {
            return start;
        }

        public int getSumDuration() {
            return sumDuration;
        }

        public int getVideoId() {
            return videoId;
        }

        public int getWatchDuration() {
            return watchDuration;
        }

        public long getWatchTime() {
            return watchTime;
        }
    }
}
