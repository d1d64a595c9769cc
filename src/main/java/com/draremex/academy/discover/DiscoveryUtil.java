/*
 * Turns discover page data into the rows DiscoverSailAdapter shows. First comes an optional header
 * that combines the recent live, banners, trial lesson and gift ad. Then there is one row for each
 * group of goods with the same name, or a single empty row when there are no goods. Grouping marks
 * goods with setHasAdd(true), so the input objects are changed: a second call with the same goods
 * gives neither goods rows nor an empty row.
 */
package com.draremex.academy.discover;

import android.text.TextUtils;

import com.draremex.academy.network.databean.AdVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.LiveTabData;
import com.draremex.academy.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class DiscoveryUtil {

    static List<SailWrapper> makeSailWrapper(LiveTabData liveTabData, Goods4SaleVo experimentalGoods, AdVo giftAdvert, List<AdVo> banners, List<Goods4SaleVo> sailBeen) {
        // The header is created only when at least one of its four parts is present; otherwise the
        // list has no header row.
        SailHeaderVo headerVo = null;
        if (liveTabData != null) {
            headerVo = new SailHeaderVo();
            headerVo.setRecentLive(liveTabData);
        }
        if (banners != null) {
            if (headerVo == null) {
                headerVo = new SailHeaderVo();
            }
            headerVo.setBanners(banners);
        }
        if (experimentalGoods != null) {
            if (headerVo == null) {
                headerVo = new SailHeaderVo();
            }
            headerVo.setExperimentalGoods(experimentalGoods);//直播体验课
            headerVo.setExperimentalAdvertVisible(true);

        }
        // A gift ad counts only when it has a non-empty content URL, since a tap on it opens that
        // URL.
        if (giftAdvert != null && !TextUtils.isEmpty(giftAdvert.getContentUrl())) {
            if (headerVo == null) {
                headerVo = new SailHeaderVo();
            }
            headerVo.setGiftAdvert(giftAdvert);//优惠券
        }
        // The recommend section is shown only when goods follow the header.
        if (headerVo != null) {
            if (sailBeen != null && !sailBeen.isEmpty()) {
                headerVo.setRecommendVisible(true);//精品课程
            } else {
                headerVo.setRecommendVisible(false);//精品课程
            }
        }
        List<SailWrapper> wrapperList = new ArrayList<>();
        if (headerVo != null) {
            SailWrapper sailWrapper = new SailWrapper(headerVo);
            wrapperList.add(sailWrapper);
        }
        if (sailBeen != null && !sailBeen.isEmpty()) {
            for (Goods4SaleVo recommendListBean : sailBeen) {
                // Goods already placed in a group are skipped. For example, goods A1, B, A2 give
                // [A1, A2] on A1, then [B], and A2 is then skipped because it is already marked.
                if (!recommendListBean.isHasAdd()) {
                    List<Goods4SaleVo> li = getSameGood(sailBeen, recommendListBean);
                    if (!ListUtils.isEmpty(li)) {
                        SailWrapper sailWrapper = new SailWrapper(li);
                        wrapperList.add(sailWrapper);
                    }
                }
            }
        } else {
            // The no-argument wrapper is the empty placeholder row, used when the goods list is
            // null or empty.
            SailWrapper sailWrapper = new SailWrapper();
            wrapperList.add(sailWrapper);
        }
        return wrapperList;
    }

    private static List<Goods4SaleVo> getSameGood(List<Goods4SaleVo> sailBeen, Goods4SaleVo bean) {
        List<Goods4SaleVo> goods4SaleVoList = new ArrayList<>();
        for (Goods4SaleVo recommendListBean : sailBeen) {
            // Groups by exact name match. The bean always matches itself, so each group holds at
            // least one goods item, and every match is marked as added.
            if (recommendListBean.getGoodsName().equals(bean.getGoodsName())) {
                goods4SaleVoList.add(recommendListBean);
                recommendListBean.setHasAdd(true);
            }
        }
        // Orders the group by Goods4SaleVo's natural ordering.
        Collections.sort(goods4SaleVoList);

        return goods4SaleVoList;
    }
}
