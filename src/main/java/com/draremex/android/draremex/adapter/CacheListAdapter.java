/*
 * Binds DownloadInfo entries to cache-list rows, choosing one of three row looks from the entry's
 * other-status. Status 1 is a summary of the current downloads with counts taken from the entry.
 * Status 2 is a plain old-downloads entry. Any other value is a finished course row whose counts
 * and size come from the download manager's database, keyed by goods id. Rows are recycled through
 * the holder kept in the view's tag. Each branch sets the visibility of all six optional children,
 * so a reused row never keeps another branch's layout.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.adapter.CustomBaseAdapter;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.view.BaseViewHolder;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CacheListAdapter extends CustomBaseAdapter<DownloadInfo> {

    /**
     * Used only by the finished-course branch, which runs three database queries each time such a
     * row is bound.
     */
    private final DownloadManager downloadManager;

    public CacheListAdapter(Context context, DownloadManager downloadManager) {
        super(context);
        this.downloadManager = downloadManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // With a null parent, the inflater ignores the layout root's own layout_ attributes.
            convertView = inflater.inflate(R.layout.item_cache_list, null);
            holder = new ViewHolder(convertView);
            // Captured once per inflated row, before any branch swaps the image. The old-downloads
            // branch restores it on recycled rows that last showed the downloading or downloaded
            // icon.
            holder.defaultIcon = holder.ivIcon.getDrawable();
            convertView.setTag(holder);
        }

        DownloadInfo info = getData(position);

        // other status 1: the "currently downloading" entry, 2: the "old downloads" entry
        if (info.getOtherStatus() == 1) {
            holder.tvName.setText(cn.dalmevia.resource.R.string.current_download);
            holder.ivIcon.setImageResource(cn.dalmevia.resource.R.drawable.downloading);
            holder.ivIconNext.setVisibility(View.GONE);

            holder.tvProgress.setVisibility(View.GONE);
            holder.pbProgress.setVisibility(View.GONE);
            holder.tvDownloadCountInfo.setVisibility(View.VISIBLE);
            holder.tvDownloadSize.setVisibility(View.GONE);
            holder.tvCount.setVisibility(View.VISIBLE);
            // The two placeholders of the count hint receive the entry's video count and live
            // count, in that order.
            holder.tvDownloadCountInfo.setText(getContext().getResources().getString(cn.dalmevia.resource.R.string.video_list_count_hint, info.getDownloadVideoCount(), info.getDownloadLiveCount()));
            // A total count of 5 is shown as "(5)".
            holder.tvCount.setText("(" + info.getTotalCount() + ")");
        } else if (info.getOtherStatus() == 2) {
            holder.tvCount.setVisibility(View.GONE);
            holder.pbProgress.setVisibility(View.GONE);
            holder.tvDownloadCountInfo.setVisibility(View.GONE);
            holder.tvDownloadSize.setVisibility(View.GONE);
            holder.tvProgress.setVisibility(View.GONE);
            holder.ivIconNext.setVisibility(View.GONE);
            holder.tvName.setText(cn.dalmevia.resource.R.string.old_download);
            holder.ivIcon.setImageDrawable(holder.defaultIcon);
        } else {
            // Reached for every other-status other than 1 and 2, including 0 or any unexpected
            // value.
            holder.tvName.setText(info.getGoodsName());
            holder.ivIcon.setImageResource(cn.dalmevia.resource.R.drawable.downloaded);
            holder.ivIconNext.setVisibility(View.VISIBLE);
            holder.tvProgress.setVisibility(View.GONE);
            holder.tvCount.setVisibility(View.GONE);
            holder.pbProgress.setVisibility(View.GONE);
            holder.tvDownloadCountInfo.setVisibility(View.VISIBLE);
            holder.tvDownloadSize.setVisibility(View.VISIBLE);

            // The first two results fill the same two count-hint placeholders that status 1 fills.
            // The third is rendered as a human-readable file size by formatFileSize.
            long videoSize = downloadManager.getDb().countDownloadedVideoSize(info.getGoodsId());
            long liveSize = downloadManager.getDb().countDownloadedLiveSize(info.getGoodsId());
            long downloadedSize = downloadManager.getDb().countDownloadedVideoRealSize(info.getGoodsId());

            holder.tvDownloadCountInfo.setText(getContext().getString(cn.dalmevia.resource.R.string.video_list_count_hint, videoSize, liveSize));
            holder.tvDownloadSize.setText(getContext().getString(cn.dalmevia.resource.R.string.count_download_size, StringUtils.formatFileSize(downloadedSize)));
        }
        // Logs every row bind, including rows bound repeatedly while scrolling.
        MyLog.d("cache list:{}", info.toString());
        return convertView;
    }

    /**
     * The annotated fields are filled by the matching view binder. defaultIcon is not bound and is
     * set in getView when the row is first inflated.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.pb_progress)
        ProgressBar pbProgress;
        @Bind(R.id.tv_download_count_info)
        TextView tvDownloadCountInfo;
        @Bind(R.id.tv_download_size)
        TextView tvDownloadSize;
        @Bind(R.id.tv_progress)
        TextView tvProgress;
        @Bind(R.id.iv_icon_next)
        ImageView ivIconNext;
        Drawable defaultIcon;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
