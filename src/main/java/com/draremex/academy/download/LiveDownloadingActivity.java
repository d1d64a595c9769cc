/*
 * Shows the downloads of the current category that are still in progress, and lets the user pause,
 * resume, start or stop all, and delete selected items. On first load it stops downloads of other
 * categories, reads the list from DBController on an IO thread and restarts any item still in a
 * running state, then updates the list and bottom bar on the main thread. Taps, bulk actions and
 * deletes change download state through the download managers and DBController, then redraw the
 * adapter. A delete posts LiveDeleteEvent, which this activity also receives, so it reloads the
 * list from the database.
 */
package com.draremex.academy.download;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.vod.VodSite;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.OnLiveClickListener;
import com.draremex.academy.common.listener.OnNetworkOkListener;
import com.draremex.academy.database.DBController;
import com.draremex.academy.error.PageErrorStatus;
import com.draremex.academy.event.LiveDeleteEvent;
import com.draremex.academy.event.LiveUpdateEvent;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.draremex.app.android.DraremexAcademy.h4.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

/**
 * 下载中页面
 */
public class LiveDownloadingActivity extends BaseDownloadActivity {

    @BindView(2131430260)
    TextView txtAllStart;
    @BindView(2131430261)
    TextView txtAllStop;
    @BindView(2131428354)
    LinearLayout layoutStart;

