package com.draremex.academy.discover;

import com.draremex.academy.network.databean.Goods4SaleVo;

import java.util.List;

/**
 * Holds one group of goods that share the same name, as built by SailAdapter.merge.
 */
public class SailWrapper {

    private List<Goods4SaleVo> saleVoList;

    public SailWrapper(List<Goods4SaleVo> saleVoList) {
        this.saleVoList = saleVoList;
    }

    public List<Goods4SaleVo> getSaleVoList() {
        return saleVoList;
    }


    @Override
    public String toString() {
        return "SailWrapper{" +
                "saleVoList=" + saleVoList +
                '}';
    }
}
