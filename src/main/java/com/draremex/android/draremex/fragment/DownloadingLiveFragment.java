/*
 * Lists live-session downloads that are still in progress and re-queries the list whenever the
 * live downloader reports an event. initDatas connects a shared LiveDownloadCallbackManager to the
 * download manager, registers this fragment as its listener, creates the VodDownLoader for the
 * current user and fills the adapter. Downloading starts at once on Wi-Fi, or when
 * spUtils.is234g() allows it. Each downloader callback posts reQueryData to the fragment's
 * Handler. onDestroy drops pending posts and clears the listener again.
 */
package com.draremex.android.draremex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import cn.dalmevia.android.common.AppContext;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.service.DownloadService;
import cn.dalmevia.android.downloader.utils.NetworkUtils;

import com.gensee.download.VodDownLoader;
import com.draremex.android.draremex.adapter.DownloadingLiveAdapter;
import com.draremex.android.draremex.utils.LiveDownloadCallbackManager;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadingLiveFragment extends BaseDownloadFragment implements
        VodDownLoader.OnDownloadListener {
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.ll_root_no_download)
    View ll_root_no_download;

    private DownloadManager downloadManager;
    private DownloadingLiveAdapter downloadingVideoAdapter;
    /**
     * Shared with the adapter, which receives the same instance in its constructor.
     */
    private VodDownLoader mVodDownLoader;

    public static DownloadingLiveFragment newInstance() {
        DownloadingLiveFragment f = new DownloadingLiveFragment();
        return f;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater,
            ViewGroup contentView, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloading, null);
        return view;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        downloadManager = DownloadService.getDownloadManager(AppContext
                .getContext());

        // The same instance is fetched again in onDestroy to clear the listener, so both calls
        // must resolve to one object.
        LiveDownloadCallbackManager callbackManager = LiveDownloadCallbackManager
                .getInstance(getActivity(), downloadManager);
        callbackManager.setOnDownloadListener(this);

        // The user id is turned into a string by appending an empty string.
        mVodDownLoader = VodDownLoader.instance(AppContext.getContext(),
                spUtils.getUid() + "", callbackManager, null);
        downloadingVideoAdapter = new DownloadingLiveAdapter(
                AppContext.getContext(), downloadManager, mVodDownLoader);

        lv.setAdapter(downloadingVideoAdapter);

        reQueryData();
        // Fills the list before downloading starts, so the first callbacks find the adapter
        // already populated.
        if (NetworkUtils.isInWifi(getActivity()) || spUtils.is234g()) {
            mVodDownLoader.download();
        }
    }

    /**
     * 查询数据
     */
    private void queryData() {
        // Callbacks hand work to the Handler rather than querying directly, so the query and view
        // updates run on the Handler's thread.
        downloadHandler.post(new Runnable() {

            @Override
            public void run() {
                reQueryData();
            }
        });
    }

    /**
     * Created when the fragment object is constructed, so it is bound to the looper of the thread
     * that constructs the fragment.
     */
    private Handler downloadHandler = new Handler();

    /**
     * A null or empty result shows the empty view, hides the list and clears the adapter data.
     * The view null checks cover calls after unbind.
     */
    final void reQueryData() {
        // Filters by category id only; no subject or year is applied to in-progress live
        // downloads.
        List<DownloadInfo> downloadingInfos = downloadManager.getDb()
                .queryAllDownloadingLiveInfo(spUtils.getCategoryId());

        if (downloadingInfos != null && downloadingInfos.size() > 0) {
            if (ll_root_no_download != null && lv != null) {
                ll_root_no_download.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
            }
            downloadingVideoAdapter.setDatas(downloadingInfos);
        } else {
            if (ll_root_no_download != null && lv != null) {
                ll_root_no_download.setVisibility(View.VISIBLE);
                lv.setVisibility(View.GONE);
            }
            downloadingVideoAdapter.setDatas(new ArrayList<DownloadInfo>());
        }
    }

    /**
     * 进入编辑模式
     */
    public void enterEditModel() {
        super.enterEditModel();
        downloadingVideoAdapter.setEditModel(true);
    }

    /**
     * 退出编辑模式
     */
    public void exitEditModel() {
        super.exitEditModel();
        changeSelectStatus(false, false);
        downloadingVideoAdapter.setEditModel(false);
    }

    /**
     * 检查是否退出编辑模式
     */
    public void checkIfExitEditModel() {
        if (downloadingVideoAdapter.isEditModel()) {
            changeSelectStatus(false, false);
            downloadingVideoAdapter.setEditModel(false);
        }
    }

    /**
     * 取消全选
     */
    public void cancelSelectAll() {
        changeSelectStatus(false, true);
    }

    /**
     * 全选中
     */
    public void selectAll() {
        changeSelectStatus(true, true);
    }

    /**
     * 更改选择状态，是否选中和要刷新adapter
     */
    private void changeSelectStatus(boolean isSelected, boolean refreshAdapter) {
        // The list is flat, so each record carries one flag and there are no child lists.
        List<DownloadInfo> datas = downloadingVideoAdapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelected(isSelected);
        }
        if (refreshAdapter)
            downloadingVideoAdapter.notifyDataSetChanged();
    }

    public void delete() {
        List<DownloadInfo> datas = downloadingVideoAdapter.getDatas();
        ArrayList<DownloadInfo> listRemoved = getRemoveList(datas);
        // removeAll runs only when something is selected; edit mode is left in either case.
        if (listRemoved.size() > 0) {
            downloadManager.removeAll(listRemoved);
        }
        checkIfExitEditModel();
    }

    /**
     * 获取要删除的数据
     */
    private ArrayList<DownloadInfo> getRemoveList(List<DownloadInfo> datas) {
        ArrayList<DownloadInfo> listRemoved = new ArrayList<DownloadInfo>();
        for (int i = 0; i < datas.size(); i++) {

            if (datas.get(i).isSelected()) {
                listRemoved.add(datas.get(i));
            }

        }
        return listRemoved;
    }

    /**
     * All six downloader callbacks ignore their arguments and only schedule a re-query, so any
     * progress, state change or error refreshes the whole list.
     */
    @Override
    public void onDLFinish(String liveID, String filePath) {
        queryData();
    }

    @Override
    public void onDLPrepare(String liveID) {
        queryData();
    }

    @Override
    public void onDLPosition(String liveID, int pos) {
        queryData();
    }

    @Override
    public void onDLStart(String liveID) {
        queryData();
    }

    @Override
    public void onDLStop(String liveID) {
        queryData();
    }

    @Override
    public void onDLError(String liveID, int iErrorId) {
        queryData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending post, so no queued re-query runs after destruction.
        downloadHandler.removeCallbacksAndMessages(null);
        // The cast sets the parameter type for the null argument, which detaches this fragment
        // from the shared callback manager.
        LiveDownloadCallbackManager.getInstance(getActivity(), downloadManager)
                .setOnDownloadListener((VodDownLoader.OnDownloadListener) null);
    }

    @Override
    public boolean haveData() {
        // Counts adapter rows, which an empty query result clears.
        return downloadingVideoAdapter.getCount() > 0;
    }

}
