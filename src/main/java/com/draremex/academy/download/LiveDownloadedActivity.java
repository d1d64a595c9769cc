/*
 * Shows the downloaded live replays of one module passed in the intent as "DOWNLOAD_INFO" and lets
 * the user select and delete them. The working list comes from that record's children or, if they
 * are null, from a database query by module id run on an io thread whose result reaches the
 * adapter and the empty state on the main thread. Deletion also runs on an io thread, trims the
 * list under mLock and posts LiveDeleteEvent, which this activity itself receives and answers with
 * a fresh query. LiveUpdateEvent either patches one item's progress or triggers the same query;
 * EventBus registration spans onCreate to onDestroy.
 */
package com.draremex.academy.download;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.database.DBController;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.LiveDeleteEvent;
import com.draremex.academy.event.LiveUpdateEvent;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.draremex.app.android.DraremexAcademy.h4.R;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveDownloadedActivity extends BaseDownloadActivity {

    /**
     * The module record from the intent; while it is null, initData stops early and queryData does
     * nothing.
     */
    private LiveDownload mDownloadInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_live_downloaded);
        setStatusBarLightMode();
    }

    @Override
    protected void setIsEditMode(boolean isEditMode) {
        setEditMode(isEditMode);
        if (isEditMode) {
            layoutEdit.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutEdit, View.VISIBLE);
            titleBar.setRightTxt(R.string.vd_cancle);
        } else {
            // 退出编辑模式时取消所有选择
            changeSelectStatus(false, false);

            layoutEdit.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutEdit, View.GONE);
            titleBar.setRightTxt(R.string.vd_edit);
        }

        if (mDownloadAdapter != null) {
            mDownloadAdapter.setEditModel(isEditMode);
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        Ln.e("initViews");

        // The list may still be null or empty here; initData hands the adapter the real list
        // afterwards.
        mDownloadAdapter = new LiveDownloadedAdapter(this, mLiveDownloads);
        recyclerView.setAdapter(mDownloadAdapter);

        if (null != noData) {
            noData.setIvEmpty(R.drawable.no_cache);
        }
    }

    @Override
    public void initData() {
        super.initData();
        mDownloadInfo = (LiveDownload) getIntent().getSerializableExtra("DOWNLOAD_INFO");
        if (mDownloadInfo == null) {
            return;
        }
        titleBar.setTitleString(mDownloadInfo.getModuleName());
        // Only when the intent carries no children is the database queried, and asynchronously, so
        // the setList below may first get null and the query's callback fills the adapter later.
        mLiveDownloads = mDownloadInfo.getChildList();
        if (mLiveDownloads == null) {
            queryData();
        }

        if (mDownloadAdapter != null) {
            mDownloadAdapter.setList(mLiveDownloads);
        }
        updateBottom();
    }

    @Override
    protected void queryData() {
        if (mDownloadInfo == null || isFinish()) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // Assigned under mLock, the same lock deleteDataAndFile holds while removing
                // items.
                synchronized (mLock) {
                    mLiveDownloads = DBController.getInstance().queryLiveDownloadedsByModuleId(mDownloadInfo.getModuleId());
                }
                // The emitted value carries nothing; it only moves control to the main thread.
                emitter.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
                // The activity may have finished while the query ran, so the views are left alone
                // then.
                if (isFinish()) {
                    return;
                }
                if (mDownloadAdapter != null) {
                    mDownloadAdapter.setList(mLiveDownloads);
                }

                updateBottom();
            }
        });
    }

    // txt_delete, txt_all_select
    @OnClick({2131430283, 2131430259})
    public void onViewClicked(View view) {
        Ln.e("tv_delete");
        int viewId = view.getId();
        if (viewId == R.id.txt_delete) {
            deleteDataAndFile();
        } else if (viewId == R.id.txt_all_select) {
            selectAll();
        }
    }

    @Override
    protected void deleteDataAndFile() {
        // The selection is gathered before setIsEditMode(false) below clears it; with nothing
        // selected a toast appears and edit mode stays on.
        final List<LiveDownload> downloads = CommonDownload.getSelectLiveDownloads(mLiveDownloads);
        if (ListUtils.isEmpty(downloads)) {
            showNotifyToast("请选择要删除的视频");
            return;
        }
        showProgressDialog();
        setIsEditMode(false);
        // 异步删除数据和文件
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // Runs on the io thread; the removed items are then dropped from the shown list
                // under mLock.
                LiveDownLoadCommonManager.deleteLiveDownloads(downloads);
                synchronized (mLock) {
                    mLiveDownloads.removeAll(downloads);
                }
                emitter.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
                if (isFinish()) {
                    return;
                }
                closeProgressDialog();
                // This activity also receives the event, so its handler reloads the list from the
                // database.
                EventBus.getDefault().post(new LiveDeleteEvent());// 删除完成之后，全局通知UI层
                updateBottom();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause under the same page name.
        MobclickAgent.onPageStart("已下载视频");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("已下载视频");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * 订阅直播更新过程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(LiveUpdateEvent updateEvent) {
        Ln.e("onUserEvent LiveUpdateEvent");
        if (updateEvent == null) {
            return;
        }
        if (updateEvent.getLiveDownload() == null) {
            queryData();
        } else {
            updateList(updateEvent.getLiveDownload());
        }
        mDownloadAdapter.setList(mLiveDownloads);
    }

    protected void updateList(LiveDownload downloading) {
        // Matches by playback URL id ignoring case, skips items without one and updates only the
        // first match; an empty list or a null item leaves everything unchanged.
        synchronized (this) {
            if (ListUtils.isEmpty(mLiveDownloads) || downloading == null) {
                return;
            }
            for (LiveDownload download : mLiveDownloads) {
                if (download.getPlaybackUrlId() == null) {
                    continue;
                }
                if (download.getPlaybackUrlId().equalsIgnoreCase(downloading.getPlaybackUrlId())) {
                    download.setProgress(downloading.getProgress());
                    download.setTotalTime(downloading.getTotalTime());
                    break;
                }
            }
        }
    }

    /**
     * 直播删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(LiveDeleteEvent deleteEvent) {
        Ln.e("onUserEvent LiveDeleteEvent");
        queryData();
    }

    @Override
    protected void updateBottom() {

        // A null or empty list shows the no-data state.
        if (ListUtils.isEmpty(mLiveDownloads)) {
            showError(PageErrorStatus.NO_DATA);
        } else {
            showError(PageErrorStatus.NORMAL);
        }
    }
}
