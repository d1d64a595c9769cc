/*
 * Maps the category menu reply: BaseInfo carries the common fields, and data holds a list of
 * entries that each pair an int id with a name. The entries are Serializable, so a list of them
 * can go through Java serialization.
 */
package com.draremex.android.draremex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the category menu request.
 */
public class CategoryInfo extends BaseInfo {
    /**
     * Stays null until setData runs, so an answer without data leaves nothing to iterate.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
