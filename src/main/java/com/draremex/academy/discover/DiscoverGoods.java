/*
 * Wraps a list of goods for sale, given at construction and returned as is, and prints it in
 * toString.
 */
package com.draremex.academy.discover;

import com.draremex.academy.network.databean.Goods4SaleVo;

import java.util.List;

public class DiscoverGoods {

    private List<Goods4SaleVo>  saleVoList;

    /**
     * The list is kept by reference, so later changes the caller makes to it show through the
     * getter.
     */
    public DiscoverGoods(List<Goods4SaleVo> saleVoList) {
        this.saleVoList = saleVoList;
    }

    public List<Goods4SaleVo> getSaleVoList() {
        return saleVoList;
    }

    @Override
    public String toString() {
        return "DiscoverGoods{" +
                "saleVoList=" + saleVoList +
                '}';
    }
}
