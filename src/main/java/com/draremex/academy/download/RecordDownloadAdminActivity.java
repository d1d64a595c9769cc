/*
 * Manages finished recorded downloads in two tabs. Each tab is a RecordDownloadAdminFragment built
 * for the DownloadType at the same index in types. The title bar switches the current page's
 * fragment adapter in and out of edit mode. In edit mode a bottom bar offers select-all and
 * delete, and an OnSelectChangeListener keeps the select-all text and delete count in step with
 * row taps. Deleting cancels the downloads, removes their database rows and files, reloads the
 * pages, refreshes the cached-size footer and the title bar's enabled state, and posts
 * VodDeleteEvent. The activity is on EventBus from onCreate to onDestroy and rechecks the edit
 * button on each RecordChangedEvent.
 */
package com.draremex.academy.download;

import unnamed.R2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.listener.OnSelectChangeListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.download.downloader.Downloader;
import com.draremex.academy.event.RecordChangedEvent;
import com.draremex.academy.event.VodDeleteEvent;
import com.draremex.academy.lesson.CommonLesson;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.VideoVo;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.view.CacheTitleBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import com.draremex.app.android.DraremexAcademy.h4.R;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * 录播视频管理（已下载）
 */
public class RecordDownloadAdminActivity extends BaseAppActivity {

