package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * A province or city of the pickers, shown by its name.
 */
public class City implements Serializable {

    private int id;
    private String city_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    @Override
    public String toString() {
        return city_name;
    }
}
