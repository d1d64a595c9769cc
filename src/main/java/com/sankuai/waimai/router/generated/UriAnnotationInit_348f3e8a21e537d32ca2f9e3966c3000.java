package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * Route table of the app module's pages, as WMRouter's annotation processor generates it for
 * {@code @RouterUri} pages: each page under its path, with the default scheme and host. Listed in
 * {@code META-INF/services/com.sankuai.waimai.router.common.IUriAnnotationInit}.
 */
public class UriAnnotationInit_348f3e8a21e537d32ca2f9e3966c3000 implements IUriAnnotationInit {

    public void init(UriAnnotationHandler handler) {
        handler.register("", "", "/common/home", "com.draremex.academy.main.HomeActivity", false);
        handler.register("", "", "/common/webView", "com.draremex.academy.main.WebActivity", false);
        handler.register("", "", "/live_ht", "com.draremex.academy.live.LiveHtActivity", false);
        handler.register("", "", "/live_cc", "com.draremex.academy.live.LiveCCActivity", false);
        handler.register("", "", "/live_gensee", "com.draremex.academy.live.LiveActivity", false);
        handler.register("", "", "/live_alert", "com.draremex.academy.live.LiveAlertActivity", false);
        handler.register("", "", "/live_list", "com.draremex.academy.lesson.LessonLiveListActivity", false);
        handler.register("", "", "/vod_list", "com.draremex.academy.lesson.LessonVodListActivity", false);
        handler.register("", "", "/vod_play", "com.draremex.academy.vod.VodPlayerActivity", false);
        handler.register("", "", "/my/coupon", "com.draremex.academy.order.CouponListActivity", false);
        handler.register("", "", "/my/material_preview", "com.draremex.academy.me.materialdownload.ui.MaterialPreviewActivity", false);
    }
}
