/*
 * Forms a tree of regions: each node lists the areas one level down in childArea. Id and name can
 * be set, but the children have a getter only.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * A province, city or district, with the areas inside it.
 */
public class CityVo implements Serializable {

    private int id;
    private String name;
    /**
     * Null when the object was filled without children; no setter here.
     */
    private List<CityVo> childArea;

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

    public List<CityVo> getChildArea() {
        return childArea;
    }
}
