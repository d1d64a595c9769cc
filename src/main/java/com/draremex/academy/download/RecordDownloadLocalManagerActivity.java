/*
 * Shows local recorded downloads in two swipeable tabs, video and audio. Each page is a
 * RecordDownloadManagerLocalFragment built for the DownloadType at the same index in types.
 * initViews links a MagicIndicator tab bar to the ViewPager both ways: title clicks move the
 * pager, and pager events are forwarded to the navigator so the highlight and underline follow. An
 * optional DOWNLOAD_TYPE intent extra picks the starting tab. onResume and onPause report page
 * start and end to Umeng analytics under one page name.
 */
package com.draremex.academy.download;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseTitleActivity;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.view.CacheTitleBar;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class RecordDownloadLocalManagerActivity extends BaseTitleActivity {
    @BindView(R.id.titlebar)
    CacheTitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Parallel to types: index i gives both the tab title and the fragment's download type, so the
     * two arrays must keep the same length and order.
     */
    private String[] tabs = new String[]{"视频", "音频"};
    /**
     * Besides matching tabs, this array must stay in the enum's declaration order for the
     * binarySearch in initViews.
     */
    private DownloadType[] types = new DownloadType[]{DownloadType.NORMAL, DownloadType.AUDIO};
    private ManagerPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_cache_local_list);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleString("本地文件");
        titleBar.setOnActionListener(new CacheTitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            // Other title bar actions are ignored here; only back is handled.
            @Override
            public void onAction(int type) {
            }
        });

        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setEnablePivotScroll(true);
        // Adjust mode spreads the titles across the bar's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.c4d5e69));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.blueTextColor));
                simplePagerTitleView.setText(tabs[index]);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setLines(1);
                // The tag carries the tab index, so the shared click code below knows which page
                // to open.
                simplePagerTitleView.setTag(index);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        viewPager.setCurrentItem((Integer) view.getTag());
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(6F);
                // MODE_EXACTLY draws the underline at the fixed 50dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DimentionUtils.convertDpToPx(50));
                indicator.setLineHeight(DimentionUtils.convertDpToPx(2));
                indicator.setColors(getResources().getColor(R.color.blueTextColor));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, DimentionUtils.convertDpToPx(3), 0, 0);
                indicator.setLayoutParams(layoutParams);
                return indicator;
            }
        });
        // Every pager callback is passed on to the navigator to keep the tab highlight and
        // underline in step while swiping.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                commonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                commonNavigator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                commonNavigator.onPageScrollStateChanged(state);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        adapter = new ManagerPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        DownloadType downloadType = (DownloadType) getIntent().getSerializableExtra("DOWNLOAD_TYPE");
        if (downloadType != null) {
            // Arrays.binarySearch compares enum constants by declaration order, so it finds the
            // right index only while types stays sorted that way. The index then chooses the
            // opening tab.
            int index = Arrays.binarySearch(types, downloadType);
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same name, so each visible period is counted
        // once.
        MobclickAgent.onPageStart("缓存管理");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("缓存管理");
    }

    class ManagerPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Live fragments keyed by position, so getFragment can reach a page the pager currently
         * holds. getFragment returns null for pages that were destroyed or never created.
         */
        private SparseArray<RecordDownloadManagerLocalFragment> pages = new SparseArray<>();

        ManagerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        RecordDownloadManagerLocalFragment getFragment(int position) {
            return pages.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a fresh fragment each time the pager asks and replaces any earlier entry at
            // that position.
            RecordDownloadManagerLocalFragment managerFragment = RecordDownloadManagerLocalFragment.newInstance(types[position]);
            pages.put(position, managerFragment);
            return managerFragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The entry is removed here, so pages never holds a fragment the pager has discarded.
            pages.remove(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged rebuild all pages instead of keeping
            // them.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // The page count follows tabs, so types needs at least as many entries for getItem to
            // index safely.
            return tabs.length;
        }
    }

}
