package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * One remote setting of the app: a key and its value, with the id of the entry.
 */
public class ConfigVo implements Serializable {

    private long id;
    private String key;
    private String value;

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
