package com.draremex.academy.discover.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.discover.model.FollowUnReadBean;
import com.draremex.academy.discover.model.TabRefreshBean;
import com.draremex.academy.discover.model.TabVo;
import com.draremex.academy.discover.util.DiscoveryAnalyzeUtils;
import com.draremex.academy.discover.util.DiscoveryBusUtil;
import com.draremex.academy.exam.ScaleTransitionPagerTitleView;
import com.draremex.academy.utils.DimentionUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Builds the tab titles and the line indicator for the discovery tab strip. Each position in
 * mTitleList must match the pager page at the same index, because a tap selects that page.
 */
public class DiscoveryCommonNavigatorAdapter extends CommonNavigatorAdapter {
    private List<TabVo> mTitleList;
    private View badgeTextView;
    private ViewPager viewPager;

    public DiscoveryCommonNavigatorAdapter(List<TabVo> mTitleList, ViewPager viewPager) {
        this.mTitleList = mTitleList;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null title list gives an empty strip instead of failing.
        return mTitleList == null ? 0 : mTitleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        titleView.setGravity(Gravity.START);
        // index must be within mTitleList, or get throws.
        titleView.setText(mTitleList.get(index).getTitle());
        titleView.setTextSize(18);
        titleView.setTag(index);
        TextPaint paint = titleView.getPaint();
        if (paint != null) {
            paint.setFakeBoldText(true);
        }
        // Normal and selected colours are the same, so colour never marks the selected tab.
        titleView.setNormalColor(Color.parseColor("#272755"));
        titleView.setSelectedColor(Color.parseColor("#272755"));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                TabVo vo = mTitleList.get(index);
                // The reported column position is 1-based: index 0 is sent as "1".
                DiscoveryAnalyzeUtils.newsColumnClick(String.valueOf(vo.getId()), String.valueOf(index + 1), vo.getTitle());
                // Tapping the tab that is already shown also posts a refresh for it, because
                // selecting the current page again gives no new page selection.
                if (index == viewPager.getCurrentItem()) {
                    DiscoveryBusUtil.postTabRefresh(new TabRefreshBean(true, index));
                }
                viewPager.setCurrentItem(index);
            }
        });

        BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
        badgePagerTitleView.setInnerPagerTitleView(titleView);

        // Only the second tab can get the unread badge. It is added only if that tab is not the
        // current page and the unread count is nonzero when the view is built.
        if (index == 1) {
            if(viewPager.getCurrentItem() != 1 && FollowUnReadBean.getUnReadNum() != 0) {
                badgeTextView = LayoutInflater.from(context).
                        inflate(R.layout.red_badge_view, badgePagerTitleView, false);
                badgePagerTitleView.setBadgeView(badgeTextView);
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
            }
        }
        // With auto-cancel off, only the page listener below hides the badge.
        badgePagerTitleView.setAutoCancelBadge(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if(position == 1) {
                    // badgeTextView stays null when no badge was created.
                    if(badgeTextView != null) {
                        badgeTextView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(badgeTextView, View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        return badgePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setRoundRadius(6.0F);
        // MODE_EXACTLY keeps the line a fixed 20dp by 2dp, whatever the title width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(DimentionUtils.convertDpToPx(20));
        indicator.setLineHeight(DimentionUtils.convertDpToPx(2));
        indicator.setColors(context.getResources().getColor(R.color.color_3377FF));
        return indicator;
    }
}
