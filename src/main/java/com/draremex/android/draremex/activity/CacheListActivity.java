/*
 * Shows the offline-cache list for the current category. initDatas gets the download manager,
 * registers this activity as the live-download listener, creates the live downloader and attaches
 * the adapter. onResume relies on the manager and adapter set there, and rebuilds the rows each
 * time the screen returns. The rows are the category's download records, optionally headed by a
 * summary row for in-progress downloads (otherStatus 1) and followed by a row for completed
 * history downloads (otherStatus 2). onDownloadClick reads that status to choose the next screen,
 * and onDestroy detaches the listener again.
 */
package com.draremex.android.draremex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import cn.dalmevia.android.common.AppContext;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.service.DownloadService;

import com.gensee.download.VodDownLoadEntity;
import com.gensee.download.VodDownLoadStatus;
import com.gensee.download.VodDownLoader;
import com.draremex.android.draremex.adapter.CacheListAdapter;
import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.android.draremex.utils.LiveDownloadCallbackManager;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线缓存列表界面
 * 
 */
public class CacheListActivity extends BaseTitleActivity implements VodDownLoader.OnDownloadListener
{

    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.ll_root_no_download)
    LinearLayout ll_root_no_download;
    private CacheListAdapter cacheListAdapter;
    private VodDownLoader mVodDownLoader;
    private DownloadManager downloadManager;
    private List<DownloadInfo> downloadInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_list);
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        tb.showBackTitle();
        tb.setTitle(cn.dalmevia.resource.R.string.off_line_cache);
        AnalyzeUtils.event("离线缓存页");
    }

    @Override
    protected void initDatas()
    {
        super.initDatas();
        // Uses the application context rather than the activity, so the manager is not tied to
        // this screen.
        downloadManager = DownloadService.getDownloadManager(AppContext.getContext());

        LiveDownloadCallbackManager callbackManager = LiveDownloadCallbackManager.getInstance(getActivity(), downloadManager);
        callbackManager.setOnDownloadListener(this);
        // The user id is turned into a String by concatenating it with an empty string.
        mVodDownLoader = VodDownLoader.instance(getActivity(), spUtils.getUid() + "", callbackManager, null);

        cacheListAdapter = new CacheListAdapter(getActivity(), downloadManager);
        lv.setAdapter(cacheListAdapter);
    }

    @Override
    protected void initListener()
    {
        super.initListener();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // This list becomes the adapter's data, and the summary rows below are inserted directly
        // into it.
        List<DownloadInfo> curDownShow = downloadManager.getDb().queryAllDownloadInfo(spUtils.getCategoryId());
        if (curDownShow.size() <= 0) {
            MyLog.d("all down video:" + "无");
        }

        // 本期下载
        DownloadInfo curDownloadIng = new DownloadInfo();
        List<DownloadInfo> curDown1 = downloadManager.getDb().queryAllDownloadingInfo(spUtils.getCategoryId());
        if (curDown1 != null && curDown1.size() > 0) {
            curDownloadIng.setDownloadVideoCount(curDown1.size());
        }
        else {
            MyLog.d("all downing video:" + "无");
        }
        List<DownloadInfo> curDown2 = downloadManager.getDb().queryAllDownloadingLiveInfo(spUtils.getCategoryId());
        if (curDown2 != null && curDown2.size() > 0) {
            curDownloadIng.setDownloadLiveCount(curDown2.size());
        }
        else {
            MyLog.d("all downing live:" + "无");
        }
        // For example, with 2 downloading videos and no live downloads the video count is 2, so
        // this row gets otherStatus 1 and is inserted at index 0, ahead of the records.
        if (curDownloadIng.getDownloadLiveCount() > 0 || curDownloadIng.getDownloadVideoCount() > 0) {
            curDownloadIng.setOtherStatus(1);
            List<DownloadInfo> data1 = downloadManager.getDb().queryAllDownloadingVideoInfo(spUtils.getCategoryId());
            List<DownloadInfo> data2 = downloadManager.getDb().queryAllDownloadingLiveInfo1(spUtils.getCategoryId());
            // The total comes from two different queries than the counts above, so it can differ
            // from the sum of those counts.
            curDownloadIng.setTotalCount(data1.size() + data2.size());
            MyLog.d("all downing video and live: {},{}", data1.size(), data2.size());
            curDownShow.add(0, curDownloadIng);
        }

        //是否有历史缓存
        boolean bhaveOldData = false;
        //历史缓存视频个数
        int oldVideoCount = 0;
        //历史直播个数
        int oldLiveCount = 0;
        /**
         * 历史视频完成的列表
         */
        List<DownloadInfo> oldDownVideo = downloadManager.getDb().queryOldDownloadVideoComplete(spUtils.getCategoryId());
        if (oldDownVideo != null && oldDownVideo.size() > 0) {
            oldVideoCount = oldDownVideo.size();
            bhaveOldData = true;
            MyLog.d("have old download video:{}", oldVideoCount);
        }
        // 历史直播列表
        if (mVodDownLoader != null && mVodDownLoader.getDownloadList() != null && mVodDownLoader.getDownloadList().size() > 0) {
            List<VodDownLoadEntity> oldDownLive = mVodDownLoader.getDownloadList();
            if (oldDownLive != null && oldDownLive.size() > 0) {
                List<VodDownLoadEntity> oldDownLiveCompelte = new ArrayList<>();
                for (int i = 0; i < oldDownLive.size(); i++) {
                    VodDownLoadEntity entity = oldDownLive.get(i);
                    // Only downloader entries with no matching database record are examined;
                    // entries that have a record are skipped. For example, 3 unrecorded entries
                    // where only one is FINISH: the other two are deleted along with their stored
                    // paths, and oldLiveCount becomes 1.
                    if (downloadManager.getDb().queryAllDownloadLiveInfoByLiveId(entity.getDownLoadId()) == null) {
                        if (VodDownLoadStatus.FINISH.getStatus() != entity.getnStatus()) {// 未结束删除
                            mVodDownLoader.delete(oldDownLive.get(i).getDownLoadId());
                            spUtils.removeDownloadLivePath(oldDownLive.get(i).getDownLoadId());
                        }
                        else { // 储存已完成的直播下载条目
                            oldDownLiveCompelte.add(oldDownLive.get(i));
                        }
                    }
                }
                if (oldDownLiveCompelte.size() > 0) {
                    oldLiveCount = oldDownLiveCompelte.size();
                    bhaveOldData = true;
                    MyLog.d("have old download live:{}", oldLiveCount);
                }
            }
        }
        // The history row is appended after all records, so it is always the last row.
        if (bhaveOldData) {
            DownloadInfo oldInfo = new DownloadInfo();
            oldInfo.setOtherStatus(2);//2 表示历史缓存条目
            oldInfo.setDownloadLiveCount(oldLiveCount);
            oldInfo.setDownloadVideoCount(oldVideoCount);
            curDownShow.add(oldInfo);
            MyLog.d("old download info:{}", oldLiveCount);
        }
        // With no rows the list is hidden and the empty-state layout is shown instead.
        if (curDownShow != null && curDownShow.size() > 0) {
            lv.setVisibility(View.VISIBLE);
            ll_root_no_download.setVisibility(View.GONE);
            cacheListAdapter.setDatas(curDownShow);
        }
        else {
            lv.setVisibility(View.GONE);
            ll_root_no_download.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy()
    {
        // The callback manager is shared, so the listener is cleared to stop later download events
        // from reaching this destroyed activity.
        LiveDownloadCallbackManager.getInstance(getActivity(), downloadManager)
                .setOnDownloadListener((VodDownLoader.OnDownloadListener) null);
        super.onDestroy();
    }

    /**
     * The live-download callbacks do nothing here; the list changes only when onResume rebuilds
     * it.
     */
    @Override
    public void onDLStart(String downLoadId)
    {

    }

    @Override
    public void onDLPrepare(String downLoadId)
    {

    }

    @Override
    public void onDLPosition(String downLoadId, int position)
    {

    }

    @Override
    public void onDLError(String downLoadId, int errorCode)
    {

    }

    @Override
    public void onDLStop(String downLoadId)
    {

    }

    @Override
    public void onDLFinish(String downLoadId, String path)
    {

    }

    /**
     * The position indexes the adapter data, so when the in-progress summary row exists it sits at
     * position 0. otherStatus 1 opens the downloading screen and 2 opens the history screen. Any
     * other row opens the downloaded screen with its goods id passed as "GOODS_ID".
     */
    @OnItemClick(R.id.lv)
    public void onDownloadClick(int pos)
    {
        DownloadInfo item = cacheListAdapter.getData(pos);
        if (item.getOtherStatus() == 1) {
            toActivity(DownloadingActivity.class);
        }
        else if (item.getOtherStatus() == 2) {
            toActivity(OldDownloadActivity.class);
        }
        else {
        	Intent intent = new Intent(getActivity(),DownloadedActivity.class);
        	intent.putExtra("GOODS_ID", item.getGoodsId());
            toActivity(intent);
        }
    }
}
