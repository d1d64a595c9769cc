/*
 * Holds a list of goods as a BaseInfo subclass, where each DataEntity describes one item with its
 * name, service end time, counts and a nested list of SubjectEntity entries. Data moves only
 * through getters and setters that store and return references as given, with no checks or derived
 * values. As a result lists may be null and numeric fields default to 0.
 */
package com.draremex.android.draremex.domain.neo;

import cn.jiajixin.nuwa.Hack;

import com.draremex.android.draremex.domain.BaseInfo;

import java.util.List;

public class GoodsInfo extends BaseInfo {

    /**
     * Null until setData runs; an empty list and null are both possible and nothing here tells
     * them apart.
     */
    private List<DataEntity> data;

    public GoodsInfo() {
        Class<Hack> c = Hack.class;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        private int id;
        private String goodsName;
        private List<SubjectEntity> subject;
        /**
         * Held as a long; no unit or conversion is applied in this class.
         */
        private long serviceEndTime;
        /**
         * Kept as an int rather than a boolean and read through getIsClosed; the class gives no
         * meaning to its values.
         */
        private int isClosed;
        private int createType;
        private int videoSum;
        private int liveCount;
        private int liveRate;
        private int firstGcvId;
        /**
         * lastGcvId, rebuild and cgRebuild are typed Object, so they can hold any kind of value,
         * including null, and callers must check the runtime type before casting; firstGcvId, by
         * contrast, is a plain int that defaults to 0.
         */
        private Object lastGcvId;
        private Object rebuild;
        private Object cgRebuild;

        public DataEntity() {
            Class<Hack> c = Hack.class;
        }

        public int getIsClosed() {
            return isClosed;
        }

        public void setIsClosed(int isClosed) {
            this.isClosed = isClosed;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setVideoSum(int videoSum) {
            this.videoSum = videoSum;
        }

        public void setLastGcvId(Object lastGcvId) {
            this.lastGcvId = lastGcvId;
        }

        public void setLiveCount(int liveCount) {
            this.liveCount = liveCount;
        }

        public void setRebuild(Object rebuild) {
            this.rebuild = rebuild;
        }

        public void setServiceEndTime(long serviceEndTime) {
            this.serviceEndTime = serviceEndTime;
        }

        public void setFirstGcvId(int firstGcvId) {
            this.firstGcvId = firstGcvId;
        }

        public void setLiveRate(int liveRate) {
            this.liveRate = liveRate;
        }

        public void setCgRebuild(Object cgRebuild) {
            this.cgRebuild = cgRebuild;
        }

        public void setCreateType(int createType) {
            this.createType = createType;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        /**
         * Stores the caller's list reference, so later edits to that list are visible through
         * getSubject.
         */
        public void setSubject(List<SubjectEntity> subject) {
            this.subject = subject;
        }

        public int getId() {
            return id;
        }

        public int getVideoSum() {
            return videoSum;
        }

        public Object getLastGcvId() {
            return lastGcvId;
        }

        public int getLiveCount() {
            return liveCount;
        }

        public Object getRebuild() {
            return rebuild;
        }

        public long getServiceEndTime() {
            return serviceEndTime;
        }

        public int getFirstGcvId() {
            return firstGcvId;
        }

        public int getLiveRate() {
            return liveRate;
        }

        public Object getCgRebuild() {
            return cgRebuild;
        }

        public int getCreateType() {
            return createType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public List<SubjectEntity> getSubject() {
            return subject;
        }

        /**
         * One subject under a goods item; it carries both an id and a separate subjectId, which
         * this class keeps independently.
         */
        public static class SubjectEntity {

            private int id;
            private String subjectName;
            private int subjectId;
            private String subjectShortName;
            /**
             * A count stored as given; nothing keeps it in step with any list.
             */
            private int moduleCount;

            public SubjectEntity() {
                Class<Hack> c = Hack.class;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public void setSubjectShortName(String subjectShortName) {
                this.subjectShortName = subjectShortName;
            }

            public void setModuleCount(int moduleCount) {
                this.moduleCount = moduleCount;
            }

            public int getId() {
                return id;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public String getSubjectShortName() {
                return subjectShortName;
            }

            public int getModuleCount() {
                return moduleCount;
            }
        }
    }
}
