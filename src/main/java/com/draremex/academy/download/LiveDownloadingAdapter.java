/*
 * Shows each LiveDownload from the base adapter's list as a row with its name, downloaded and
 * total size, a progress bar and a status text chosen by its download status. The edit flag, the
 * select listener and the item-click listener are inherited from BaseDownloadAdapter. In edit mode
 * a check image appears, and tapping the row, the check or the redownload text toggles the
 * selection stored on the item itself. Outside edit mode a row or redownload tap goes to the
 * item-click listener. Every toggle redraws the whole list.
 */
package com.draremex.academy.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.utils.FileUtils;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveDownloadingAdapter extends BaseDownloadAdapter {

    public LiveDownloadingAdapter(BaseAppActivity context, List<LiveDownload> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_video_downloading,viewGroup, false);
        return new VideoDownloadingHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever creates VideoDownloadingHolder.
        setData((VideoDownloadingHolder) holder, i);
    }

    private void setData(final VideoDownloadingHolder holder, int position) {
        final LiveDownload downloadInfo = getItem(position);
        if (downloadInfo == null) return;
        // The spacer shows only above the first row; it is reset on every bind because holders are
        // recycled between positions.
        if (position == 0) {
            holder.space.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.space, View.VISIBLE);
        } else {
            holder.space.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.space, View.GONE);
        }
        holder.txtName.setText(downloadInfo.getName());
        if (mIsEditModel) {
            holder.imvCheck.setVisibility(View.VISIBLE);
        } else {
            holder.imvCheck.setVisibility(View.GONE);
        }

        // The check image keeps its selected state in step with the item even when it is hidden,
        // so entering edit mode shows earlier selections.
        holder.imvCheck.setSelected(downloadInfo.isSelected());
        long fileSize = downloadInfo.getFileSize();
        // A negative size hides the size text. Zero or more shows "downloaded/total".
        if (fileSize < 0) {
            holder.txtVideoSize.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.txtVideoSize, View.GONE);
        } else {
            holder.txtVideoSize.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtVideoSize, View.VISIBLE);
            // getPrecent is a 0–100 percentage; multiplying before dividing keeps precision in
            // long arithmetic, e.g. 40 * 50,000,000 / 100 = 20,000,000.
            long downloadedSize = downloadInfo.getPrecent() * fileSize / 100;
            holder.txtVideoSize.setText(FileUtils.formatFileSize(downloadedSize) + "/" + FileUtils.formatFileSize(fileSize));
        }

        // The failure flag and redownload text are hidden first on every bind, so only rows
        // currently in ERROR show them.
        holder.imvFailedFlag.setVisibility(View.GONE);
        holder.txtRedownload.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.txtRedownload, View.GONE);
        // Started, loading, done and waiting rows fill the primary progress. Paused and failed
        // rows put the percentage in secondary progress and zero the primary, so the bar looks
        // different. ERROR also hides the size text set above.
        switch (downloadInfo.getDownloadStatus()) {
            case START:
            case LOADING:
                holder.pbProgress.setProgress(downloadInfo.getPrecent());
                holder.pbProgress.setSecondaryProgress(0);
                holder.txtStatus.setText(downloadInfo.getPrecent() + "%");
                break;
            case PAUSE:
                holder.pbProgress.setSecondaryProgress(downloadInfo.getPrecent());
                holder.pbProgress.setProgress(0);
                holder.txtStatus.setText(R.string.paused);
                break;
            case DONE:
                holder.pbProgress.setProgress(downloadInfo.getPrecent());
                holder.pbProgress.setSecondaryProgress(0);
                holder.txtStatus.setText(R.string.already_download);
                break;
            case ERROR:
                holder.imvFailedFlag.setVisibility(View.VISIBLE);
                holder.txtRedownload.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.txtRedownload, View.VISIBLE);
                holder.txtVideoSize.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.txtVideoSize, View.GONE);
                holder.pbProgress.setSecondaryProgress(downloadInfo.getPrecent());
                holder.pbProgress.setProgress(0);
                holder.txtStatus.setText(R.string.download_fail);
                break;
            case WAITING:
                holder.pbProgress.setProgress(downloadInfo.getPrecent());
                holder.pbProgress.setSecondaryProgress(0);
                holder.txtStatus.setText(R.string.wait_download);
                break;
        }

        // Flips the item's own selection, tells the select listener so the activity can recount,
        // then redraws every row.
        holder.imvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                downloadInfo.setSelected(!downloadInfo.isSelected());
                if (mSelectListener != null) {
                    mSelectListener.onSelectChange();
                }
                notifyDataSetChanged();
            }
        });

        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A row tap goes through startClick, so in edit mode it acts as a tap on the check
                // image.
                startClick(holder.imvCheck, downloadInfo);
            }
        });

        holder.txtRedownload.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startClick(holder.imvCheck, downloadInfo);
            }
        });
    }

    /**
     * In edit mode callOnClick runs the check image's listener directly, so selection changes
     * always take the toggle path above. Otherwise the item goes to the item-click listener if one
     * is set.
     */
    private void startClick(ImageView imvCheck, LiveDownload download) {
        if (download == null) return;
        if (mIsEditModel) {
            imvCheck.callOnClick();
        } else {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(download);
            }
        }
    }

}
