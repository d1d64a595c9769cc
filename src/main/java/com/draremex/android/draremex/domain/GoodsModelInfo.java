/*
 * Maps the module list reply: BaseInfo carries the common fields, and data is a list of
 * Serializable entries that each pair an int moduleId with its moduleName. The list stays null
 * until setData runs, so an answer without data has nothing to iterate.
 */
package com.draremex.android.draremex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the module list request.
 */
public class GoodsModelInfo extends BaseInfo {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private int moduleId;
        private String moduleName;

        public int getModuleId() {
            return moduleId;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

    }
}
