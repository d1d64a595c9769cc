/*
 * Holds a name and a list of named parts, each a PartEntity carrying only a name. Both fields stay
 * null until their setters run, so callers must check getPart for null before iterating it.
 */
package com.draremex.android.draremex.domain;

import java.util.List;

public class Chapter {

    private String name;

    private List<PartEntity> part;

    public String getName() {
        return name;
    }

    public List<PartEntity> getPart() {
        return part;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPart(List<PartEntity> part) {
        this.part = part;
    }

    public static class PartEntity {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
