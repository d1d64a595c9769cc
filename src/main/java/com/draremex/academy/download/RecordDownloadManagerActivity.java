/*
 * Shows cached downloads in two pager tabs, one per entry of types, and lets the user select and
 * delete them. initViews wires up the title bar, the tab navigator and the pager. A page change
 * refreshes the size footer and whether the edit action can be clicked. The edit toggle,
 * select-all and delete handlers all act on the fragment at viewPager's current position. They
 * look it up through ManagerPagerAdapter and read or change that fragment's adapter mList
 * directly. Deleting cancels each download, removes its database record and file, then reloads the
 * pages and posts a VodDeleteEvent.
 */
package com.draremex.academy.download;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseTitleActivity;
import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.downloader.Downloader;
import com.draremex.academy.event.VodDeleteEvent;
import com.draremex.academy.common.listener.OnSelectChangeListener;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.CacheTitleBar;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * 缓存管理
 */
public class RecordDownloadManagerActivity extends BaseTitleActivity {

    /**
     * Fields marked with BindView are filled in by RecordDownloadManagerActivity_ViewBinding from
     * the inflated layout, and are set back to null when it unbinds.
     */
    @BindView(R.id.title_bar)
    CacheTitleBar titleBar;
    @BindView(R.id.rl_edit_menu)
    LinearLayout rlEditMenu;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.txt_cached_size)
    TextView cachedSizeTextView;  // 已缓存大小
    @BindView(R.id.txt_surplus_size)
    TextView surplusTextView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * True while the list items are in edit mode and the right action shows cancel. The action
     * handler flips it, and tv_delete clears it.
     */
    private boolean isEdit;
    /**
     * Overwritten in tv_all_select with the current page adapter's own select-all state before it
     * is read, so any earlier value has no effect.
     */
    private boolean isSelectAll; // 默认不全选

    /**
     * tabs and types run in parallel: pager index i shows the title tabs[i] and a fragment built
     * for types[i], and the page count comes from tabs.length.
     */
    private String[] tabs = {"视频", "音频"};
    private DownloadType[] types = {DownloadType.NORMAL, DownloadType.AUDIO};
    private ManagerPagerAdapter adapter;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_cache_list);
    }

    @Override protected void initViews() {
        super.initViews();
        titleBar.setTitleString("缓存管理");
        titleBar.setRightTxt(R.string.vd_edit);
        titleBar.setRightTxtLocal(R.string.vd_local);
        titleBar.setOnActionListener(new CacheTitleBar.OnActionListener() {
            @Override
            public void onAction(int id) {
                // The local button opens the local-file manager. Any other id goes through the
                // current page's fragment and its adapter, and only id 3 toggles edit mode, so
                // other ids do nothing.
                if (id == R.id.top_tv_right_local) {
                    startActivity(new Intent(RecordDownloadManagerActivity.this, RecordDownloadLocalManagerActivity.class));
                } else if (adapter != null && viewPager != null) {
                    RecordDownloadManagerFragment fragment = adapter.getFragment(viewPager.getCurrentItem());
                    if (fragment != null) {
                        RecordDownloadManagerAdapter adapter = fragment.getAdapter();
                        if (adapter != null) {
                            if (id == 3) {
                                // Leaving edit mode hides the bottom menu, puts back the edit
                                // label and clears the selection of every item on the current
                                // page.
                                if (isEdit) {
                                    isEdit = false;
                                    adapter.setEditModel(false);
                                    rlEditMenu.setVisibility(View.GONE);
                                    titleBar.setRightTxt(R.string.vd_edit);
                                    changeSelectStatus(false);
                                } else {
                                    isEdit = true;
                                    adapter.setEditModel(true);
                                    rlEditMenu.setVisibility(View.VISIBLE);
                                    setSelectNumber();

                                    // The listener is attached again each time edit mode starts,
                                    // so the count on the delete label follows selection changes
                                    // on this page.
                                    adapter.setOnSelectListener(new OnSelectChangeListener() {
                                        @Override public void onSelectChange() {
                                            setSelectNumber();
                                        }
                                    });
                                    titleBar.setRightTxt(R.string.vd_cancle);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onBack() {
                finish();
            }
        });

        // Tabs and pager are kept in step both ways: a title click sets the pager item, and the
        // pager callbacks below are forwarded to the navigator.
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.c4d5e69));
                titleView.setSelectedColor(getResources().getColor(R.color.blueTextColor));
                titleView.setText(tabs[index]);
                titleView.setTextSize(15);
                titleView.setLines(1);
                // The index is stored as the tag so the shared click code can recover which tab
                // was pressed; the cast back to int relies on it being boxed as an Integer.
                titleView.setTag(index);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        viewPager.setCurrentItem((int) view.getTag());
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(6);
                indicator.setMode(2);
                indicator.setLineWidth(DimentionUtils.convertDpToPx(50));
                indicator.setLineHeight(DimentionUtils.convertDpToPx(2));
                indicator.setColors(getResources().getColor(R.color.blueTextColor));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, DimentionUtils.convertDpToPx(3), 0, 0);
                indicator.setLayoutParams(params);
                return indicator;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i1) {
                commonNavigator.onPageScrolled(i, v, i1);
            }

            // Switching tabs recomputes the cached size and the edit action state for the new
            // page's DownloadType.
            @Override public void onPageSelected(int i) {
                commonNavigator.onPageSelected(i);
                updateBottom();
                setEditCanClick();
            }

            @Override public void onPageScrollStateChanged(int i) {
                commonNavigator.onPageScrollStateChanged(i);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        adapter = new ManagerPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // An optional DOWNLOAD_TYPE extra chooses the starting tab by binary search over types;
        // without it the pager stays on page 0.
        DownloadType type = (DownloadType) getIntent().getSerializableExtra("DOWNLOAD_TYPE");
        if (type != null) {
            viewPager.setCurrentItem(Arrays.binarySearch(types, type));
        }
        // The footer and edit state are set here directly because the starting page does not
        // necessarily go through onPageSelected.
        updateBottom();
        setEditCanClick();
    }
    
    /**
     * The edit action is enabled only when the database returns at least one downloaded group for
     * the current category and tab type.
     */
    private void setEditCanClick() {
        List<VideoDownload> data = DBController.getInstance().queryRecordDownloadedGroup(mSharedSession.getCategoryId(), types[viewPager.getCurrentItem()]);
        titleBar.setCanClick(!ListUtils.isEmpty(data));
    }
    
    /**
     * The footer shows the total downloaded size stored for the current category and tab type,
     * then the free SD card space, both formatted by FileUtils.
     */
    public void updateBottom() {
        long size = DBController.getInstance().queryRecordDownloadedTotalSizeByCategoryId(mSharedSession.getCategoryId(), types[viewPager.getCurrentItem()]);
        cachedSizeTextView.setText("已缓存" + FileUtils.formatFileSize(size));
        surplusTextView.setText(", 剩余" + FileUtils.formatFileSize(FileUtils.getSdcardAvaiableSize()) + "可用");
    }

    /*变更选择状态*/
    private void changeSelectStatus(boolean selectStatus) {
        // Requires that a fragment exists for the current page. A null or empty list returns
        // without touching the adapter.
        RecordDownloadManagerAdapter adapter = this.adapter.getFragment(viewPager.getCurrentItem()).getAdapter();
        if (adapter.mList == null || adapter.mList.isEmpty()) {
            return;
        }
        for (int i = 0; i < adapter.mList.size(); i++) {
            adapter.mList.get(i).setSelected(selectStatus);
        }
        adapter.notifyDataSetChanged();
    }

    /*设置选择个数*/
    private void setSelectNumber() {
        // Only items that are both selected and in DONE status are counted. For example, three
        // selected items with one still downloading give 删除(2). An empty list returns early and
        // leaves the label as it was.
        int num = 0;
        RecordDownloadManagerAdapter adapter = this.adapter.getFragment(viewPager.getCurrentItem()).getAdapter();
        List<VideoDownload> list = adapter.mList;
        if (ListUtils.isEmpty(list)) {
            return;
        }
        for (VideoDownload vo : list) {
            if (vo.isSelected() && vo.getDownloadStatus() == DownloadStatus.DONE) {
                num++;
            }
        }
        tv_delete.setText(num == 0 ? "删除" : ("删除(" + num + ")"));
    }
    
    /**
     * pages holds only the fragments currently created. getItem records each new fragment under
     * its position and destroyItem removes it, so getFragment returns null for a page that was
     * never built or has been destroyed.
     */
    class ManagerPagerAdapter extends FragmentStatePagerAdapter {
        
        private SparseArray<RecordDownloadManagerFragment> pages = new SparseArray<>();
        
        ManagerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        RecordDownloadManagerFragment getFragment(int position) {
            return pages.get(position);
        }
        
        @Override
        public Fragment getItem(int position) {
            RecordDownloadManagerFragment fragment = RecordDownloadManagerFragment.newInstance(types[position]);
            pages.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            pages.remove(position);
        }
        
        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all pages.
         * That is how delete() gets fresh fragments that load again from the database.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return tabs.length;
        }
    }

    /**
     * 删除
     */
    private void delete() {
        // Selected items whose otherStatus is 1 are left out of the delete, even though they stay
        // selected.
        ArrayList<VideoDownload> deleteList = new ArrayList<>();
        List<VideoDownload> list = adapter.getFragment(viewPager.getCurrentItem()).getAdapter().mList;
        if (!ListUtils.isEmpty(list)) {
            for (VideoDownload vo : list) {
                if (vo.isSelected() && vo.getOtherStatus() != 1) {
                    deleteList.add(vo);
                }
            }
        }
        // With nothing to delete, only the toast is shown; no download, record, list or footer is
        // changed.
        if (deleteList.isEmpty()) {
            showNotifyToast("请选择要删除的视频");
        } else {
            Downloader downloader = Downloader.getInstance();
            for (VideoDownload vo : deleteList) {
                // The download is cancelled first, then its record and file are removed.
                downloader.cancel(vo);
                deleteOnSubThread(vo);
            }
            // The records are gone from the database by now, so the size and the reloaded pages
            // below no longer count them.
            list.removeAll(deleteList);
            adapter.getFragment(viewPager.getCurrentItem()).getAdapter().setList(list);
            adapter.notifyDataSetChanged();
            // 更新空间
            updateBottom();
            EventBus.getDefault().post(new VodDeleteEvent());
        }
    }

    /**
     * The record is removed by module id under the type of the tab shown at call time. The file at
     * the download's path is deleted only if the path is non-empty and the file exists.
     */
    private void deleteOnSubThread(final VideoDownload download) {
        Observable.create(new ObservableOnSubscribe<List<VideoVo>>() {
            // Nothing is emitted; the database and file deletion run on the calling thread, so they
            // are done when this returns.
            @Override public void subscribe(ObservableEmitter<List<VideoVo>> e) {
                DBController.getInstance().deleteRecordDownloadModule(download.getModuleId(), types[viewPager.getCurrentItem()]);
                // 删除本地
                String path = download.getPath();
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        })
        .subscribe();
    }

    @OnClick(R.id.tv_all_select)
    public void tv_all_select(View v) {
        // The page adapter's getIsSelectAll picks the direction: if all items are already
        // selected, every item is cleared, otherwise every item is selected. The delete label is
        // then counted again.
        isSelectAll = adapter.getFragment(viewPager.getCurrentItem()).getAdapter().getIsSelectAll();
        if (isSelectAll) { // 已经全选
            changeSelectStatus(false);
        } else {
            changeSelectStatus(true);
        }
        isSelectAll = !isSelectAll;
        setSelectNumber();
    }

    @OnClick(R.id.tv_delete)
    public void tv_delete(View v) {
        // Edit mode is closed after the delete attempt whether or not anything was removed,
        // including when only the empty-selection toast appeared.
        delete();
        isEdit = false;
        adapter.getFragment(viewPager.getCurrentItem()).getAdapter().setEditModel(false);
        titleBar.setRightTxt(R.string.vd_edit);
        rlEditMenu.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name so the analytics library can pair them.
        MobclickAgent.onPageStart("缓存管理");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("缓存管理");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // From API level N on, the superclass is skipped, so the outgoing bundle receives none of
        // the activity's view or fragment state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.onSaveInstanceState(outState);
        }
    }
}
