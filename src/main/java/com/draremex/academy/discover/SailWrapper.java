package com.draremex.academy.discover;

import com.draremex.academy.network.databean.Goods4SaleVo;

import java.util.List;

/**
 * Holds one group of goods that share the same name, as built by SailAdapter.merge. In the discover
 * list (DiscoveryUtil / DiscoverSailAdapter) a wrapper is one row: the header (a SailHeaderVo), a
 * goods group, or, made with no arguments, the empty row.
 */
public class SailWrapper {

    private List<Goods4SaleVo> saleVoList;
    private SailHeaderVo sailHeaderVo;

    public SailWrapper(List<Goods4SaleVo> saleVoList) {
        this.saleVoList = saleVoList;
    }

    public SailWrapper(SailHeaderVo sailHeaderVo) {
        this.sailHeaderVo = sailHeaderVo;
    }

    public SailWrapper() {
    }

    public SailHeaderVo getSailHeaderVo() {
        return sailHeaderVo;
    }

    public boolean isHeader() {
        return sailHeaderVo != null;
    }

    public boolean isItem() {
        return saleVoList != null;
    }

    public boolean isEmpty() {
        return sailHeaderVo == null && saleVoList == null;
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
