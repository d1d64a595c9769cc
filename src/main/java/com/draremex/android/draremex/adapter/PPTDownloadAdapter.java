/*
 * Shows a list of download records with one row view each, lets the user tick rows, and reports
 * removed downloads to a listener. Each bind attaches a fresh callback to the record that holds
 * its row view through a soft reference. Removal events go to the optional OnRemoveListener, while
 * refresh events are not acted on here.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.view.BaseViewHolder;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.callback.AbstractDownloadCallback;
import cn.dalmevia.android.downloader.domain.DownloadInfo;

import com.draremex.android.draremex.callback.OnRemoveListener;
import com.draremex.android.draremex.view.ItemPPTDownload;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.List;

/**
 * Use:PPT listView adapter
 */
public class PPTDownloadAdapter extends CustomBaseAdapter<DownloadInfo> {
    private final DownloadManager downloadManager;
    /**
     * Holds the row view built or reused by the latest getView call; each call overwrites it.
     */
    private ItemPPTDownload item;
    private OnRemoveListener onRemoveListener;

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    public PPTDownloadAdapter(Context context, DownloadManager downloadManager) {
        super(context);
        this.downloadManager = downloadManager;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            item = new ItemPPTDownload(getContext());
        } else {
            item = (ItemPPTDownload) convertView;
        }

        final DownloadInfo info = getData(position);
        // Re-registered on each bind so the record's events go to the view now showing it.
        info.setCallback(new DownloadCallback(new SoftReference<ItemPPTDownload>(item)));
        item.setData(info);
        // A click flips the record's selected flag and redraws the whole list so rows are rebound
        // with the new flag. The listener captures this call's record, so a recycled row acts on
        // the record it now shows.
        item.ivDownloadCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setSelected(!info.isSelected());
                notifyDataSetChanged();
            }
        });
        return item;
    }


    class DownloadCallback extends AbstractDownloadCallback {

        private List<DownloadInfo> downloadInfos;

        public DownloadCallback(Reference<ItemPPTDownload> viewRef) {
            super(viewRef);

        }

        @Override
        public void onRefreshUI() {
        }

        @Override
        public void onRemoved() {
            MyLog.d("removed download item");
            // The listener is optional; with none set, removal is only logged before the
            // superclass handling runs.
            if (onRemoveListener != null) {
                onRemoveListener.onRemove();
            }
            super.onRemoved();
        }


    }

    static class ViewHolder extends BaseViewHolder {

        @Bind(R.id.iv_download_check)
        ImageView ivDownloadCheck;
        @Bind(R.id.tv_download_title)
        TextView tvDownloadTitle;
        @Bind(R.id.tv_download_info)
        TextView tvDownloadInfo;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
