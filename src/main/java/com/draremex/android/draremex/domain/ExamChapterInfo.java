/*
 * Describes a tree of exam outline entries. Each top-level DataEntity holds counts, a correct
 * rate, ids and an update time, plus a list of child OutlineTreeVosEntity items with the same
 * fields. The child type adds a size and holds its own outlineTreeVos only as an untyped Object,
 * so levels below the first child are not mapped to typed entities. None of these classes is
 * Parcelable; they are plain holders whose fields are filled through setters.
 */
package com.draremex.android.draremex.domain;

import java.util.List;

public class ExamChapterInfo extends BaseInfo {

    /**
     * Null until setData runs; each element is one top-level outline node.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * categoryId, outlineId and subjectId stay 0 when unset, while the String and Object
         * fields stay null.
         */
        private int categoryId;
        /**
         * Kept as a String, so any arithmetic on it needs parsing first; it is null when not set.
         */
        private String correctRate;
        private int examNum;
        private int hasdoneNum;
        private String name;
        private int outlineId;
        /**
         * Typed as Object, so whatever value is stored is kept as it is; a caller must check its
         * runtime type before treating it as a number.
         */
        private Object parentId;
        private int subjectId;
        private int testCusNum;
        /**
         * Stored as a long and returned unchanged; this class does no conversion to a date.
         */
        private long updateDate;

        /**
         * Typed children of this node; null until setOutlineTreeVos runs.
         */
        private List<OutlineTreeVosEntity> outlineTreeVos;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCorrectRate() {
            return correctRate;
        }

        public int getExamNum() {
            return examNum;
        }

        public int getHasdoneNum() {
            return hasdoneNum;
        }

        public String getName() {
            return name;
        }

        public int getOutlineId() {
            return outlineId;
        }

        public Object getParentId() {
            return parentId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public int getTestCusNum() {
            return testCusNum;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public List<OutlineTreeVosEntity> getOutlineTreeVos() {
            return outlineTreeVos;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCorrectRate(String correctRate) {
            this.correctRate = correctRate;
        }

        public void setExamNum(int examNum) {
            this.examNum = examNum;
        }

        public void setHasdoneNum(int hasdoneNum) {
            this.hasdoneNum = hasdoneNum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOutlineId(int outlineId) {
            this.outlineId = outlineId;
        }

        public void setParentId(Object parentId) {
            this.parentId = parentId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public void setTestCusNum(int testCusNum) {
            this.testCusNum = testCusNum;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public void setOutlineTreeVos(List<OutlineTreeVosEntity> outlineTreeVos) {
            this.outlineTreeVos = outlineTreeVos;
        }

        /**
         * A child node that repeats the parent's fields and adds size and an untyped
         * outlineTreeVos.
         */
        public static class OutlineTreeVosEntity {
            private int categoryId;
            private String correctRate;
            private int examNum;
            private int hasdoneNum;
            private String name;
            private int outlineId;
            private Object parentId;
            private int subjectId;
            private int testCusNum;
            private long updateDate;

            /**
             * Present only on child nodes; starts at 0 when not set.
             */
            private int size;

            /**
             * Returns the nested children as a raw Object, so a caller must check the type and
             * cast before walking any deeper level.
             */
            public Object getOutlineTreeVos() {
                return outlineTreeVos;
            }

            public void setOutlineTreeVos(Object outlineTreeVos) {
                this.outlineTreeVos = outlineTreeVos;
            }

            /**
             * Declared after its accessors and typed Object, unlike the parent's List of
             * OutlineTreeVosEntity.
             */
            private Object outlineTreeVos;

            public int getCategoryId() {
                return categoryId;
            }

            public String getCorrectRate() {
                return correctRate;
            }

            public int getExamNum() {
                return examNum;
            }

            public int getHasdoneNum() {
                return hasdoneNum;
            }

            public String getName() {
                return name;
            }

            public int getOutlineId() {
                return outlineId;
            }

            public Object getParentId() {
                return parentId;
            }

            public int getSize() {
                return size;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public int getTestCusNum() {
                return testCusNum;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public void setCorrectRate(String correctRate) {
                this.correctRate = correctRate;
            }

            public void setExamNum(int examNum) {
                this.examNum = examNum;
            }

            public void setHasdoneNum(int hasdoneNum) {
                this.hasdoneNum = hasdoneNum;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOutlineId(int outlineId) {
                this.outlineId = outlineId;
            }

            public void setParentId(Object parentId) {
                this.parentId = parentId;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public void setTestCusNum(int testCusNum) {
                this.testCusNum = testCusNum;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }
        }
    }
}
