/*
 * Base response shape with two read-only values, which have getters but no setters, plus a
 * settable query flag; subclasses inherit Serializable from it.
 */
package com.draremex.android.draremex.domain;

import java.io.Serializable;

public class BaseInfo implements Serializable {
    private int s;
    private String m;
    private boolean query;

    public boolean isQuery() {
        return query;
    }

    public void setQuery(boolean query) {
        this.query = query;
    }

    public String getM() {
        return m;
    }

    public int getS() {
        return s;
    }
}
