/*
 * Shows finished downloads as an expandable list grouped by parent record, lets the user select
 * and delete them in an edit mode, and opens a tapped item in the live or video player. initDatas
 * gets the download manager and builds the adapter, reads subject and year from the arguments,
 * then queryData loads one wrapper per top-level record together with its children. Selection is
 * kept on the DownloadInfo objects the adapter holds, so changeSelectStatus, getRemoveList and
 * delete all walk those same lists. setData must run before initDatas for the adapter to receive
 * the removal listener.
 */
package com.draremex.android.draremex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.Bind;

import cn.dalmevia.android.common.AppContext;
import cn.dalmevia.android.common.activity.LiveActivity;
import cn.dalmevia.android.common.fragment.BaseFragment;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.service.DownloadService;

import com.draremex.android.draremex.activity.PlayerVideoActivity;
import com.draremex.android.draremex.adapter.DownloadedVideoAdapter;
import com.draremex.android.draremex.callback.OnRemoveListener;
import com.draremex.android.draremex.domain.neo.DownloadInfoWraper;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.data.Consts;

import java.util.ArrayList;
import java.util.List;

public class DownloadedFragment extends BaseFragment implements
        ExpandableListView.OnChildClickListener {
    private DownloadedVideoAdapter downloadedVideoAdapter;
    /**
     * Bundle keys written by newInstance and read back in initDatas.
     */
    private static final String SUBJECT_ID = "SUBJECT_ID";
    private static final String YEAR = "YEAR";
    private OnRemoveListener listener;

    /**
     * Query filters: setData sets them, and initDatas overwrites them with argument values when
     * arguments exist.
     */
    private int subjectId;
    private int year;

    /**
     * Puts subjectId and year in the argument bundle, which Android keeps when the fragment is
     * re-created, unlike values set through setData.
     */
    public static DownloadedFragment newInstance(int subjectId, int year) {
        DownloadedFragment f = new DownloadedFragment();
        Bundle args = new Bundle();
        args.putInt(SUBJECT_ID, subjectId);
        args.putInt(YEAR, year);
        f.setArguments(args);
        return f;
    }

    /**
     * Filled by the generated ViewBinder from the view with id ev.
     */
    @Bind(R.id.ev)
    ExpandableListView lv;

    private DownloadManager downloadManager;

    /**
     * Returns this so it can be chained after construction; the listener is only handed to the
     * adapter later, in initDatas.
     */
    public DownloadedFragment setData(int subjectId, int year,
            OnRemoveListener listener) {
        this.subjectId = subjectId;
        this.year = year;
        this.listener = listener;
        return this;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater,
            ViewGroup contentView, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded, null);
        return view;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        downloadManager = DownloadService.getDownloadManager(AppContext
                .getContext());

        downloadedVideoAdapter = new DownloadedVideoAdapter(
                AppContext.getContext());
        // Passes the listener as it is at this moment, so a setData call made after initDatas does
        // not reach the adapter.
        downloadedVideoAdapter.setOnRemoveListener(listener);
        lv.setAdapter(downloadedVideoAdapter);
        // getInt falls back to the current field value, so a missing key keeps whatever setData
        // stored; with no bundle at all both fields stay as they are.
        Bundle args = getArguments();
        if (args != null) {
            subjectId = args.getInt(SUBJECT_ID, subjectId);
            year = args.getInt(YEAR, year);
        }
        // Runs last because it needs the manager, the adapter and the final filter values.
        queryData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        lv.setOnChildClickListener(this);
    }

    /**
     * 查询数据
     */
    private void queryData() {
        // Loads the top-level records for the category, subject and year; each one then costs a
        // second query for its children, so n groups take n + 1 queries.
        List<DownloadInfo> infos = downloadManager.getDb()
                .queryAllDownloadInfoByParent(spUtils.getCategoryId(),
                        subjectId, year);
        List<DownloadInfoWraper> listWraper = new ArrayList<DownloadInfoWraper>();
        for (int i = 0; i < infos.size(); i++) {
            DownloadInfoWraper wraper = new DownloadInfoWraper();
            DownloadInfo data = infos.get(i);
            wraper.setDownloadInfo(data);

            // Same filters plus the record's parentId, so each wrapper holds the records that
            // share that parent.
            List<DownloadInfo> downloadInfos = downloadManager.getDb()
                    .queryAllDownloadInfoByParent(spUtils.getCategoryId(),
                            subjectId, year, data.getParentId());
            wraper.setDatas(downloadInfos);
            listWraper.add(wraper);
        }
        downloadedVideoAdapter.setDatas(listWraper);
    }

    /**
     * 退出编辑模式
     */
    public void exitEditModel() {
        // Clears every selection before leaving edit mode, so the next time edit mode is entered
        // nothing starts out selected.
        changeSelectStatus(false, false);
        downloadedVideoAdapter.setEditModel(false);
    }

    /**
     * 进入编辑模式
     */
    public void enterEditModel() {
        downloadedVideoAdapter.setEditModel(true);
    }

    /**
     * 检查是否退出编辑模式
     */
    public void checkIfExitEditModel() {
        // Does the same as exitEditModel, but only when the adapter is in edit mode; otherwise
        // nothing changes.
        if (downloadedVideoAdapter.isEditModel()) {
            changeSelectStatus(false, false);
            downloadedVideoAdapter.setEditModel(false);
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
        // Sets the flag on each group's own record and on each of its children; for example,
        // selectAll over 2 groups of 3 children sets 8 flags.
        List<DownloadInfoWraper> datas = downloadedVideoAdapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).getDownloadInfo().setSelected(isSelected);
            for (int m = 0; m < datas.get(i).getDatas().size(); m++) {
                datas.get(i).getDatas().get(m).setSelected(isSelected);
            }
        }
        // The exit paths pass false and change edit mode right after; selectAll and
        // cancelSelectAll pass true to redraw the list.
        if (refreshAdapter)
            downloadedVideoAdapter.notifyDataSetChanged();
    }

    public void delete() {
        List<DownloadInfoWraper> datas = downloadedVideoAdapter.getDatas();
        // Only child records are collected, so a selected group record is never removed by itself.
        ArrayList<DownloadInfo> listRemoved = getRemoveList(datas);
        if (listRemoved.size() > 0) {
            for (int m = 0; m < listRemoved.size(); m++) {
                // For live entries, the stored live path is removed through spUtils by liveId
                // before the records are handed to the manager.
                if (listRemoved.get(m).getType() == DownloadInfo.DownloadType.LIVE) {
                    spUtils.removeDownloadLivePath(listRemoved.get(m).getLiveId());
                }
            }
            downloadManager.removeAll(listRemoved);
        }
        // Edit mode is left after every delete, even when nothing was selected.
        checkIfExitEditModel();
    }

    /**
     * 获取要删除的数据
     */
    private ArrayList<DownloadInfo> getRemoveList(
            List<DownloadInfoWraper> datas) {
        // Checks only the children's flags and skips each group's own record; the result keeps
        // group-then-child order.
        ArrayList<DownloadInfo> listRemoved = new ArrayList<DownloadInfo>();
        for (int i = 0; i < datas.size(); i++) {
            for (int m = 0; m < datas.get(i).getDatas().size(); m++)
                if (datas.get(i).getDatas().get(m).isSelected()) {
                    listRemoved.add(datas.get(i).getDatas().get(m));
                }
        }
        return listRemoved;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
            int group_pos, int child_pos, long id) {
        // Takes the record from the adapter's group list by group and child position, so the
        // adapter data must match what is on screen.
        final DownloadInfo info = downloadedVideoAdapter.getData(group_pos)
                .getDatas().get(child_pos);
        if (info.getType() == DownloadInfo.DownloadType.LIVE) {
            // A live entry opens LiveActivity with its name, liveId and a downloadlive flag set to
            // true.
            Intent intent = new Intent(getActivity(), LiveActivity.class);
            intent.putExtra("LIVE_NAME", info.getName());
            intent.putExtra("LIVE_ID", info.getLiveId());
            intent.putExtra("downloadlive", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(),
                    PlayerVideoActivity.class);
            // A video entry reaches the player through the static Consts.LOCAL_VIDEO field, not
            // through an intent extra, so the field holds the last tapped record.
            Consts.LOCAL_VIDEO = info;
            startActivity(intent);
        }
        // Returning true marks the click as handled.
        return true;
    }

}
