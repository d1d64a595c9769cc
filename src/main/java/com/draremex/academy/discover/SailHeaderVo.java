/*
 * Holds the data behind the sale header: banner adverts, the recent live, the free-experience
 * goods, the gift advert and three visibility flags. Setters fill it, and SailHeaderView.dataBind
 * and its bind methods read it.
 */
package com.draremex.academy.discover;

import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LiveTabData;

import java.util.List;

class SailHeaderVo {
    /**
     * SailHeaderView shows at most the first five of these and hides the carousel when the list is
     * null or empty.
     */
    private List<AdVo> banners; //轮播 广告
    /**
     * A null value hides the live card.
     */
    private LiveTabData recentLive;
    private Goods4SaleVo experimentalGoods; //免费体验视频
    private AdVo giftAdvert; // 新人有礼
    /**
     * bindNewGift also requires a non-null advert with a non-empty content URL before it shows the
     * gift.
     */
    private boolean giftAdvertVisible;//广告是否可见
    /**
     * This flag alone decides whether the experience card is shown.
     */
    private boolean experimentalAdvertVisible;//体验视频 是否可见
    private boolean recommendVisible;//为你推荐视频 是否可见

    public List<AdVo> getBanners() {
        return banners;
    }

    public void setBanners(List<AdVo> banners) {
        this.banners = banners;
    }

    LiveTabData getRecentLive() {
        return recentLive;
    }

    void setRecentLive(LiveTabData live) {
        this.recentLive = live;
    }


    AdVo getGiftAdvert() {
        return giftAdvert;
    }

    void setGiftAdvert(AdVo giftAdvert) {
        this.giftAdvert = giftAdvert;
    }

    Goods4SaleVo getExperimentalGoods() {
        return experimentalGoods;
    }

    void setExperimentalGoods(Goods4SaleVo experimentalGoods) {
        this.experimentalGoods = experimentalGoods;
    }

    boolean isGiftAdvertVisible() {
        return giftAdvertVisible;
    }

    void setGiftAdvertVisible(boolean giftAdvertVisible) {
        this.giftAdvertVisible = giftAdvertVisible;
    }

    boolean isExperimentalAdvertVisible() {
        return experimentalAdvertVisible;
    }

    void setExperimentalAdvertVisible(boolean experimentalAdvertVisible) {
        this.experimentalAdvertVisible = experimentalAdvertVisible;
    }

    boolean isRecommendVisible() {
        return recommendVisible;
    }

    void setRecommendVisible(boolean recommendVisible) {
        this.recommendVisible = recommendVisible;
    }

    @Override
    public String toString() {
        // Prints only the live, the goods, the gift advert and the gift flag. The banners and the
        // other two flags are not included.
        return "SailHeaderVo{" +
                "recentLive=" + recentLive +
                ", experimentalGoods=" + experimentalGoods +
                ", giftAdvert=" + giftAdvert +
                ", giftAdvertVisible=" + giftAdvertVisible +
                '}';
    }
}
