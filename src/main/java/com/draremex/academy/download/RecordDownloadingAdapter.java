/*
 * Shows videos that are still downloading as RecyclerView rows, using one VideoDownloadingHolder
 * per item inflated from item_video_downloading. onBindViewHolder passes each row to setData,
 * which fills in the name, size, progress bar and status text according to the VideoDownload's
 * status and wires up the row's clicks. Selection is stored on the VideoDownload items themselves:
 * tapping the check icon flips the item's flag, tells mSelectListener and redraws every row, and
 * getIsSelectAll reads those flags back. Outside edit mode, a row tap or redownload tap goes to
 * mVideoClickListener instead.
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
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.StringUtils;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

class RecordDownloadingAdapter extends BaseDownloadRecordAdapter {

    RecordDownloadingAdapter(BaseAppActivity activity, List<VideoDownload> list) {
        super(activity, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while
        // passing parent still applies the row's layout params.
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_video_downloading, parent, false);
        VideoDownloadingHolder holder = new VideoDownloadingHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates VideoDownloadingHolder rows.
        setData((VideoDownloadingHolder) holder, position);
    }

    /**
     * Returns false at the first unselected item and true otherwise, so an empty list counts as
     * all selected.
     */
    boolean getIsSelectAll() {
        if (!ListUtils.isEmpty(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                if (!mList.get(i).isSelected()) {
                    return false;
                }
            }
        }
        return true;
    }

    private void setData(final VideoDownloadingHolder holder, final int position) {
        final VideoDownload downloadInfo = getItem(position);
        // getItem may return null, and in that case the recycled row is left showing whatever it
        // held before.
        if (downloadInfo == null) {
            return;
        }
        // Only the first row shows the top spacer, and both branches set visibility because
        // holders are reused across positions.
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
        holder.imvCheck.setSelected(downloadInfo.isSelected());

        //视频大小
        long videoSize = downloadInfo.getFileSize();
        // A negative size hides the size text; otherwise the text reads downloaded/total, with
        // both values passed through FileUtils.formatFileSize.
        if (videoSize < 0) {
            holder.txtVideoSize.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.txtVideoSize, View.GONE);
        } else {
            holder.txtVideoSize.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtVideoSize, View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            sb.append(FileUtils.formatFileSize(downloadInfo.getDownloadProgress()));
            sb.append("/");
            sb.append(FileUtils.formatFileSize(videoSize));
            holder.txtVideoSize.setText(sb.toString());
        }
        // The failure views are reset here because a recycled row may still show them from an
        // ERROR item; only the ERROR case turns them back on.
        holder.imvFailedFlag.setVisibility(View.GONE);
        holder.txtRedownload.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.txtRedownload, View.GONE);
        //计算下载进度
        int progress = videoSize > 0 ? (int) (downloadInfo.getDownloadProgress() * 100 / videoSize) : 0;
        // The percent comes from integer division, so 50 of 200 bytes gives 25; a size of zero or
        // less gives 0, which avoids dividing by zero.
        switch (downloadInfo.getDownloadStatus()) {
            // Paused and failed items draw their percent as secondary progress with the primary
            // progress at 0, while the other states use primary progress.
            case PAUSE:
                // 暂停下载
                holder.pbProgress.setSecondaryProgress(progress);
                holder.pbProgress.setProgress(0);
                holder.txtStatus.setText(R.string.paused);
                break;
            case START:
            case LOADING:
                // 正在下载
                holder.pbProgress.setProgress(progress);
                holder.pbProgress.setSecondaryProgress(0);
                // Speed is divided by 1000 to get KB/S, so 2500 becomes 2.5 before it is formatted
                // to two decimals.
                holder.txtStatus.setText(StringUtils.formatDecimal(downloadInfo.getSpeed() / 1000f, 2) + "KB/S");
                break;
            case WAITING:
                // 等待下载
                holder.pbProgress.setProgress(progress);
                holder.pbProgress.setSecondaryProgress(0);
                holder.txtStatus.setText(R.string.wait_download);
                break;
            case ERROR:
                // 下载出错
                holder.imvFailedFlag.setVisibility(View.VISIBLE);
                holder.txtRedownload.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.txtRedownload, View.VISIBLE);
                // A failed item hides the size text even when its size is known.
                holder.txtVideoSize.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.txtVideoSize, View.GONE);
                holder.pbProgress.setSecondaryProgress(progress);
                holder.pbProgress.setProgress(0);
                holder.txtStatus.setText(R.string.download_fail);
                break;
            case DONE:
                // 已经下载完毕
                holder.pbProgress.setProgress(progress);
                holder.pbProgress.setSecondaryProgress(0);
                holder.txtStatus.setText(R.string.already_download);
                break;
        }
        holder.imvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                downloadInfo.setSelected(!downloadInfo.isSelected());
                if (mSelectListener != null) {
                    mSelectListener.onSelectChange();
                }
                // After the flag flips and the listener is told, every row is redrawn, not only
                // this one.
                notifyDataSetChanged();
            }
        });
        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Row taps and redownload taps both go through startClick, so in edit mode both
                // toggle selection.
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

    private void startClick(ImageView imvCheck, VideoDownload downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        if (mIsEditModel) {
            // callOnClick runs the check icon's own listener, so a tap in edit mode toggles
            // selection exactly as tapping the icon does.
            imvCheck.callOnClick();
        } else {
            // Outside edit mode the item goes to mVideoClickListener when one is set; with no
            // listener, the tap does nothing.
            if (mVideoClickListener != null) {
                mVideoClickListener.onItemClick(downloadInfo);
            }
        }
    }
}
