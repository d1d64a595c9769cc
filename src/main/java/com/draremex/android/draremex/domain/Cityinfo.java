/*
 * A plain Serializable pair of an int id and a name; the same type serves both picker levels,
 * since nothing in it tells a province from a city.
 */
package com.draremex.android.draremex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A province or a city of the picker.
 */
public class Cityinfo implements Serializable {
    private int id;
    private String city_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

}
