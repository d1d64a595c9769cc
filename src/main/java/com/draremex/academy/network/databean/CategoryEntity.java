package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The category (and direction, 0 for none) the user studies, as the account service names it.
 */
public class CategoryEntity implements Serializable {

    private int id;
    private String name;
    private int directionId;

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

    public int getDirectionId() {
        return directionId;
    }
}
