/*
 * Lists the live-session download cache: queryData reads finished downloads grouped by module,
 * plus the in-progress downloads, from DBController on an IO thread, then on the main thread
 * updates the adapter, the empty state, the bottom size summary and whether the title bar can be
 * clicked. The title bar's right action toggles edit mode, which shows the bottom menu where items
 * are selected and deleted. EventBus delete and update events and local deletions all rerun
 * queryData. mQueryDisposable keeps only the latest query, and onDestroy disposes it and
 * unregisters from EventBus.
 */
package com.draremex.academy.download;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.LiveDeleteEvent;
import com.draremex.academy.event.LiveUpdateEvent;
import com.draremex.academy.common.listener.OnSelectChangeListener;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.CacheTitleBar;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description：直播缓存列表
 */

public class LiveCacheListActivity extends BaseDownloadActivity {

    @BindView(R.id.title_bar)
    CacheTitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_cached_size)
    TextView txtCachedSize;
    @BindView(R.id.txt_surplus_size)
    TextView txtSurplusSize;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_edit_menu)
    LinearLayout rlEditMenu;

    /**
     * Single grouping row that wraps every in-progress download, or null when there are none; it
     * goes to the adapter apart from mLiveDownloads.
     */
    private LiveDownload mLiveDownloading;
    /**
     * Bytes of all finished files plus the downloaded share of in-progress files; updateBottom
     * formats it.
     */
    private long mDownloadedTotalsize;
    /**
     * SerialDisposable.set disposes the subscription it replaces, so a new queryData run cancels a
     * query still in flight.
     */
    private final SerialDisposable mQueryDisposable = new SerialDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_live_cache_list);
    }

    @Override
    protected void setIsEditMode(boolean isEditMode) {
        setEditMode(isEditMode);
        if (isEditMode) {
            rlEditMenu.setVisibility(View.VISIBLE);
            titleBar.setRightTxt(R.string.vd_cancle);
        } else {
            changeSelectStatus(false, false);
            rlEditMenu.setVisibility(View.GONE);
            titleBar.setRightTxt(R.string.vd_edit);
        }
        // The adapter is only created in initData, so edit mode can change before it exists.
        if (mDownloadAdapter != null) {
            mDownloadAdapter.setEditModel(isEditMode);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar.setTitleString("直播缓存");
        titleBar.setRightTxt(R.string.vd_edit);
        titleBar.setOnActionListener(new CacheTitleBar.OnActionListener() {
            @Override
            public void onBack() {
                LiveCacheListActivity.this.finish();
            }

            @Override
            public void onAction(int type) {
                // 3: right text of the title bar (edit / cancel)
                if (type == 3) {
                    Ln.e("initViews onAction 取消");
                    // The same action cancels edit mode when it is on and enters it otherwise.
                    if (isEditMode()) {
                        setIsEditMode(false);
                    } else {
                        Ln.e("initViews onAction 编辑");
                        setIsEditMode(true);
                        // Refreshes the delete label's count right away, then the listener below
                        // keeps it in step with each selection change in the adapter.
                        setSelectNumber(tvDelete);
                        if (mDownloadAdapter != null) {
                            mDownloadAdapter.setOnSelectListener(new OnSelectChangeListener() {
                                @Override
                                public void onSelectChange() {
                                    setSelectNumber(tvDelete);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with the current mLiveDownloads; queryData later replaces its
        // contents through setList.
        mDownloadAdapter = new LiveCacheListAdapter(this, mLiveDownloads);
        recyclerView.setAdapter(mDownloadAdapter);
        queryData();
    }

    @Override
    protected void queryData() {
        Ln.e("queryData");
        // Each run fills its own holders; the fields are assigned only on the main thread.
        final long[] totalHolder = new long[1];
        final LiveDownload[] downloadingHolder = new LiveDownload[1];
        // A one-element list stands in for a holder array, because Java cannot create an array of
        // a generic type.
        final List<List<LiveDownload>> listHolder = new ArrayList<List<LiveDownload>>(1);
        mQueryDisposable.set(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                long downloadedTotalsize = 0;
                DBController dbController = DBController.getInstance();
                // A null result becomes an empty list, so the main-thread step always receives a
                // non-null list.
                List<LiveDownload> liveDownloadList = dbController.queryLiveDownloadedsGroup(mSharedSession.getCategoryId());
                if (liveDownloadList == null) {
                    liveDownloadList = new ArrayList<LiveDownload>();
                } else {
                    for (LiveDownload liveDownloadParent : liveDownloadList) {
                        // Children are fetched per group's module id; the count and size are set
                        // only when children exist, otherwise the group's existing total size is
                        // what gets added below.
                        List<LiveDownload> liveDownloads = dbController.queryLiveDownloadedsByModuleId(liveDownloadParent.getModuleId());
                        if (!ListUtils.isEmpty(liveDownloads)) {
                            liveDownloadParent.setChildList(liveDownloads);
                            liveDownloadParent.setDownloadedCount(liveDownloads.size());
                            long totalsize = 0;
                            for (LiveDownload download : liveDownloads) {
                                totalsize += download.getFileSize();
                            }
                            liveDownloadParent.setDownloadedTotalSize(totalsize);
                        }
                        downloadedTotalsize += liveDownloadParent.getDownloadedTotalSize();
                    }
                    Ln.e("queryData mDownloadedTotalsize = " + downloadedTotalsize);
                }
                // All in-progress downloads for the category are wrapped into one synthetic
                // LiveDownload flagged as downloading.
                List<LiveDownload> downloadInfos = dbController.queryLiveDownloadings(mSharedSession.getCategoryId());
                long videoSize = 0;
                if (ListUtils.isEmpty(downloadInfos)) {
                    downloadingHolder[0] = null;
                } else {
                    LiveDownload liveDownloading = new LiveDownload();
                    Ln.e("queryData downloadInfos.size() = " + downloadInfos.size());
                    liveDownloading.setDownloadingCount(downloadInfos.size());
                    liveDownloading.setDownloading(true);
                    liveDownloading.setChildList(downloadInfos);
                    downloadingHolder[0] = liveDownloading;

                    for (LiveDownload download : downloadInfos) {
                        // Counts only the downloaded part of each file: a 200,000,000-byte file at
                        // 45 percent adds 200,000,000 * 45 / 100 = 90,000,000 bytes.
                        videoSize = videoSize + (download.getFileSize() * download.getPrecent()) / 100;
                    }
                    Ln.e("queryData videoSize = " + videoSize);
                    downloadedTotalsize += videoSize;
                }
                totalHolder[0] = downloadedTotalsize;
                listHolder.add(liveDownloadList);
                // The emitted string is only a signal; results travel through the holders, and no
                // onComplete is sent.
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) {
                mDownloadedTotalsize = totalHolder[0];
                mLiveDownloads = listHolder.get(0);
                mLiveDownloading = downloadingHolder[0];
                // Results are dropped for the UI once the activity is finishing, though the fields
                // above are still assigned.
                if (!isFinishing()) {
                    // The page counts as empty only when there are no finished groups and nothing
                    // in progress; in-progress downloads alone still show the list.
                    if (ListUtils.isEmpty(mLiveDownloads) && mLiveDownloading == null) {
                        recyclerView.setVisibility(View.GONE);
                        showError(PageErrorStatus.NO_DATA);
                    } else {
                        Ln.e("queryData mLiveDownloads.size() = " + mLiveDownloads.size());
                        recyclerView.setVisibility(View.VISIBLE);
                        showError(PageErrorStatus.NORMAL);
                        if (mDownloadAdapter != null) {
                            ((LiveCacheListAdapter) mDownloadAdapter).setDownloadingInfo(mLiveDownloading);
                            mDownloadAdapter.setList(mLiveDownloads);
                        }
                    }
                    updateBottom();
                    // Editing is enabled only when finished groups exist, so in-progress downloads
                    // alone leave the edit action disabled.
                    titleBar.setCanClick(!ListUtils.isEmpty(mLiveDownloads));
                }
            }
        }));
    }

    @Override
    protected void updateBottom() {
        Ln.e("updateBottom");
        txtCachedSize.setText("已缓存" + FileUtils.formatFileSize(mDownloadedTotalsize));
        // Free space is read fresh on every call rather than cached like the cached total.
        txtSurplusSize.setText(", 剩余" + FileUtils.formatFileSize(FileUtils.getSdcardAvaiableSize()) + "可用");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending query from delivering into a destroyed activity.
        mQueryDisposable.dispose();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(LiveDeleteEvent event) {
        Ln.e("onUserEvent LiveDeleteEvent");
        queryData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(LiveUpdateEvent event) {
        Ln.e("onUserEvent LiveUpdateEvent");
        // Only update events that carry no specific download cause a full requery; per-item
        // updates are not handled here.
        if (event != null && event.getLiveDownload() == null) {
            queryData();
        }
    }

    @OnClick(R.id.tv_all_select)
    public void tv_all_select(View view) {
        // Works as a toggle: if every item is already selected the click clears the selection,
        // otherwise it selects all.
        mIsSelectAll = CommonDownload.checkIsSelectAll(mLiveDownloads);
        mIsSelectAll = !mIsSelectAll;
        setSelectAll(mIsSelectAll);
        setSelectNumber(tvDelete);
    }

    @OnClick(R.id.tv_delete)
    public void tv_delete(View view) {
        deleteDataAndFile();
    }

    @Override
    protected synchronized void deleteDataAndFile() {
        // With nothing selected only a toast is shown and edit mode stays on.
        List<LiveDownload> downloads = CommonDownload.getSelectLiveDownloads(mLiveDownloads);
        if (ListUtils.isEmpty(downloads)) {
            showNotifyToast("请选择要删除的视频");
        } else {
            LiveDownLoadCommonManager.deleteLiveDownloads(downloads);
            // The deleted items leave the in-memory list at once, before the asynchronous requery
            // replaces it.
            mLiveDownloads.removeAll(downloads);
            queryData();
            setIsEditMode(false);
        }
    }
}
