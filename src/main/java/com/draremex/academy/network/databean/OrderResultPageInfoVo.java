package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * What the pay-result page shows for an order: money paid, the goods (ids and names), their
 * category, whether they include a course or downloads, and extras (a page to open).
 */
public class OrderResultPageInfoVo implements Serializable {

    private float netPayMoney;
    private int categoryId;
    private List<Integer> orderGoodsIds;
    private List<String> orderGoodsNames;
    private boolean containsCourse;
    private boolean containsDownload;
    private Extras extras;

    public float getNetPayMoney() {
        return netPayMoney;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public List<Integer> getOrderGoodsIds() {
        return orderGoodsIds;
    }

    public List<String> getOrderGoodsNames() {
        return orderGoodsNames;
    }

    public boolean isContainsCourse() {
        return containsCourse;
    }

    public boolean isContainsDownload() {
        return containsDownload;
    }

    public Extras getExtras() {
        return extras;
    }

    /**
     * Something more to show: of a type ("h5" is a web page) and a value (the page's url).
     */
    public static class Extras implements Serializable {

        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
