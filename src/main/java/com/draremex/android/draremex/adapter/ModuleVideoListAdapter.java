/*
 * Lists module videos on a download screen where each row shows its download state and one row is
 * highlighted. In edit mode, rows can be ticked. getView binds the data and the download state
 * from the shared download manager and installs a callback that refreshes the row. enterEditModel
 * and exitEditModel flip flags on every entry and then redraw. add queues a new download for an
 * entry, built from the stored user id and the ids and name passed at construction, after checking
 * storage space and network.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.utils.FileUtils;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.utils.SPUtils;
import cn.dalmevia.android.common.view.ItemModelVideoListView;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.callback.AbstractDownloadCallback;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.service.DownloadService;
import cn.dalmevia.android.downloader.utils.NetworkUtils;
import cn.dalmevia.resource.R;

import com.draremex.android.draremex.domain.CourseModuleInfo;
import com.draremex.android.draremex.utils.ToastAlone;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

public class ModuleVideoListAdapter extends CustomBaseAdapter<CourseModuleInfo.DataEntity> {

    private final DownloadManager downloadManager;
    /**
     * 当前选中条目的位置
     */
    private int selectIndex;
    private final SPUtils spUtils;
    /**
     * These four values are passed unchanged into FileUtils.getDownloadInfo for every download
     * created by add.
     */
    private final int parentId;
    private final String parentName;
    private final int currentGoodsId;
    private final int currentSubjectId;

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public ModuleVideoListAdapter(Context context,int parentId,String parentName,int currentGoodsId,int currentSubjectId) {
        super(context);
        spUtils = SPUtils.getInstance(context);
        this.parentId=parentId;
        this.parentName=parentName;
        this.currentGoodsId=currentGoodsId;
        this.currentSubjectId=currentSubjectId;
        downloadManager = DownloadService.getDownloadManager(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemModelVideoListView item;
        if (convertView == null) {
            item = new ItemModelVideoListView(getContext());
        } else {
            item = (ItemModelVideoListView) convertView;
        }

        CourseModuleInfo.DataEntity data = getData(position);
        // The highlight is recomputed on every bind so a recycled row does not keep the previous
        // row's state.
        item.setIsSelect(selectIndex == position);
        item.setData(data);
        item.initDownloadStatus();

        DownloadInfo downloadInfo = downloadManager.getDownload(FileUtils.getDownloadId(data));
        /**
         * 下载逻辑判断
         */
        if (downloadInfo != null) {
            downloadInfo.setCallback(new DownloadCallback(new SoftReference<ItemModelVideoListView>(item)));
            item.setDownloadData(downloadInfo);
            MyLog.d("getview:{},{}", item,downloadInfo.getName());
        } else {
            item.setDownloadData(null);
        }
        // 编辑状态下点击切换选中
        item.rlDownloadController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getData(position).isEditModel()) {
                    getData(position).setSelected(!getData(position).isSelected());
                    notifyDataSetChanged();
                }
            }
        });

        return item;
    }

    private void showConfirmDialog() {
    }

    /**
     * 添加下载任务
     *
     * @param item
     */
    public void add(CourseModuleInfo.DataEntity item) {
        MyLog.d("createDownload {},{}", item.getVideoId(), item.getVideoName());
        // There are three exclusive branches: the space check, then the network check, and only
        // when neither stops the request is a download record built and passed to the manager. A
        // stopped request queues nothing and is only logged.
        if (!FileUtils.isFreeSpaceInsufficient()) {
            showConfirmDialog();
            MyLog.d("createDownload not space");
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastAlone.shortToast((FragmentActivity) getContext(), R.string.user_center_no_network);
            MyLog.d("createDownload net work error");
        } else {
            // The user id is read from the preferences instance and turned into a string. The
            // record also carries the four values given to the constructor.
            DownloadInfo info = FileUtils.getDownloadInfo(context, item,
                    String.valueOf(SPUtils.getInstance(getContext()).getUid()),parentId,parentName,currentGoodsId,currentSubjectId);
            MyLog.d("createDownload {},{},{}", info.getName(), info.getUrl(), info.getPath());
            downloadManager.addNot(info);
        }
    }


    class DownloadCallback extends AbstractDownloadCallback {

        public DownloadCallback(Reference<ItemModelVideoListView> viewRef) {
            super(viewRef);

        }

        @Override
        public void onRefreshUI() {
            if (getUserTag() != null) {
                // Skips the refresh when the tag is missing or its row view has already been
                // reclaimed.
                SoftReference<ItemModelVideoListView> softReference = (SoftReference<ItemModelVideoListView>) getUserTag();
                if (softReference != null && softReference.get() != null) {
                    ItemModelVideoListView view = softReference.get();
                    view.refresh();
                }

            }
        }

        @Override
        public void onRemoved() {
            MyLog.d("removed");
            //remove后通知刷新
            notifyDataSetChanged();
            super.onRemoved();
        }


    }

    /**
     * 进入编辑状态
     */
    public void enterEditModel() {
        // Sets the flag on every entry and redraws once after the loop rather than once per item.
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            getData(i).setEditModel(true);
        }
        notifyDataSetChanged();
    }

    /**
     * 退出编辑状态
     */
    public void exitEditModel() {
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            // Clears the selected flags along with edit mode so ticks do not carry over into the
            // next edit session.
            getData(i).setEditModel(false);
            getData(i).setSelected(false);
        }
        notifyDataSetChanged();
    }
}
