/*
 * Response holder that extends BaseInfo and carries a three-level tree: a list of category
 * entries, each with a list of goods, each goods with a list of subjects. Every level is a static
 * nested Serializable class, so any branch can be passed on alone. Any list may be null until set,
 * so a walk down the tree has to check each level before iterating.
 */
package com.draremex.android.draremex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the goods menu request: per category its goods, per goods its subjects.
 */
public class OldGoodsMenuInfo extends BaseInfo {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One category entry; it holds only its goods list.
     */
    public static class DataEntity implements Serializable {
        private List<GoodsEntity> goods;

        public List<GoodsEntity> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsEntity> goods) {
            this.goods = goods;
        }

        /**
         * A goods item with its id, name and the subjects under it.
         */
        public static class GoodsEntity implements Serializable {
            private int goodsId;
            private String goodsName;
            private List<SubjectsEntity> subjects;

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

            public List<SubjectsEntity> getSubjects() {
                return subjects;
            }

            public void setSubjects(List<SubjectsEntity> subjects) {
                this.subjects = subjects;
            }

            /**
             * Leaf of the tree: one subject id and name, with no further nesting.
             */
            public static class SubjectsEntity implements Serializable {
                private int subjectId;
                private String subjectName;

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

            }
        }
    }
}
