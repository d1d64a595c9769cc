package com.draremex.academy.network.databean;

import java.io.Serializable;
import java.util.List;

/**
 * A subject with the goods of it the user has.
 */
public class GoodsSubject implements Serializable {

    private SubjectVo subject;
    private List<GoodsVo> goodsList;

    public SubjectVo getSubject() {
        return subject;
    }

    public List<GoodsVo> getGoodsList() {
        return goodsList;
    }
}
