/*
 * Lists video downloads that are still in progress, re-queries whenever a local broadcast with
 * action ACTION_DOWNLOAD_PROGRESS arrives, and offers edit mode, select-all, delete, and start-all
 * and stop-all controls. initDatas builds the adapter, runs a first query and then registers the
 * receiver with LocalBroadcastManager. onDestroy unregisters the receiver before the base
 * teardown. Selection is kept on the adapter's records, which getRemoveList and delete read.
 * startAll and stopAll walk the adapter's current rows and set a flag on the manager before each
 * resume or pause.
 */
package com.draremex.android.draremex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import cn.dalmevia.android.common.AppContext;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import com.draremex.academy.network.databean.DownloadStatus;
import cn.dalmevia.android.downloader.service.DownloadService;

import com.draremex.android.draremex.adapter.DownloadingVideoAdapter;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadingVideoFragment extends BaseDownloadFragment {
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.ll_root_no_download)
    View ll_root_no_download;

    private DownloadManager downloadManager;
    private DownloadingVideoAdapter downloadingVideoAdapter;
    /**
     * Stays null until initDatas runs; onDestroy checks this before unregistering.
     */
    private BroadcastReceiver mReceiver;
    private LocalBroadcastManager localBroadcastManager;

    public static DownloadingVideoFragment newInstance() {
        DownloadingVideoFragment f = new DownloadingVideoFragment();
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

        downloadingVideoAdapter = new DownloadingVideoAdapter(
                AppContext.getContext(), downloadManager);

        lv.setAdapter(downloadingVideoAdapter);

        // The first query runs before the receiver is registered, so the list is filled even if no
        // broadcast ever arrives.
        queryData();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_DOWNLOAD_PROGRESS");
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter already admits only this action; every matching broadcast triggers a
                // full re-query.
                if (intent.getAction().equals(
                        "ACTION_DOWNLOAD_PROGRESS"))
                    queryData();
            }
        };

        // Kept in a field so onDestroy unregisters from the same manager it registered with.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        localBroadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 查询数据
     */
    final void queryData() {
        // A null or empty result shows the empty view, hides the list and clears the adapter's
        // data. The view null checks cover calls after unbind.
        List<DownloadInfo> downloadingInfos = downloadManager.getDb()
                .queryAllDownloadingInfo(spUtils.getCategoryId());

        // Filters by category id only, through queryAllDownloadingInfo, which is separate from the
        // live-download query.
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
        // Each record carries one flag; a true refresh redraws the check states right away.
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
     * Resumes every row whose status is not LOADING and sets the manager's start-all flag before
     * each resume; for example, rows in LOADING, X and Y status give two resume calls.
     */
    public void startAll() {
        super.startAll();

        List<DownloadInfo> list = downloadingVideoAdapter.getDatas();
        // A null or empty list does nothing beyond the base class call.
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (list.get(i).getStatus() != DownloadStatus.LOADING) {
                    downloadManager.setStartAll(true);
                    downloadManager.resume(list.get(i));
                }
            }
        }
    }

    public void stopAll() {
        super.stopAll();
        List<DownloadInfo> list = downloadingVideoAdapter.getDatas();
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // Pauses only rows in LOADING status and sets the stop-all flag before each pause;
                // rows in any other status are left as they are.
                if (list.get(i).getStatus() == DownloadStatus.LOADING) {
                    downloadManager.setStopAll(true);
                    downloadManager.pause(list.get(i));
                }
            }
        }
    }

    @Override
    public boolean haveData() {
        // Counts the adapter's rows, which an empty query result resets to zero.
        return downloadingVideoAdapter.getCount() > 0;
    }

    public void onDestroy() {
        // The receiver is null when initDatas never ran, and then unregistering is skipped.
        if (mReceiver != null) {
            localBroadcastManager.unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }
}
