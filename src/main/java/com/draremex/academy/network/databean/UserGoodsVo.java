/*
 * Serializable holder for category names, CategoryGoodsVo entries and a new-items flag; both lists
 * stay null until set.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

public class UserGoodsVo implements Serializable {

    private List<String> categories;
    private List<CategoryGoodsVo> goodsInfo;
    /**
     * Has package access, not private, so classes in this package can read and write it directly.
     */
    boolean hasNew;

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public List<CategoryGoodsVo> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(List<CategoryGoodsVo> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