    /**
     * Set in initData so only the first query after start restarts running downloads; queryData
     * clears it.
     */
    private boolean mIsAutoDownload;
    /**
     * True when every listed item is paused; it chooses whether the bottom bar offers start-all or
     * stop-all.
     */
    private boolean mIsAllPause;
    /**
     * Set in initData so only the first query shows the progress dialog; later reloads run without
     * it.
     */
    private boolean mIsNeedShowWait;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_downloading);
        // Registered here and unregistered in onDestroy, so LiveDeleteEvent reloads the list for
        // as long as the activity lives.
        EventBus.getDefault().register(this);
        setStatusBarLightMode();
    }

    @Override
    protected void setIsEditMode(boolean isEditMode) {
        // Entering edit mode shows the edit bar and hides the start/stop bar. Leaving it calls
        // changeSelectStatus before the two bars swap back, and the adapter gets the same flag so
        // its rows show or hide check marks.
        setEditMode(isEditMode);
        if(isEditMode){
            layoutEdit.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutEdit, View.VISIBLE);
            titleBar.setRightTxt(R.string.vd_cancle);
            layoutStart.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutStart, View.GONE);
        }else {
            changeSelectStatus(false, false);
            layoutEdit.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layoutEdit, View.GONE);
            titleBar.setRightTxt(R.string.vd_edit);
            layoutStart.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(layoutStart, View.VISIBLE);
        }

        if(mDownloadAdapter != null){
            mDownloadAdapter.setEditModel(isEditMode);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        Ln.e("initViews");
        titleBar.setTitle(R.string.current_download);
        // The adapter is built from the current list; queryData later swaps the list in through
        // setList.
        mDownloadAdapter = new LiveDownloadingAdapter(this, mLiveDownloads);
        recyclerView.setAdapter(mDownloadAdapter);
        if (noData != null) {
            noData.setIvEmpty(R.drawable.no_cache);
        }
    }

    @Override
    public void initData() {
        super.initData();
        mIsAutoDownload = true;
        mIsNeedShowWait = true;
        // Downloads of other categories are stopped before this category's list is loaded and
        // auto-started.
        LiveDownLoadCommonManager.stopOtherCategoryDownload();
        queryData();
    }

    @Override
    public void initListener() {
        super.initListener();
        mDownloadAdapter.setOnLiveClickListener(new OnLiveClickListener() {
            @Override
            public void onItemClick(final LiveDownload liveDownload) {
                if (liveDownload == null) {
                    return;
                }
                // Running states (START, LOADING, WAITING) pause on tap. PAUSE and ERROR resume
                // only after the network check passes, and any other status is ignored.
                switch(liveDownload.getDownloadStatus()){
                    case START:
                    case LOADING:
                    case WAITING:
                        pauseDownload(liveDownload);
                        break;
                    case PAUSE:
                    case ERROR:
                        checkNetwork(true, new OnNetworkOkListener() {
                            @Override
                            public void onPositiveClick() {
                                resumeDownload(liveDownload);
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        });
                        break;
                    default:
                        break;
                }
                // The bottom bar is recomputed after every tap so start-all and stop-all follow
                // the new statuses.
                updateBottom();
            }
        });
    }

    private void pauseDownload(LiveDownload liveDownload) {
        Ln.e("pauseDownload");
        if (liveDownload == null) {
            return;
        }

        LiveDownLoadCommonManager.stopDownload(liveDownload);
        if (mDownloadAdapter != null) {
            mDownloadAdapter.notifyDataSetChanged();
        }
    }

    private void resumeDownload(LiveDownload liveDownload) {
        // The adapter is redrawn only when the manager reports that the download actually started.
        boolean isStartDownload = LiveDownLoadCommonManager.resumeLiveDownload(this, liveDownload);
        if(isStartDownload && mDownloadAdapter != null){
            mDownloadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the playback again through the Gensee VodSite and restarts its download, marking the
     * item WAITING or ERROR. The steps chain: getVodObject calls back onVodObject, which asks for
     * the detail, and onVodDetail starts the download by vod id.
     */
    public void reInitDownload(final LiveDownload downloadInfo) {
        Ln.e("reInitDownload");
        if (downloadInfo == null) {
            return;
        }

        InitParam param = new InitParam();
        param.setDomain("webcast.example");
        param.setLiveId(downloadInfo.getPlaybackUrlId());
        param.setNickName(mSharedSession.getUserName());
        param.setJoinPwd(downloadInfo.getPlaybackToken());
        param.setServiceType(ServiceType.WEBCAST);
        // The user id sent to the SDK is the session uid plus a fixed offset.
        param.setUserId(1000000000L + mSharedSession.getUid());

        final VodSite vodSite = new VodSite(this);
        vodSite.setVodListener(new VodSite.OnVodListener() {
            @Override
            public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {
                Ln.e("onChatHistory pageIndex = " + i + " more = " + b);
            }

            @Override
            public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {
                Ln.e("preparDownload onQaHistory pageIndex = " + i + " more = " + b);
            }

            @Override
            public void onVodErr(final int errCode) {
                Ln.e("preparDownload onVodErr errCode = " + errCode);
                // SDK callbacks can arrive after the activity has ended, so isFinish is checked
                // before posting to the UI thread and again inside the Runnable.
                if(isFinish()){
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(isFinish()){
                            return;
                        }
                        // Either of these two codes shows the network message; any other code
                        // shows the damaged-data message. In every case the item becomes ERROR and
                        // the new status is saved.
                        if (errCode == -101 || errCode == -104) {
                            showNotifyToast("网络出错，请稍后再试");
                        } else {
                            showNotifyToast("继续下载失败，可能数据有损坏，如需继续下载，请删掉此数据后，再从课程中重新下载");
                        }
                        downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                        DBController.getInstance().newOrUpdateLive(downloadInfo);
                        if (mDownloadAdapter != null) {
                            mDownloadAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onVodObject(String vodObjectId) {
                if(isFinish()){
                    return;
                }

                Ln.e("preparDownload onVodObject vodId = " + vodObjectId);
                vodSite.getVodDetail(vodObjectId);
            }

            @Override
            public void onVodDetail(final VodObject vodObject) {
                if(vodObject == null || isFinish()){
                    return;
                }

                // startDownload runs on the callback thread; only its result code is handed to the
                // UI thread. Code -201 marks the item ERROR, and any other code marks it WAITING.
                final int errorCode = LiveDownloadManager.getInstance().startDownload(vodObject.getVodId());
                Ln.e("onVodDetail errorCode = " + errorCode);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(isFinish()){
                            return;
                        }

                        if (errorCode == -201) {
                            showNotifyToast("继续下载失败，可能数据有损坏，如需继续下载，请删掉此数据后，再从课程中重新下载");
                            downloadInfo.setDownloadStatus(DownloadStatus.ERROR);
                        } else {
                            downloadInfo.setDownloadStatus(DownloadStatus.WAITING);
                        }
                        DBController.getInstance().newOrUpdateLive(downloadInfo);
                        if (mDownloadAdapter != null) {
                            mDownloadAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        vodSite.getVodObject(param);
    }

    @Override
    protected void queryData() {
        if(isFinish()){
            return;
        }
        Ln.e("queryData");
        // The dialog shows once; the flag is cleared before showing so later reloads stay silent.
        if(mIsNeedShowWait){
            mIsNeedShowWait = false;
            showProgressDialog();
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // If a query is already marked running, this pauses one second, then carries on
                // and sets the flag itself. An interrupt is logged and the thread's interrupt
                // status is restored.
                if(mIsQuerying){
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        Ln.e(e);
                        Thread.currentThread().interrupt();
                    }
                }
                mIsQuerying = true;

                // The old list is kept only to copy its selections into the freshly loaded one.
                List<LiveDownload> tmpList = mLiveDownloads;

                // A CopyOnWriteArrayList lets the UI thread iterate the list while this thread or
                // a delete changes it.
                mLiveDownloads = new CopyOnWriteArrayList<>(DBController.getInstance().queryLiveDownloadings(
                        SharedSession.getInstance().getCategoryId()));

                if(ListUtils.isNotEmpty(mLiveDownloads)){

                    // Selection copy and auto-start run under mLock, the same lock
                    // deleteDataAndFile holds while it removes items.
                    synchronized (mLock) {
                        // keep the selection of the previous list while in edit mode
                        if(isEditMode() && ListUtils.isNotEmpty(tmpList)){
                            for(LiveDownload tmpLiveDownload: tmpList){
                                if(tmpLiveDownload.isSelected()){
                                    for(LiveDownload liveDownload: mLiveDownloads){
                                        // Matching uses LiveDownload.equals. For example, if item
                                        // A was checked before the reload, the reloaded copy equal
                                        // to A is checked again.
                                        if(liveDownload.equals(tmpLiveDownload)){
                                            liveDownload.setSelected(true);
                                        }
                                    }
                                }
                            }
                        }

                        // Only items in a running state are restarted. FunTalk items go to
                        // LiveDownloadHtManager; all others start in LiveDownloadManager by their
                        // Gensee id.
                        if(mIsAutoDownload && !isFinish()){
                            mIsAutoDownload = false;

                            ListIterator<LiveDownload> listIterator = mLiveDownloads.listIterator();
                            while(listIterator.hasNext()){
                                LiveDownload liveDownload = listIterator.next();
                                if(liveDownload.getDownloadStatus() == DownloadStatus.LOADING ||
                                        liveDownload.getDownloadStatus() == DownloadStatus.WAITING ||
                                        liveDownload.getDownloadStatus() == DownloadStatus.START){
                                    if (liveDownload.isFunTalk()) {
                                        LiveDownloadHtManager.getInstance().startDownload(liveDownload);
                                    } else {
                                        LiveDownloadManager.getInstance().startDownload(liveDownload.getGenseeId());
                                    }
                                }
                            }
                        }
                    }

                }
                // One empty string is emitted only to move the result handling onto the main
                // thread.
                emitter.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if(isFinish()){
                            return;
                        }
                        // The query flag is cleared on the main thread once the result is shown.
                        mIsQuerying = false;
                        closeProgressDialog();
                        // An empty list hides the list, shows the no-data state and closes the
                        // activity. Otherwise the new list goes to the adapter.
                        if(ListUtils.isEmpty(mLiveDownloads)){
                            recyclerView.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                            showError(PageErrorStatus.NO_DATA);
                            finish();
                        }else{
                            Ln.e("queryData mLiveDownloads size = " + mLiveDownloads.size());
                            showError(PageErrorStatus.NORMAL);
                            recyclerView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
                            if(mDownloadAdapter != null){
                                mDownloadAdapter.setList(mLiveDownloads);
                            }
                        }
                        updateBottom();
                    }
                });
    }

    @OnClick({2131430283, 2131430259, 2131430260, 2131430261})
    public void onViewClicked(View view) {
        Ln.e("tv_delete");
        // The four bound ids are dispatched by comparing against R.id values; an id that matches
        // none of them does nothing.
        int id = view.getId();
        if (id == R.id.txt_delete) {
            deleteDataAndFile();
        } else if (id == R.id.txt_all_select) {
            selectAll();
        } else if (id == R.id.txt_all_start) {
            startAll();
        } else if (id == R.id.txt_all_stop) {
            stopAll();
        }
    }

    public void startAll(){
        if(ListUtils.isEmpty(mLiveDownloads)){
            return;
        }

        // Start-all runs only after the network check passes; the negative choice leaves
        // everything as it was.
        checkNetwork(true, new OnNetworkOkListener() {
            @Override
            public void onPositiveClick() {
                LiveDownLoadCommonManager.startDownload(mLiveDownloads);
                if (mDownloadAdapter != null) {
                    mDownloadAdapter.notifyDataSetChanged();
                }
                mIsAllPause = false;
                updateBottom();
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    /**
     * 全部暂停
     */
    private void stopAll() {
        Ln.e("stopAll");
        if(ListUtils.isEmpty(mLiveDownloads)){
            return;
        }
        // Every item is marked PAUSE and saved before the managers stop, so the database already
        // holds the paused state.
        for (LiveDownload liveDownload : mLiveDownloads) {
            liveDownload.setDownloadStatus(DownloadStatus.PAUSE);
            DBController.getInstance().newOrUpdateLive(liveDownload);
        }
        if (mDownloadAdapter != null) {
            mDownloadAdapter.notifyDataSetChanged();
        }
        LiveDownLoadCommonManager.stopAllDownload();
        mIsAllPause = true;
        updateBottom();
        //刷新
        EventBus.getDefault().post(new LiveUpdateEvent(null));
    }


    @Override
    protected void updateBottom() {

        // An empty list skips the count and keeps the last value of mIsAllPause. For example, 3
        // paused out of 3 shows start-all, while 2 of 3 shows stop-all.
        if(!ListUtils.isEmpty(mLiveDownloads)){

            int number = 0;
            for(LiveDownload liveDownload: mLiveDownloads){
                if(liveDownload.getDownloadStatus() == DownloadStatus.PAUSE){
                    number += 1;
                }
            }
            if(number == mLiveDownloads.size()){
                mIsAllPause = true;
            }else{
                mIsAllPause = false;
            }
        }
        if (mIsAllPause) {
            txtAllStop.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(txtAllStop, View.GONE);
            txtAllStart.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(txtAllStart, View.VISIBLE);
        } else {
            txtAllStop.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(txtAllStop, View.VISIBLE);
            txtAllStart.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(txtAllStart, View.GONE);
        }
        // The delete button's label is refreshed with the current selection count.
        setSelectNumber(txtDelete);
    }

    @Override
    protected void deleteDataAndFile() {
        // An empty selection only shows a toast and starts no background work.
        final List<LiveDownload> downloadInfos = CommonDownload.getSelectLiveDownloads(mLiveDownloads);
        if(ListUtils.isEmpty(downloadInfos)){
            showNotifyToast("请选择要删除的视频");
            return;
        }

        showProgressDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Ln.e("deleteDataAndFile subscribe");
                // Files and records are deleted on the IO thread, then the items are removed from
                // the shared list under mLock so they cannot clash with a running query.
                LiveDownLoadCommonManager.deleteLiveDownloads(downloadInfos);
                synchronized (mLock) {
                    mLiveDownloads.removeAll(downloadInfos);
                }
                Ln.e("deleteDataAndFile subscribe end");
                emitter.onNext("");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if(isFinish()){
                            return;
                        }
                        closeProgressDialog();
                        // The posted LiveDeleteEvent reaches onUserEvent here, which reloads the
                        // list; leaving edit mode then restores the normal bottom bar.
                        EventBus.getDefault().post(new LiveDeleteEvent());
                        setIsEditMode(false);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so MobclickAgent can
        // pair them.
        MobclickAgent.onPageStart("正在下载视频");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("正在下载视频");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(LiveDeleteEvent liveDeleteEvent){
        // Any LiveDeleteEvent, from this screen or from another, triggers a reload from the
        // database on the main thread.
        queryData();
    }
}
