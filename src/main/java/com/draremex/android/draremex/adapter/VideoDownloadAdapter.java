/*
 * Lists download entries as ItemVideoDownload rows, grouped under headers by parent id, with an
 * edit mode that shows a check toggle on each row. Each bind attaches a new DownloadCallback to
 * the entry, which holds the row view only through a soft reference. Removals reported by that
 * callback are passed on to the OnRemoveListener. setEditModel and check taps both refresh the
 * whole list.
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
import com.draremex.android.draremex.view.ItemVideoDownload;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.List;

public class VideoDownloadAdapter extends CustomBaseAdapter<DownloadInfo> {
    /**
     * Holds whichever row view was bound last; getView reassigns it on every call.
     */
    private ItemVideoDownload item;
    private final DownloadManager downloadManager;
    private boolean isEditModel;
    private OnRemoveListener onRemoveListener;

    public boolean isEditModel() {
        return isEditModel;
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    public VideoDownloadAdapter(Context context, DownloadManager downloadManager) {
        super(context);
        this.downloadManager = downloadManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            item = new ItemVideoDownload(getContext());
        } else {
            item = (ItemVideoDownload) convertView;
        }

        final DownloadInfo data = getData(position);
        // Replaces any earlier callback on this entry so that updates reach the view now showing
        // it; the soft reference lets that view be reclaimed while the download still holds the
        // callback.
        data.setCallback(new DownloadCallback(new SoftReference<>(item)));

        item.showEditModel(isEditModel);

        item.setData(data);

        item.ivDownloadCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the entry's own selected flag and redraws, so the check state lives in
                // the data and not in the recycled view.
                data.setSelected(!data.isSelected());
                notifyDataSetChanged();
            }
        });

        // Only the first row hides the header box.
        if (position == 0) {
            item.showHeaderBox(View.GONE);
        } else {
            item.showHeaderBox(View.VISIBLE);
        }

        if (data.getParentId() == -1) {
            item.showHader(View.GONE);
        } else {
            try {
                // A header shows only where the parent id changes from the previous row; for
                // example, parent ids 5, 5, 7 give headers on rows 0 and 2 only, and entries with
                // parent id -1 never get one.
                if (position > 0 && data.getParentId() == getData(position - 1).getParentId() && data.getParentId() != -1) {
                    item.showHader(View.GONE);
                } else {
                    item.showHader(View.VISIBLE);
                    item.setHeaderTitle(data.getParentName());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return item;
    }

    public void setEditModel(boolean isEditModel) {
        this.isEditModel = isEditModel;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_download_title)
        TextView tvDownloadTitle;
        @Bind(R.id.tv_download_info)
        TextView tvDownloadInfo;
        @Bind(R.id.iv_download_check)
        ImageView ivDownloadCheck;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    class DownloadCallback extends AbstractDownloadCallback {

        private List<DownloadInfo> infos;

        @SuppressWarnings("unused")
        public DownloadCallback(Reference<ItemVideoDownload> holder) {
            super(holder);
        }

        @Override
        public void onRefreshUI() {


        }

        @Override
        public void onRemoved() {
            MyLog.d("removed download item");
            if (onRemoveListener != null) {
                onRemoveListener.onRemove();
            }
            super.onRemoved();
        }
    }

}
