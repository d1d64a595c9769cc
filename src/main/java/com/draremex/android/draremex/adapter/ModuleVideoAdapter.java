/*
 * Lists course module videos and shows, for each row, the download state held by the shared
 * download manager. Each getView call rebinds the row data and resets its download display. It
 * then looks up any download for that entry and attaches a callback that refreshes the row while
 * the download runs. A removed download redraws the whole list.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.utils.FileUtils;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.view.ItemModelVideoView;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.callback.AbstractDownloadCallback;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.service.DownloadService;

import com.draremex.android.draremex.domain.CourseModuleInfo;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

/**
 * 下载专用
 */
public class ModuleVideoAdapter extends CustomBaseAdapter<CourseModuleInfo.DataEntity> {
    private final DownloadManager downloadManager;

    public ModuleVideoAdapter(Context context) {
        super(context);
        downloadManager = DownloadService.getDownloadManager(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemModelVideoView item;
        if (convertView == null) {
            item = new ItemModelVideoView(getContext());
        } else {
            item = (ItemModelVideoView) convertView;
        }

        CourseModuleInfo.DataEntity data = getData(position);
        item.setData(data);
        item.initDownloadStatus();

        // With no download record the row is shown as not downloaded, and setDownloadData(null)
        // clears whatever a recycled row displayed before.
        DownloadInfo downloadInfo = downloadManager.getDownload(FileUtils.getDownloadId(data));
        /**
         * 下载逻辑判断
         */
        if (downloadInfo != null) {
            // A new callback on each bind points the download at the view now showing it. The soft
            // reference keeps the callback from holding the row view strongly.
            downloadInfo.setCallback(new DownloadCallback(new SoftReference<ItemModelVideoView>(item)));
            item.setDownloadData(downloadInfo);
        } else {
            item.setDownloadData(null);
        }
        return item;
    }

    class DownloadCallback extends AbstractDownloadCallback {

        public DownloadCallback(Reference<ItemModelVideoView> viewRef) {
            super(viewRef);
        }

        @Override
        public void onRefreshUI() {
            // Refreshes only when the tag is present and its view has not been cleared; otherwise
            // the update is dropped.
            if (getUserTag() != null) {
                SoftReference<ItemModelVideoView> softReference = (SoftReference<ItemModelVideoView>) getUserTag();
                if (softReference != null && softReference.get() != null) {
                    ItemModelVideoView view1 = softReference.get();
                    view1.refresh();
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
}
