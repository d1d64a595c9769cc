/*
 * Bundles the data for the home screen: banner ads, a goods area, the goods-on-sale list, recent
 * live tabs and live entries. It also carries a flag that marks a SKU-triggered refresh, and it
 * inherits whatever BaseSMVo defines. All members are simple list holders with no logic between
 * them.
 */
package com.draremex.academy.network.databean;

import com.draremex.academy.me.info.bean.BaseSMVo;

import java.io.Serializable;
import java.util.List;

public class HomeVo extends BaseSMVo implements Serializable {

    /**
     *SKU重构刷新标识
     */
    private boolean isFromSkuRefresh;

    /**
     * 广告图列表
     */
    private List<AdVo> adVos;

    /**
     * 重构专区
     */
    private List<Goods4SaleVo> experimentalGoods;

    /**
     * 发售列表
     */
    private List<Goods4SaleVo> listForSail;

    /**
     * 直播列表
     */
    private List<LiveTabData> recentLive;

    /**
     * 最新直播
     */
    private List<LiveMobileResponse> tencentLives;

    /**
     * The accessors drop the "is" prefix, giving isFromSkuRefresh() and
     * setFromSkuRefresh(boolean).
     */
    public boolean isFromSkuRefresh() {
        return isFromSkuRefresh;
    }

    public void setFromSkuRefresh(boolean fromSkuRefresh) {
        isFromSkuRefresh = fromSkuRefresh;
    }

    public List<AdVo> getAdVos() {
        return adVos;
    }

    public void setAdVos(List<AdVo> adVos) {
        this.adVos = adVos;
    }

    public List<Goods4SaleVo> getExperimentalGoods() {
        return experimentalGoods;
    }

    public void setExperimentalGoods(List<Goods4SaleVo> experimentalGoods) {
        this.experimentalGoods = experimentalGoods;
    }

    public List<Goods4SaleVo> getListForSail() {
        return listForSail;
    }

    public void setListForSail(List<Goods4SaleVo> listForSail) {
        this.listForSail = listForSail;
    }

    public List<LiveTabData> getRecentLive() {
        return recentLive;
    }

    public void setRecentLive(List<LiveTabData> recentLive) {
        this.recentLive = recentLive;
    }

    public List<LiveMobileResponse> getTencentLives() {
        return tencentLives;
    }

    public void setTencentLives(List<LiveMobileResponse> tencentLives) {
        this.tencentLives = tencentLives;
    }

    @Override
    public String toString() {
        // Leaves out isFromSkuRefresh and any inherited BaseSMVo state, and prints tencentLives
        // under the label liveMobiles.
        return "HomeVo{" +
                "adVos=" + adVos +
                ", experimentalGoods=" + experimentalGoods +
                ", listForSail=" + listForSail +
                ", recentLive=" + recentLive +
                ", liveMobiles=" + tencentLives +
                '}';
    }
}
