/*
 * Lists finished recorded live sessions held by the download SDK's VodDownLoader and opens a
 * tapped one in LiveActivity. initDatas gets the download manager, registers this fragment with
 * the shared callback manager, creates the downloader for the current user id, attaches the
 * adapter and calls queryData. queryData keeps only downloader entries that have no record in the
 * download database: finished ones are shown, and unfinished ones are deleted along with their
 * saved path. The adapter's onNotifyData reloads through queryData, and onDestroy clears the
 * callback registration. The edit-mode methods switch the adapter's edit flag.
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
import cn.dalmevia.android.common.activity.LiveActivity;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.service.DownloadService;

import com.gensee.download.VodDownLoadEntity;
import com.gensee.download.VodDownLoadStatus;
import com.gensee.download.VodDownLoader;
import com.draremex.android.draremex.adapter.LiveDownloadAdapter;
import com.draremex.android.draremex.utils.LiveDownloadCallbackManager;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;
import java.util.List;

public class OldDownloadLiveFragment extends BaseDownloadFragment implements VodDownLoader.OnDownloadListener, LiveDownloadAdapter.OnDownloadListener {


    @Bind(R.id.lv)
    ListView lv;
    /**
     * Created in initDatas. queryData, onLiveClick and the edit-mode methods all use it, so they
     * need initDatas to have run first.
     */
    private LiveDownloadAdapter liveDownloadAdapter;
    private VodDownLoader mVodDownLoader;
    private DownloadManager downloadManager;
    @Bind(R.id.ll_root_no_download)
    LinearLayout ll_root_no_download;

    public OldDownloadLiveFragment() {
        // references the hotfix Hack class
        Class<Hack> c = Hack.class;
    }

    public static OldDownloadLiveFragment newInstance() {
        OldDownloadLiveFragment oldDownloadLiveFragment = new OldDownloadLiveFragment();
        return oldDownloadLiveFragment;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_downloading, null);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        downloadManager = DownloadService.getDownloadManager(AppContext.getContext());
        LiveDownloadCallbackManager liveDownloadCallbackManager = LiveDownloadCallbackManager.getInstance(getActivity(), downloadManager);
        // Registers this fragment as the callback manager's listener; onDestroy sets it back to
        // null so the manager stops calling a destroyed fragment.
        liveDownloadCallbackManager.setOnDownloadListener(this);
        // The callback manager, not this fragment, is handed to the downloader, so download events
        // reach the manager first.
        mVodDownLoader = VodDownLoader.instance(getActivity(), String.valueOf(spUtils.getUid()), liveDownloadCallbackManager, null);

        liveDownloadAdapter = new LiveDownloadAdapter(getActivity(), mVodDownLoader, spUtils);
        // Makes the adapter's onNotifyData come back here, which reloads the list through
        // queryData.
        liveDownloadAdapter.setOnDownloadListener(this);
        lv.setAdapter(liveDownloadAdapter);
        queryData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cast makes the null match the VodDownLoader.OnDownloadListener parameter of
        // setOnDownloadListener.
        LiveDownloadCallbackManager.getInstance(getActivity(), downloadManager)
                .setOnDownloadListener((VodDownLoader.OnDownloadListener) null);
    }

    private void queryData() {
        List<VodDownLoadEntity> vodDownloadList = mVodDownLoader.getDownloadList();
        // A null or empty downloader list goes straight to the empty hint.
        if (vodDownloadList != null && vodDownloadList.size() > 0) {
            //show list
            List<VodDownLoadEntity> datas = new ArrayList<>();
            for (int i = 0; i < vodDownloadList.size(); i++) {
                VodDownLoadEntity vodDownloadEntity = vodDownloadList.get(i);
                // Entries that already have a database row are skipped. For example, with A
                // finished and without a row, B unfinished and without a row, and C with a row,
                // the list shows A, B is deleted, and C is left out.
                if (downloadManager.getDb().queryAllDownloadLiveInfoByLiveId(vodDownloadEntity.getDownLoadId()) == null) {
                    if (VodDownLoadStatus.FINISH.getStatus() != vodDownloadEntity.getnStatus()) {
                        //delete info
                        mVodDownLoader.delete(vodDownloadList.get(i).getDownLoadId());
                        // Also drops the saved path stored in preferences under the same id, so no
                        // stale path is kept for the deleted entry.
                        spUtils.removeDownloadLivePath(vodDownloadList.get(i).getDownLoadId());
                    } else {
                        //finished, add to list
                        datas.add(vodDownloadList.get(i));
                    }
                }
            }
            // If every entry was deleted or skipped, datas is empty and the hint shows even though
            // the downloader returned entries.
            if (datas.size() > 0) {
                liveDownloadAdapter.setDatas(datas);
                MyLog.d("old download live:{}", datas.size());
                // The hint and the list always get opposite visibility; showEmptyHint sets the
                // reverse pair.
                ll_root_no_download.setVisibility(View.GONE);
                lv.setVisibility(View.VISIBLE);
            } else {
                //show hint
                showEmptyHint();
            }
        } else {
            //show hint
            showEmptyHint();
        }
    }

    private void showEmptyHint() {
        ll_root_no_download.setVisibility(View.VISIBLE);
        lv.setVisibility(View.GONE);
    }

    @Override
    public void onDLPrepare(String liveId) {

    }

    @Override
    public void onDLStart(String liveId) {

    }

    @Override
    public void onDLPosition(final String liveId, final int percent) {

    }

    @Override
    public void onDLStop(String liveId) {

    }

    @Override
    public void onDLFinish(final String liveId, String savePath) {

    }

    @Override
    public void onDLError(String liveId, int errorType) {

    }


    @OnItemClick(R.id.lv)
    public void onLiveClick(int position) {
        // The position indexes the data last given to the adapter in queryData.
        VodDownLoadEntity data = liveDownloadAdapter.getData(position);
        Intent intent = new Intent(getActivity(), LiveActivity.class);
        intent.putExtra("LIVE_NAME", data.getVodSubject());
        intent.putExtra("LIVE_ID", data.getDownLoadId());
        // LiveActivity receives the subject as LIVE_NAME, the download id as LIVE_ID and true
        // under LIVE_IS_OLD.
        intent.putExtra("LIVE_IS_OLD", true);
        startActivity(intent);
    }

    @Override
    public void onNotifyData() {
        queryData();
    }


    @Override
    public void enterEditModel() {
        super.enterEditModel();
        liveDownloadAdapter.setEditModel(true);
    }

    @Override
    public void exitEditModel() {
        super.exitEditModel();
        changeSelectStatus(false, false);
        liveDownloadAdapter.setEditModel(false);
    }

    @Override
    public void checkIfExitEditModel() {
        if (liveDownloadAdapter.isEditModel()) {
            changeSelectStatus(false, false);
            liveDownloadAdapter.setEditModel(false);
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

    public void changeSelectStatus(boolean selected, boolean notifyData) {
    }

    @Override
    public void delete() {
        liveDownloadAdapter.getDatas();
        // Whatever the selection, edit mode is left afterwards if the adapter is in it.
        checkIfExitEditModel();
    }
}
