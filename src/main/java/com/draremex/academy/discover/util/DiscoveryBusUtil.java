/*
 * Post and observe helpers over LiveEventBus, with one pair for each discovery event: tab-click
 * refresh, pull refresh and banner NPS refresh. Each pair shares a channel key string, so a post
 * reaches the observers registered under the same key. Observers are tied to the given
 * LifecycleOwner.
 */
package com.draremex.academy.discover.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.draremex.academy.discover.model.DiscoverPullRefreshBean;
import com.draremex.academy.discover.model.TabRefreshBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class DiscoveryBusUtil {

    public static void postTabRefresh(TabRefreshBean tabBean){
        // The key must match observeTabRefresh exactly; posting is untyped, so the payload must be
        // a TabRefreshBean for observers to receive it correctly.
        LiveEventBus.get("click_tab_refresh").post(tabBean);
    }

    public static void observeTabRefresh(LifecycleOwner lifecycleOwner, Observer<TabRefreshBean> observer){
        LiveEventBus
                .get("click_tab_refresh", TabRefreshBean.class)
                .observe(lifecycleOwner, observer);
    }

    public static void postPullRefresh(DiscoverPullRefreshBean refreshBean){
        LiveEventBus.get("discovery_pull_refresh").post(refreshBean);
    }

    public static void observePullRefresh(LifecycleOwner lifecycleOwner, Observer<DiscoverPullRefreshBean> observer){
        LiveEventBus
                .get("discovery_pull_refresh", DiscoverPullRefreshBean.class)
                .observe(lifecycleOwner, observer);
    }

    /**
     * The payload is a boxed Boolean, matching the Boolean.class used by observeBannerNpsRefresh.
     */
    public static void postBannerNpsRefresh(Boolean bannerNpsRefresh){
        LiveEventBus.get("discovery_banner_nps_refresh").post(bannerNpsRefresh);
    }

    public static void observeBannerNpsRefresh(LifecycleOwner lifecycleOwner, Observer<Boolean> observer){
        LiveEventBus
                .get("discovery_banner_nps_refresh", Boolean.class)
                .observe(lifecycleOwner, observer);
    }
}
