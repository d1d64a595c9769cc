/*
 * Shows the locally downloaded videos for the goods and subject chosen in the hosting
 * OldDownloadActivity and opens a tapped one in the video player. It also offers an edit mode with
 * select-all and delete. initDatas gets the download manager, attaches the adapter and loads the
 * list with the activity's current ids, and queryData can be called again later with other ids.
 * Selection is kept in each DownloadInfo's selected flag: changeSelectStatus sets it, and delete
 * reads it to decide what to remove from the manager and from the list.
 */
package com.draremex.android.draremex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.AppContext;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.service.DownloadService;

import com.draremex.android.draremex.activity.OldDownloadActivity;
import com.draremex.android.draremex.activity.PlayerVideoActivity;
import com.draremex.android.draremex.adapter.VideoDownloadAdapter;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;

import java.util.ArrayList;
import java.util.List;

public class OldDownloadVideoFragment extends BaseDownloadFragment {


    @Bind(R.id.lv)
    ListView lv;
    private VideoDownloadAdapter videoDownloadAdapter;
    private DownloadManager downloadManager;
    @Bind(R.id.ll_root_no_download)
    LinearLayout ll_root_no_download;

    public OldDownloadVideoFragment() {
        // references the hotfix Hack class
        Class<Hack> c = Hack.class;
    }

    public static OldDownloadVideoFragment newInstance() {
        OldDownloadVideoFragment oldDownloadVideoFragment = new OldDownloadVideoFragment();
        return oldDownloadVideoFragment;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_downloading, null);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        downloadManager = DownloadService.getDownloadManager(AppContext.getContext());

        videoDownloadAdapter = new VideoDownloadAdapter(getActivity(), downloadManager);
        lv.setAdapter(videoDownloadAdapter);

        // The casts require the host to be an OldDownloadActivity; any other host throws
        // ClassCastException here.
        int goodsId =((OldDownloadActivity)getActivity()).getCurrentGoodsId();
        int subjectId =((OldDownloadActivity)getActivity()).getCurrentSubjectId();
        queryData(goodsId, subjectId);
    }

    /**
     * It is public so the host can reload the list when the goods or subject changes.
     */
    public void queryData(int goodsId, int subjectId) {
        MyLog.d("queryData:{},{}",goodsId,subjectId);
        List<DownloadInfo> vodDownloadList = downloadManager.getDownloadVideoInfo(goodsId, subjectId);
        if (vodDownloadList != null && vodDownloadList.size() > 0) {
            //show list
            videoDownloadAdapter.setDatas(vodDownloadList);
            MyLog.d("old download live:{}", vodDownloadList.size());
            ll_root_no_download.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        } else {
            //show hint
            videoDownloadAdapter.setDatas(new ArrayList<DownloadInfo>());
            ll_root_no_download.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
        }
    }

    @Override
    public void enterEditModel() {
        super.enterEditModel();
        videoDownloadAdapter.setEditModel(true);
    }

    @Override
    public void exitEditModel() {
        super.exitEditModel();
        changeSelectStatus(false, false);
        videoDownloadAdapter.setEditModel(false);
    }

    @Override
    public void checkIfExitEditModel() {
        if (videoDownloadAdapter.isEditModel()) {
            changeSelectStatus(false, false);
            videoDownloadAdapter.setEditModel(false);
        }
    }

    @Override
    public void cancelSelectAll() {
        changeSelectStatus(false, true);
    }

    @Override
    public void selectAll() {
        changeSelectStatus(true, true);
    }

    /**
     * Sets the flag on every item in the adapter's list in place. Passing false for notifyData
     * skips the redraw when a setEditModel call follows, as in exitEditModel. selectAll passes
     * (true, true).
     */
    public void changeSelectStatus(boolean selected, boolean notifyData) {
        //数据刷新
        List<DownloadInfo> datas = videoDownloadAdapter.getDatas();
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            datas.get(i).setSelected(selected);
        }
        if (notifyData) {
            videoDownloadAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void delete() {
        List<DownloadInfo> datas = videoDownloadAdapter.getDatas();
        ArrayList<DownloadInfo> removeList = getRemoveList(datas);
        // With nothing selected, neither the manager nor the adapter changes.
        if (removeList.size() > 0) {
            downloadManager.removeAll(removeList);
            // Works on a copy so the adapter's current list is not modified. For example, with 5
            // items and 2 selected, the manager removes 2 and the adapter gets the other 3;
            // removeAll matches items by equals.
            List<DownloadInfo> remainList = new ArrayList<>(datas);
            remainList.removeAll(removeList);
            videoDownloadAdapter.setDatas(remainList);
        }
        // After a delete, or when nothing was selected, edit mode is left if it is active.
        checkIfExitEditModel();
    }

    /**
     * Collects the selected items in list order.
     */
    private ArrayList<DownloadInfo> getRemoveList(List<DownloadInfo> datas) {
        ArrayList<DownloadInfo> removeList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelected()) {
                removeList.add(datas.get(i));
            }
        }
        return removeList;
    }
    @OnItemClick(R.id.lv)
    public void onVideoClick(int position) {
        DownloadInfo data = videoDownloadAdapter.getData(position);
        Intent intent = new Intent(getActivity(), PlayerVideoActivity.class);
        // The item goes to the player through the static Consts.LOCAL_VIDEO rather than an intent
        // extra, so the intent itself carries no data.
        Consts.LOCAL_VIDEO=data;
        startActivity(intent);
    }
}
