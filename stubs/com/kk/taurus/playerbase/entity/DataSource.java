package com.kk.taurus.playerbase.entity;

import java.io.Serializable;

/**
 * Stand-in for PlayerBase's data source: what a player is asked to play, here an address.
 */
public class DataSource implements Serializable {

    private final String data;

    public DataSource(String data) {
        this.data = data;
    }

    /** The address to play. */
    public String getData() {
        return data;
    }
}
