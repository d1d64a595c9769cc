package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * An exam category the user can study, with the directions it is split into.
 */
public class CategoryVo implements Serializable {

    private int categoryId;
    private String categoryName;
    private List<DirectionVo> directionList;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<DirectionVo> getDirectionList() {
        return directionList;
    }
}
