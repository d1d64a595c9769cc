/*
 * Sends an ad-data report for an AdNewVo when the item asks for one. It builds a ContentsBean from
 * the item, its ad position and the SharedSession user and category, then hands it to
 * DataProvider. Any exception is caught and printed, so callers never see it; this covers a null
 * item and a context that is not an Activity.
 */
package com.draremex.academy.discover.util;

import android.app.Activity;
import android.content.Context;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.main.bean.AdNewVo;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.requests.AppDataCollectionAdRequest;

public class AdvertReportUtil {

    /**
     * 广告需要上报赤水时，上报广告数据
     */
    public static void ifNeedReportWaterBurredPoint(Context context, AdNewVo item) {
        try {
            // Items without the flag, or without an ad position, are skipped and nothing is sent.
            if (item.isReportToChishui()) {
                AdNewVo.AdPositionBean positionBean = item.getAdPosition();
                if (positionBean != null) {
                    // The content timestamp and the request timestamp are read separately, so they
                    // can differ by a few milliseconds.
                    AppDataCollectionAdRequest.ContentsBean contentsBean = new AppDataCollectionAdRequest.ContentsBean(System.currentTimeMillis(),
                            SharedSession.getInstance().getUid(),
                            SharedSession.getInstance().getCategoryId(),
                            item.getId(), item.getName(), item.getPositionCode(),
                            positionBean.getPositionName(),
                            SharedSession.getInstance().getCategoryName());
                    DataProvider.appDatCollectionAd((Activity) context,
                            SharedSession.getInstance().getUidStr(),
                            6,
                            System.currentTimeMillis(),
                            2,
                            "YOUR_APP_KEY",
                            6,
                            contentsBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
