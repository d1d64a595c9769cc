/*
 * Lists cached live-session downloads. initDatas wires a LiveDownloadCallbackManager, a
 * VodDownLoader for the current user and a LiveDownloadAdapter. It starts downloads only on Wi-Fi
 * or when the mobile-data setting allows it, then posts DOWNLOADER_INIT to fill the list. Every
 * downloader callback posts a re-query to downloadHandler, and the adapter's pause or start notice
 * re-queries directly. reQueryData shows either the list or the empty view, depending on whether
 * the download list is empty.
 */
package com.draremex.android.draremex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import cn.dalmevia.android.common.AppContext;
import cn.dalmevia.android.common.activity.LiveActivity;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.service.DownloadService;
import cn.dalmevia.android.downloader.utils.NetworkUtils;

import com.gensee.download.VodDownLoadEntity;
import com.gensee.download.VodDownLoadStatus;
import com.gensee.download.VodDownLoader;
import com.draremex.android.draremex.adapter.LiveDownloadAdapter;
import com.draremex.android.draremex.utils.AnalyzeUtils;
import com.draremex.android.draremex.utils.LiveDownloadCallbackManager;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 直播缓存activity
 */
public class LiveCacheActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener, VodDownLoader.OnDownloadListener , LiveDownloadAdapter.OnDownloadListener {

    /**
     * Created along with the activity, so it uses the looper of the thread that constructs the
     * activity; its messages and posted runnables run on that thread.
     */
    private Handler downloadHandler = new LiveCacheHandler(this);
    @Bind(R.id.lv_downloaded)
    ListView lvDownloaded;// 已缓存列表
    @Bind(R.id.include_no_download_view)
    View no_download_view;// 未缓存

    /**
     * Same value as the literal 1235 case in LiveCacheHandler, which only re-queries the list.
     */
    private static final int REFRESH_PROGRESS = 1235;

    private LiveDownloadAdapter liveDownloadAdapter;
    private VodDownLoader mVodDownLoader;//直播下载类
    private LiveDownloadCallbackManager downLoaderCallback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_cache);
    }

    @Override
    protected void initViews() {
        tb.showBackTitle();
        tb.setTitle(cn.dalmevia.resource.R.string.live_cache_title);
        AnalyzeUtils.event("直播缓存页");
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        lvDownloaded.setVisibility(View.VISIBLE);
        no_download_view.setVisibility(View.GONE);
        DownloadManager downloadManager = DownloadService.getDownloadManager(AppContext.getContext());
        downLoaderCallback = LiveDownloadCallbackManager.getInstance(getActivity(),downloadManager);
        downLoaderCallback.setOnDownloadListener(this);
        String userId = String.valueOf(spUtils.getUid());
        mVodDownLoader = VodDownLoader.instance(this,userId,downLoaderCallback,null);

        liveDownloadAdapter = new LiveDownloadAdapter(getActivity() ,mVodDownLoader,spUtils);
        lvDownloaded.setAdapter(liveDownloadAdapter);
        liveDownloadAdapter.setOnDownloadListener(this);//暂停下载和开始下载的时候通知当前页面

        // download() is called here only on Wi-Fi or when spUtils.is234g() is true; otherwise this
        // method starts nothing.
        if (NetworkUtils.isInWifi(getActivity()) || spUtils.is234g()) {
            mVodDownLoader.download();
        }
        // The first fill goes through the handler instead of running directly, so it runs after
        // initDatas returns, on the handler's thread.
        downloadHandler.sendEmptyMessage(RESULT.DOWNLOADER_INIT);
    }

    @Override
    protected void onDestroy() {
        if (downLoaderCallback != null) {
            // Clearing the listener stops the callback manager from calling into this destroyed
            // activity; the cast picks the VodDownLoader.OnDownloadListener overload of
            // setOnDownloadListener for the null argument.
            downLoaderCallback.setOnDownloadListener((VodDownLoader.OnDownloadListener) null);
        }
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        super.initListener();
        lvDownloaded.setOnItemClickListener(this);
    }
    @Override
    public void onDLFinish(String downloadId, String file) {
        MyLog.d("download live success in live cache activity:{},{}",downloadId,file);
        queryData();
    }

    @Override
    public void onDLPrepare(String downloadId) {
        queryData();
        MyLog.d("onDLPrepare:{}",downloadId);
    }

    @Override
    public void onDLPosition(String downloadId, int position) {
        queryData();
        MyLog.d("onDLPosition:{},{}",downloadId,position);
    }

    @Override
    public void onDLStart(String downloadId) {
        queryData();
        MyLog.d("onDLStart:{}",downloadId);
    }

    @Override
    public void onDLStop(String downloadId) {
        queryData();
        MyLog.d("onDLStop:{}",downloadId);
    }

    @Override
    public void onDLError(String downloadId, int errCode) {
        queryData();
        MyLog.d("onDLError:{},{}",downloadId,errCode);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VodDownLoadEntity download = liveDownloadAdapter.getData(position);
        // Only items whose status equals VodDownLoadStatus.FINISH open LiveActivity, passing the
        // subject as name and the download id as videoId; unfinished items only record an
        // analytics event.
        if(download.getnStatus() == VodDownLoadStatus.FINISH.getStatus()) {
            AnalyzeUtils.event("直播缓存页_已下载_播放");
            String name = download.getVodSubject();
            Intent intent = new Intent(getActivity(), LiveActivity.class);
            intent.putExtra("name",name);
            intent.putExtra("videoId", download.getDownLoadId());
            toActivity(intent);
        } else {
            AnalyzeUtils.event("直播缓存页_未下载完_播放");
        }
    }

    /**
     * 返回按钮
     */
    @Override
    public void onLeftImageClick(){
        super.onLeftImageClick();
        AnalyzeUtils.event("直播缓存页_返回");
    }

    private void queryData() {
        // Posting keeps the adapter update on the handler's thread, even when a downloader
        // callback arrives on another thread.
        downloadHandler.post(new Runnable() {
            @Override
            public void run() {
                reQueryData();
            }
        });
    }

    final void reQueryData() {
        liveDownloadAdapter.setDatas(mVodDownLoader.getDownloadList());

        // getCount reflects the list that was just set. A count of 0 hides the list and shows
        // no_download_view; one or more items does the reverse.
        if (liveDownloadAdapter.getCount() == 0) {
            lvDownloaded.setVisibility(View.GONE);
            no_download_view.setVisibility(View.VISIBLE);
        } else {
            no_download_view.setVisibility(View.GONE);
            lvDownloaded.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onNotifyData() {
        // The adapter calls this on pause or start, and it re-queries directly instead of going
        // through the handler.
        reQueryData();
    }

    /**
     * Message codes for downloadHandler; of these, this class sends only DOWNLOADER_INIT.
     */
    public interface RESULT {
        int ON_GET_VODOBJ = 100;
        int DOWNLOAD_ERROR = 2;
        int DOWNLOAD_STOP = 3;
        int DOWNLOADER_INIT = 4;
        int DOWNLOAD_START = 5;
    }
}
