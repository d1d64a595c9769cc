/*
 * Holds one page of feed items together with the total page count.
 */
package com.draremex.academy.discover.model;

import java.io.Serializable;
import java.util.List;

/** A page of information items, as the server sends it. */
public class InfoListVo implements Serializable {

    private int totalPage;
    /**
     * Null until set, while totalPage stays 0, so a caller must guard both.
     */
    private List<InfoItemVo> items;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<InfoItemVo> getItems() {
        return items;
    }

    public void setItems(List<InfoItemVo> items) {
        this.items = items;
    }
}
