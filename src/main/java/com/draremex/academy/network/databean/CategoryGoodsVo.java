package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * The goods of one exam category, and whether the category has goods the user has not seen.
 */
public class CategoryGoodsVo implements Serializable {

    private int categoryId;
    private List<GoodsVo> goodsList;
    private boolean hasNew;

    public int getCategoryId() {
        return categoryId;
    }

    public List<GoodsVo> getGoodsList() {
        return goodsList;
    }

    public boolean isHasNew() {
        return hasNew;
    }
}
