/*
 * Shows downloaded local files in two swipeable tabs, one per DownloadType, under a title bar
 * whose back action closes the screen. initViews links a MagicIndicator CommonNavigator and a
 * ViewPager in both directions: tapping a title moves the pager, and pager callbacks move the
 * indicator. Each page is a RecordDownloadAdminLocalFragment built for the type at the same index,
 * so tabs and types must keep the same length and order. The fragments call setTitleLine while
 * their list scrolls, which toggles the divider under the title bar.
 */
package com.draremex.academy.download;

import unnamed.R2;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.lesson.CommonLesson;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.view.CacheTitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import androidx.fragment.app.FragmentManager;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class RecordDownloadAdminLocalActivity extends BaseAppActivity {

    @BindView(R2.id.title_bar)
    CacheTitleBar titleBar;

    @BindView(R2.id.line)
    View line;

    @BindView(R2.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R2.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab labels. Index i here must match types[i], because the navigator reads its titles from
     * this array and the pager builds its pages from types.
     */
    private String[] tabs = new String[]{"视频", "音频"};

    /**
     * Pager order of the download types. The intent's DOWNLOAD_TYPE is looked up here by binary
     * search, which needs this array to be sorted in the enum's natural order.
     */
    private DownloadType[] types = new DownloadType[]{DownloadType.NORMAL, DownloadType.AUDIO};

    private ManagerPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_cache_local_list);
        setStatusBarLightMode();
    }

    /**
     * Hides the divider while the page's list is at the top (y == 0) and shows it once the list
     * has scrolled. Each VdsAgent call reports the visibility change to the analytics SDK.
     */
    public void setTitleLine(int y) {

        if (y == 0) {

            View line = this.line;
            line.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(line, View.GONE);
        } else {

            View line = this.line;
            line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(line, View.VISIBLE);
        }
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

            @Override
            public void onAction(int id) {

            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView commonPagerTitleView =
                        CommonLesson.getPagerTitle(context);

                // A null title view is returned as is, so that tab is left without a title.
                if (commonPagerTitleView == null) {

                    return null;
                }
                commonPagerTitleView.setText(tabs[index]);
                // The index is stored in the tag so the click handler can read which page to open.
                commonPagerTitleView.setTag(index);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        viewPager.setCurrentItem((int) view.getTag());
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return CommonLesson.getPagerIndicator(context);
            }
        });
        // Forwards every pager callback to the navigator so the indicator follows swipes as well
        // as taps.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                commonNavigator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                commonNavigator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                commonNavigator.onPageScrollStateChanged(i);
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // Page fragments are created lazily through getItem, using the activity's fragment
        // manager.
        adapter = new ManagerPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        DownloadType type = (DownloadType) getIntent().getSerializableExtra("DOWNLOAD_TYPE");

        // When the caller passes a DOWNLOAD_TYPE extra, the pager opens on that type's tab.
        // Without the extra it stays on index 0, the video tab.
        if (type != null) {

            viewPager.setCurrentItem(Arrays.binarySearch(types, type));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name given to onPageStart must match the one given to onPageEnd in onPause, so
        // the two calls pair up.
        MobclickAgent.onPageStart("缓存管理");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("缓存管理");
    }

    /**
     * Builds one fragment per tab and keeps the live ones in pages, keyed by position, so
     * getFragment can reach them. An entry exists only between getItem and destroyItem, so
     * getFragment returns null for any page not currently held.
     */
    class ManagerPagerAdapter extends FragmentStatePagerAdapter {

        private SparseArray<RecordDownloadAdminLocalFragment> pages = new SparseArray<>();

        ManagerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        RecordDownloadAdminLocalFragment getFragment(int position) {
            return pages.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            RecordDownloadAdminLocalFragment f = RecordDownloadAdminLocalFragment.newInstance(types[position]);
            pages.put(position, f);
            return f;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            pages.remove(position);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged discard and recreate all pages, which
            // reruns each fragment's file scan.
            return POSITION_NONE;
        }
    }

}
