/*
 * Feeds a RecyclerView of live downloads where row 0 is a summary of the in-progress download
 * group and each later row is one entry from the inherited list. getItemCount adds one to the list
 * size for that header, getItemViewType gives the header type only at position 0, and
 * onBindViewHolder subtracts one from every later position before reading the list. A tap either
 * opens a screen through processClick or, in edit mode, toggles selection through processSelect,
 * which notifies the select listener and rebinds every row.
 */
package com.draremex.academy.download;

import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveDownloadAdminListAdapter extends BaseDownloadAdapter {

    //正在缓存数据
    public final static int DATA_CACHING = 0;
    //已缓存数据（可能还没有下完）
    public final static int DATA_CACHED = 1;

    /**
     * Group whose child list fills the header row; when it is null the header content and divider
     * are hidden.
     */
    private LiveDownload mDownloadingInfo;

    // Layout text size of the in-progress count, in pixels; -1 until first read.
    private float mCountTextSizePx = -1;

    public LiveDownloadAdminListAdapter(BaseAppActivity activity, List<LiveDownload> list) {
        super(activity, list);
    }

    /**
     * Only stores the group; row 0 shows it once it is next bound, for example after
     * notifyDataSetChanged.
     */
    public void setDownloadingInfo(LiveDownload downloadingInfo) {
        mDownloadingInfo = downloadingInfo;
    }

    @Override
    public int getItemCount() {
        // One row always remains for the header, so a null list gives 1 and a list of 3 gives 4.
        if (mList == null)
            return 1;
        else
            return mList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants, but getItemViewType only ever
        // returns those two.
        RecyclerView.ViewHolder v = null;
        LayoutInflater inflater = mActivity.getLayoutInflater();
        switch (viewType) {
            case DATA_CACHING:
                v = new VideoAdminDownloadingHolder(inflater.inflate(R.layout.item_video_admin_downloading, parent, false));
                break;
            case DATA_CACHED:
                v = new VideoAdminDownloadedHolder(inflater.inflate(R.layout.item_video_admin_downloaded, parent, false));
                break;
        }
        return v;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
        switch (getItemViewType(position)) {
            case DATA_CACHING:
                setDataCaching((VideoAdminDownloadingHolder) v);
                break;
            case DATA_CACHED:
                // Row 1 maps to list index 0, because row 0 is the header.
                setDataCached((VideoAdminDownloadedHolder) v, position - 1);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return DATA_CACHING;
        else
            return DATA_CACHED;
    }

    // 设置 正在下载 数据
    private void setDataCaching(VideoAdminDownloadingHolder holder) {
        Ln.e("setDataCaching");
        if (mDownloadingInfo == null) {
            holder.layoutContent.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.layoutContent, View.GONE);
            holder.line.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.line, View.GONE);
            return;
        } else {
            holder.line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.line, View.VISIBLE);
            holder.layoutContent.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.layoutContent, View.VISIBLE);
        }
        LiveDownload showDownloadingInfo = null;
        List<LiveDownload> childList = mDownloadingInfo.getChildList();
        if (!ListUtils.isEmpty(childList)) {
            // The first child in LOADING state is the one shown; any later loading children are
            // ignored.
            for (LiveDownload liveDownload : childList) {
                if (liveDownload.getDownloadStatus() == DownloadStatus.LOADING) {
                    showDownloadingInfo = liveDownload;
                    break;
                }
            }
            // When the child list is null or empty, none of the count, name or speed texts are set
            // here; only the click listener below is attached.
            int count = childList.size();
            holder.txtDownloadingCount.setText(String.valueOf(count));
            // The layout size is read once, on the first bind and before any shrink below, so rows
            // that later drop under 100 can go back to it.
            if (mCountTextSizePx < 0)
                mCountTextSizePx = holder.txtDownloadingCount.getTextSize();
            // With 150 children the count reads "99+" at size 9, which setTextSize(float) takes as
            // scaled pixels; with 42 it reads "42" at the saved pixel size.
            if (count > 99) {
                holder.txtDownloadingCount.setText("99+");
                holder.txtDownloadingCount.setTextSize(9);
            } else {
                holder.txtDownloadingCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCountTextSizePx);
            }

            if (showDownloadingInfo != null) {
                holder.txtName.setText(showDownloadingInfo.getName());
                // txtSpeed shows the child's percent value followed by "%", e.g. "37%".
                holder.txtSpeed.setText(showDownloadingInfo.getPrecent() + "%");
                holder.txtName.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.txtName, View.VISIBLE);
                holder.txtSpeed.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.txtSpeed, View.VISIBLE);
            } else {
                holder.txtName.setText(
                        "当前有" + childList.size() + "个任务处于暂停状态");
                holder.txtSpeed.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(holder.txtSpeed, View.INVISIBLE);
            }
        }
        // The whole group is passed on, and processClick routes it by its isDownloading flag.
        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                processClick(mDownloadingInfo);
            }
        });
    }

    // 设置 已经下载 数据
    private void setDataCached(VideoAdminDownloadedHolder holder, int position) {
        // position is already a list index here; a null item hides the row content and skips all
        // other setup.
        LiveDownload downloadInfo = getItem(position);
        if (downloadInfo == null) {
            holder.layoutContent.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.layoutContent, View.GONE);
            return;
        } else {
            holder.layoutContent.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.layoutContent, View.VISIBLE);
        }
        // The divider is hidden only for list index 0.
        if (position == 0) {
            holder.line.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.line, View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.line, View.VISIBLE);
        }

        holder.txtDownloadSize.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.txtDownloadSize, View.VISIBLE);
        holder.txtDownloadSize.setText("大小：" + FileUtils.formatFileSize(downloadInfo.getDownloadedTotalSize()));
        holder.txtCount.setText(downloadInfo.getDownloadedCount() + "个视频");
        holder.txtLabel.setText("#" + downloadInfo.getSubjectName());
        // The subject label text is set first, then the label is hidden for public or old entries.
        if (downloadInfo.isPublicOrOld()) {
            holder.txtLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.txtLabel, View.GONE);
        } else {
            holder.txtLabel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtLabel, View.VISIBLE);
        }
        CommonDownload.setDownloadName(mActivity, holder.txtName,
                downloadInfo.getYear(), downloadInfo.getModuleName());

        if (mIsEditModel)
            holder.imvCheck.setVisibility(View.VISIBLE);
        else
            holder.imvCheck.setVisibility(View.GONE);

        // The check state is read from the item itself, so it stays correct when views are
        // recycled.
        holder.imvCheck.setSelected(downloadInfo.isSelected());
        holder.imvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                processSelect(downloadInfo);
            }
        });

        holder.layoutContent.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // In edit mode a row tap toggles selection like the check image; otherwise it
                // opens the item.
                if (mIsEditModel) {
                    processSelect(downloadInfo);
                } else {
                    processClick(downloadInfo);
                }
            }
        });

    }

    /**
     * Null is ignored. A downloading item opens LiveDownloadingActivity with no extras; any other
     * item goes to LiveDownloadedActivity as the DOWNLOAD_INFO extra.
     */
    private void processClick(LiveDownload downloadInfo) {
        if (downloadInfo == null)
            return;

        if (downloadInfo.isDownloading()) {
            mActivity.toActivity(LiveDownloadingActivity.class);
        } else {
            Intent intent = new Intent(mActivity, LiveDownloadedActivity.class);
            intent.putExtra("DOWNLOAD_INFO", downloadInfo);
            mActivity.toActivity(intent);
        }
    }

    /**
     * Flips the item's selected flag, lets the select listener react, then rebinds all rows so the
     * check marks follow.
     */
    public void processSelect(LiveDownload downloadInfo) {
        if (downloadInfo == null)
            return;

        downloadInfo.setSelected(!downloadInfo.isSelected());
        if (mSelectListener != null)
            mSelectListener.onSelectChange();
        notifyDataSetChanged();
    }

}
