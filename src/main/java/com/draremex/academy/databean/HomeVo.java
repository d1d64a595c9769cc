/*
 * Groups five lists into one serializable response: ads, experimental-class goods, hot-selling
 * goods, recent live items and tencent live items. Each list is kept exactly as its setter
 * received it, with no copying and no replacement of null, so any of them may be null until it is
 * set.
 */
package com.draremex.academy.databean;

import java.io.Serializable;
import java.util.List;
import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.LiveMobileResponse;

public class HomeVo implements Serializable {
    //轮播广告
    private List<AdVo> adVos;
    //实验班商品
    private List<Goods4SaleVo> experimentalGoods;
    //热卖商品
    private List<Goods4SaleVo> listForSail;
    //直播预告
    private List<LiveTabData> recentLive;
    //腾讯直播预告
    private List<LiveMobileResponse> tencentLives;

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

    /**
     * The tencentLives list is printed under the label liveMobiles, so search log output for that
     * label rather than for the field name.
     */
    @Override
    public String toString() {
        return "HomeVo{" +
                "adVos=" + adVos +
                ", experimentalGoods=" + experimentalGoods +
                ", listForSail=" + listForSail +
                ", recentLive=" + recentLive +
                ", liveMobiles=" + tencentLives +
                '}';
    }
}
