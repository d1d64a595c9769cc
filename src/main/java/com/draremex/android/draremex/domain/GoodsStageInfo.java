/*
 * Maps the stage list reply: BaseInfo carries the common fields, and data is a list of
 * Serializable entries that each pair an int stageId with its stageName. The list stays null until
 * setData runs, so an answer without data has nothing to iterate.
 */
package com.draremex.android.draremex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the stage list request.
 */
public class GoodsStageInfo extends BaseInfo {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private int stageId;
        private String stageName;

        public int getStageId() {
            return stageId;
        }

        public void setStageId(int stageId) {
            this.stageId = stageId;
        }

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

    }
}
