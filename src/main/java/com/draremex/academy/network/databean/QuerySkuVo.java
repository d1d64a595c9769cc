package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * The category (sku) the user studies, as the account service returns it.
 */
public class QuerySkuVo implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
