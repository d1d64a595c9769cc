/*
 * Shows a one-time guide overlay over an activity's content view. It is skipped when the server
 * switch is not "1" or the shown flag is already stored. Otherwise it inflates the layout, sizes
 * its top spacer to the status bar, adds it, records an impression and saves the flag. The overlay
 * takes every touch until its confirm button removes it.
 */
package com.draremex.academy.discover.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draremex.academy.common.DynamicServerConfig;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.utils.statusbar.StatusBarUtil;

import unnamed.R;

public class TabGuideUtil {
    /**
     * SharedConfig key marking that the guide has been shown; once it is true, showTabGuide
     * returns early.
     */
    private static final String SHOW_TAB_GUIDE = "has_show_tab_guide";

    /**
     * 引导开关的默认值（"1" 表示开启）
     */
    private static final String DEFAULT_SHOW_TAB_GUIDE = "1";
    @SuppressLint("ClickableViewAccessibility")
    public static void showTabGuide(Activity activity) {
        // A missing config value counts as enabled because the default passed in is "1".
        if (!DEFAULT_SHOW_TAB_GUIDE.equals(DynamicServerConfig.getInstance().getString("enable_video_news_column_guide", DEFAULT_SHOW_TAB_GUIDE))) return;
        if (SharedConfig.getInstance().getBoolean(SHOW_TAB_GUIDE, false))return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        View rootView = View.inflate(activity, R.layout.discovery_tab_guide_layout, null);

        View statusView = rootView.findViewById(R.id.view_status_height);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusView.getLayoutParams();
        // The spacer takes the status bar height so the guide content starts below the status bar.
        lp.height = StatusBarUtil.getStatusBarHeight(activity);

        statusView.setLayoutParams(lp);
        content.addView(rootView);
        DiscoveryAnalyzeUtils.newsColumnGuideExpose(rootView);
        // The flag is saved as soon as the overlay is added, so it is not shown again even if the
        // user never taps the button.
        SharedConfig.getInstance().putBoolean(SHOW_TAB_GUIDE, true);
        // Returning true consumes every touch, blocking the views beneath until the overlay is
        // removed.
        rootView.setOnTouchListener((v, event) -> true);
        rootView.findViewById(R.id.tv_guide_sure).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                rootView.setVisibility(View.GONE);
                content.removeView(rootView);
            }
        });
    }
}