    @BindView(R2.id.line)
    View line;
    @BindView(R2.id.titleBar)
    CacheTitleBar titleBar;
    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.layoutCachedSize)
    LinearLayout layoutCachedSize;
    @BindView(R2.id.txt_cached_size)
    TextView txtCachedSize;
    @BindView(R2.id.txt_surplus_size)
    TextView txtSurplusSize;
    @BindView(R2.id.layoutEdit)
    LinearLayout layoutEdit;
    @BindView(R2.id.txt_all_select)
    TextView txtAllSelect;
    @BindView(R2.id.txt_delete)
    TextView txtDelete;

    /**
     * isEdit tracks whether the current page's adapter is in edit mode. isSelectAll mirrors that
     * adapter's getIsSelectAll after each select-all action.
     */
    private boolean isEdit;
    private boolean isSelectAll;
    /**
     * tabs and types are index-aligned: tab i lists downloads of types[i], and the pager adapter's
     * page count comes from tabs.length.
     */
    private String[] tabs = new String[]{"视频", "音频"};
    private DownloadType[] types = new DownloadType[]{DownloadType.NORMAL, DownloadType.AUDIO};
    private ManagerPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_cache_list);
        setStatusBarLightMode();

        EventBus.getDefault().register(this);
    }

    /**
     * Hides the divider under the title on the first page and shows it on every other page.
     */
    public void setTitleLine(int currentItem) {
        if (currentItem == 0) {
            line.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(line, View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(line, View.VISIBLE);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        layoutEdit.setBackgroundResource(R.color.white);
        titleBar.setTitleString("缓存管理");
        titleBar.setRightTxt(R.string.vd_edit);
        titleBar.setRightTxtLocal(R.string.vd_local);
        titleBar.setOnActionListener(new CacheTitleBar.OnActionListener() {
            @Override
            public void onAction(int type) {
                // The local button opens RecordDownloadAdminLocalActivity. Every other action
                // needs the current page's fragment and adapter and is ignored while either has
                // not been created yet.
                if (type == R.id.top_tv_right_local) {
                    startActivity(new Intent(RecordDownloadAdminActivity.this, RecordDownloadAdminLocalActivity.class));
                } else {
                    if (adapter == null || viewPager == null) {
                        return;
                    }
                    RecordDownloadAdminFragment fragment = adapter.getFragment(viewPager.getCurrentItem());
                    if (fragment == null) {
                        return;
                    }
                    RecordDownloadAdminFragmentAdapter fragmentAdapter = fragment.getAdapter();
                    if (fragmentAdapter == null) {
                        return;
                    }
                    // Only action type 3 toggles edit mode; any other value that reaches here
                    // changes nothing.
                    if (type == 3) {
                        // Leaving edit mode clears every selection before relabelling select-all,
                        // so the next edit session starts with nothing selected.
                        if (isEdit) {
                            isEdit = false;
                            fragmentAdapter.setEditModel(false);
                            layoutEdit.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(layoutEdit, View.GONE);
                            titleBar.setRightTxt(R.string.vd_edit);
                            changeSelectStatus(false);
                            checkSelectAll();
                        } else {
                            isEdit = true;
                            fragmentAdapter.setEditModel(true);
                            layoutEdit.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(layoutEdit, View.VISIBLE);
                            // Entering edit mode refreshes the delete count. The listener
                            // installed here keeps the select-all text and count current as rows
                            // are toggled.
                            setSelectNumber();
                            fragmentAdapter.setOnSelectListener(new OnSelectChangeListener() {
                                @Override
                                public void onSelectChange() {
                                    checkSelectAll();
                                    setSelectNumber();
                                }
                            });
                            titleBar.setRightTxt(R.string.vd_cancle);
                        }
                    }
                }
            }

            @Override
            public void onBack() {
                finish();
            }
        });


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
                SimplePagerTitleView simplePagerTitleView = CommonLesson.getPagerTitle(context);
                if (simplePagerTitleView == null) {
                    return null;
                }
                simplePagerTitleView.setText(tabs[index]);
                // The tab index is kept in the view's tag, so one click handler can switch the
                // pager to whichever title was tapped.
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
                return CommonLesson.getPagerIndicator(context);
            }
        });
        // Pager callbacks are forwarded so the indicator follows swipes. A newly selected page
        // also recomputes the footer and edit button for its own type.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                commonNavigator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                commonNavigator.onPageSelected(i);
                updateBottom();
                setEditCanClick();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                commonNavigator.onPageScrollStateChanged(i);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        adapter = new ManagerPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // The optional DOWNLOAD_TYPE extra picks the starting tab. Arrays.binarySearch compares
        // enum constants by declaration order, so types must stay sorted that way for the index to
        // match the tab.
        DownloadType type = (DownloadType) getIntent().getSerializableExtra("DOWNLOAD_TYPE");
        if (type != null) {
            int index = Arrays.binarySearch(types, type);
            viewPager.setCurrentItem(index);
        }
        // Also run here because the pager may not fire onPageSelected for the first page shown,
        // e.g. when no type was passed and no page change happens.
        updateBottom();
        setEditCanClick();

    }

    /**
     * The edit action is enabled only when the database has at least one downloaded group for the
     * current category and the current tab's type.
     */
    private void setEditCanClick() {
        List<VideoDownload> videoDownloads = DBController.getInstance().queryRecordDownloadedGroup(mSharedSession.getCategoryId(), types[viewPager.getCurrentItem()]);
        titleBar.setCanClick(!ListUtils.isEmpty(videoDownloads));
    }

    /**
     * The footer shows the total stored size for this category and tab type, followed by the free
     * space reported by FileUtils.getSdcardAvaiableSize.
     */
    public void updateBottom() {
        long size = DBController.getInstance().queryRecordDownloadedTotalSizeByCategoryId(mSharedSession.getCategoryId(),types[viewPager.getCurrentItem()]);
        txtCachedSize.setText("已缓存" + FileUtils.formatFileSize(size));
        txtSurplusSize.setText(", 剩余" + FileUtils.formatFileSize(FileUtils.getSdcardAvaiableSize()));
    }

    /**
     * Fragments are kept in a SparseArray by position, so the activity can reach the live page's
     * adapter. getFragment returns null for a position whose page has not been created or has been
     * destroyed.
     */
    class ManagerPagerAdapter extends FragmentStatePagerAdapter {
        private SparseArray<RecordDownloadAdminFragment> pages = new SparseArray<>();

        ManagerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        RecordDownloadAdminFragment getFragment(int position) {
            return pages.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment and replaces the stored one for that position.
            RecordDownloadAdminFragment fragment = RecordDownloadAdminFragment.newInstance(types[position]);
            pages.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Dropping the entry keeps the map from holding fragments the pager has already
            // destroyed.
            pages.remove(position);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and re-create all pages,
            // which delete relies on to reload the lists from fresh fragments.
            return POSITION_NONE;
        }
    }

    /**
     * Sets the same selection on every group in the current page's list and redraws it. A null or
     * empty list returns without a redraw.
     */
    private void changeSelectStatus(boolean isSelect) {
        RecordDownloadAdminFragment fragment = adapter.getFragment(viewPager.getCurrentItem());
        RecordDownloadAdminFragmentAdapter fragmentAdapter = fragment.getAdapter();
        if (fragmentAdapter.mList == null || fragmentAdapter.mList.isEmpty()) return;
        for (int i = 0; i < fragmentAdapter.mList.size(); i++) {
            VideoDownload group = fragmentAdapter.mList.get(i);
            group.setSelected(isSelect);
        }
        fragmentAdapter.notifyDataSetChanged();
    }

    /**
     * Counts only groups that are both selected and DONE, e.g. three selected with one still
     * downloading gives "删除(2)". Zero shows the plain label.
     */
    private void setSelectNumber() {
        List<VideoDownload> mList = adapter.getFragment(viewPager.getCurrentItem()).getAdapter().mList;
        if (ListUtils.isEmpty(mList)) {
            return;
        }
        int count = 0;
        for (VideoDownload record : mList) {
            if (record.isSelected() && record.getDownloadStatus() == DownloadStatus.DONE) {
                count++;
            }
        }

        txtDelete.setText(count == 0 ? "删除" : "删除(" + count + ")");
    }

    /**
     * Each selected group whose getOtherStatus() is not 1 contributes every download of its module
     * for the current tab's type, as read from the database. The raw list therefore holds
     * per-download records rather than the displayed groups.
     */
    private void delete() {
        ArrayList arrayList = new ArrayList();
        RecordDownloadAdminFragment fragment = adapter.getFragment(viewPager.getCurrentItem());
        RecordDownloadAdminFragmentAdapter fragmentAdapter = fragment.getAdapter();
        List<VideoDownload> mList = fragmentAdapter.mList;
        if (!ListUtils.isEmpty(mList)) {
            for (VideoDownload record : mList) {
                if (record.isSelected() && record.getOtherStatus() != 1) {
                    arrayList.addAll(DBController.getInstance().queryRecordDownloadedsByModuleId(record.getModuleId(),types[viewPager.getCurrentItem()]));
                }
            }
        }
        // When nothing qualifies, a toast is shown and the list and database stay untouched.
        // tv_delete still leaves edit mode afterwards.
        if (arrayList.isEmpty()) {
            showNotifyToast("请选择要删除的视频");
            return;
        }
        Downloader downloader = Downloader.getInstance();
        for (Object object : arrayList) {
            VideoDownload download = (VideoDownload) object;
            // Each download is cancelled before its database rows and file are removed.
            downloader.cancel(download);
            deleteOnSubThread(download);
        }
        // The rows are gone from the database by now, so the size, the edit state and the
        // reloaded pages below no longer count them.
        mList.removeAll(arrayList);


        // The trimmed list is handed back, then the pager adapter's notifyDataSetChanged
        // re-creates the pages through POSITION_NONE.
        adapter.getFragment(viewPager.getCurrentItem()).getAdapter().setList(mList);
        adapter.notifyDataSetChanged();
        updateBottom();
        // Posted after the database changes, so subscribers reading the database see the
        // deletions.
        EventBus.getDefault().post(new VodDeleteEvent());

        setEditCanClick();
    }

    /**
     * Runs on the calling thread, so the rows and file are gone when it returns. A missing path or
     * file skips only the file step.
     */
    private void deleteOnSubThread(final VideoDownload download) {
        // The emitter is never called, so the subscription emits no items and never completes.
        // Only the side effects in subscribe matter.
        Observable.create(new ObservableOnSubscribe<List<VideoVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VideoVo>> e) throws Exception {
                // Rows are deleted per module, so when a module has several downloads the first
                // call removes them all and the rest repeat the same delete. Each call still
                // removes its own file. The type comes from the tab selected when the call runs.
                DBController.getInstance().deleteRecordDownloadModule(download.getModuleId(),types[viewPager.getCurrentItem()]);
                String path = download.getPath();
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) file.delete();
                }
            }
        }).subscribe();
    }

    /**
     * Reads the adapter's current all-selected state and sets every row to the opposite, then
     * updates the count and label. For example, with two of three rows selected, getIsSelectAll is
     * false, so all three become selected and the label switches to cancel-all.
     */
    @OnClick(R2.id.txt_all_select)
    public void tv_all_select(View v) {
        RecordDownloadAdminFragment fragment = adapter.getFragment(viewPager.getCurrentItem());
        RecordDownloadAdminFragmentAdapter fragmentAdapter = fragment.getAdapter();
        isSelectAll = fragmentAdapter.getIsSelectAll();
        if (isSelectAll) {
            changeSelectStatus(false);
        } else {
            changeSelectStatus(true);
        }
        isSelectAll = !isSelectAll;
        setSelectNumber();

        if (isSelectAll) {
            txtAllSelect.setText(R.string.cancel_all_select);
        } else {
            txtAllSelect.setText(R.string.all_select);
        }
    }

    /**
     * Syncs the select-all label and isSelectAll with the adapter after a single row was toggled.
     */
    protected void checkSelectAll() {
        RecordDownloadAdminFragment fragment = adapter.getFragment(viewPager.getCurrentItem());
        RecordDownloadAdminFragmentAdapter fragmentAdapter = fragment.getAdapter();
        isSelectAll = fragmentAdapter.getIsSelectAll();
        if (isSelectAll) {
            txtAllSelect.setText(R.string.cancel_all_select);
        } else {
            txtAllSelect.setText(R.string.all_select);
        }
    }

    /**
     * Edit mode is closed whether or not anything was deleted, including after the "nothing
     * selected" toast.
     */
    @OnClick(R2.id.txt_delete)
    public void tv_delete(View view) {
        delete();
        // 关闭编辑状态
        isEdit = false;
        RecordDownloadAdminFragment fragment = adapter.getFragment(viewPager.getCurrentItem());
        RecordDownloadAdminFragmentAdapter fragmentAdapter = fragment.getAdapter();
        fragmentAdapter.setEditModel(false);
        titleBar.setRightTxt(R.string.vd_edit);
        layoutEdit.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layoutEdit, View.GONE);
    }

    /**
     * Delivered on the main thread, so the title bar can be updated directly when the downloaded
     * set changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadFinishEvent(RecordChangedEvent event) {
        setEditCanClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one in onPause, so the analytics page start and end pair up.
        MobclickAgent.onPageStart("缓存管理");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("缓存管理");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // From API 24 the super call is skipped, so the fragment manager's state is not written to
        // the bundle and a re-created activity builds its pages anew through getItem.
        if (Build.VERSION.SDK_INT < 24) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
