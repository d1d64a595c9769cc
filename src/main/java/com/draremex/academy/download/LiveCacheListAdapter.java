/*
 * Feeds a RecyclerView of live-class downloads. Position 0 is always a summary row for the
 * download in progress, and each later position shows one finished download from the inherited
 * list, shifted by one. getItemViewType picks the row kind by position, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder routes to setDataCaching or setDataCached.
 * Clicks either open a download screen through processClick or, in edit mode, toggle selection
 * through processSelect, which notifies the select listener and redraws every row.
 * setDownloadingInfo fills the summary row, which stays collapsed while that value is null.
 */
package com.draremex.academy.download;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.List;

/**
 * @desc 直播缓存列表适配器
 */

public class LiveCacheListAdapter extends BaseDownloadAdapter {
    /**
     * Source for the summary row; null hides that row's download area. The setter only stores the
     * value, so the row changes on its next bind.
     */
    private LiveDownload mDownloadingInfo;//当前正在下载的任务
    public final static int DATA_CACHING = 0;//正在下载
    public final static int DATA_CACHED = 1;//下载完成

    public LiveCacheListAdapter(BaseAppActivity activity, List<LiveDownload> downloadedInfos) {
        super(activity, downloadedInfos);
    }

    public void setDownloadingInfo(LiveDownload downloadingInfo) {
        this.mDownloadingInfo = downloadingInfo;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the summary row. With three finished items, positions 1 to 3 map to
        // list indexes 0 to 2.
        return (position == 0) ? DATA_CACHING : DATA_CACHED;
    }

    @Override
    public int getItemCount() {
        // The summary row is counted even when there is no list, so the count is never below 1.
        if (mList == null)
            return 1;
        else
            return mList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = mActivity.getLayoutInflater();
        // Only the two types returned by getItemViewType reach this switch; any other value would
        // return a null holder.
        switch (viewType) {
            case DATA_CACHING:
                View layout = inflater.inflate(R.layout.item_video_loading, parent, false);
                viewHolder = new VideoCachingHolder(layout);
                break;
            case DATA_CACHED:
                layout = inflater.inflate(R.layout.item_video_cache_list, parent, false);
                viewHolder = new VideoCachedHolder(layout);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case DATA_CACHING:
                this.setDataCaching((VideoCachingHolder) holder);
                break;
            case DATA_CACHED:
                // Subtract one to skip the summary row at position 0.
                this.setDataCached((VideoCachedHolder) holder, position - 1);
                break;
        }
    }

    /**
     * 设置视频正在缓存时的视图
     *
     * @param holder 视图holder
     */
    private void setDataCaching(VideoCachingHolder holder) {
        Ln.e("setDataCaching");
        if (mDownloadingInfo == null) {
            holder.layoutDownload.setVisibility(View.GONE);
        } else {
            holder.layoutDownload.setVisibility(View.VISIBLE);
            List<LiveDownload> childList = mDownloadingInfo.getChildList();
            if (!ListUtils.isEmpty(childList)) {
                LiveDownload videoDownloading = null;
                // The first child that is loading or waiting is shown as the active task, and
                // later ones are ignored.
                for (LiveDownload parent : childList) {
                    if (parent.getDownloadStatus() == DownloadStatus.LOADING || parent.getDownloadStatus() == DownloadStatus.WAITING) {
                        videoDownloading = parent;
                        break;
                    }
                }
                // The count covers all children, whatever their status.
                holder.mTvDownloadingCount.setText(String.valueOf(childList.size()));
                if (videoDownloading != null) {
                    holder.mTvDownloadingName.setText(videoDownloading.getName());
                    holder.mTvSpeed.setText(videoDownloading.getPrecent() + "%");
                    holder.mTvDownloadingName.setVisibility(View.VISIBLE);
                    holder.mTvSpeed.setVisibility(View.VISIBLE);
                } else {
                    // For example, three children with none loading or waiting produce the
                    // paused-tasks message with 3 and hide the progress text.
                    holder.mTvDownloadingName.setText("当前有" + childList.size() + "个任务处于暂停状态");
                    holder.mTvSpeed.setVisibility(View.INVISIBLE);
                }
            }
            // Unlike the finished rows, this click ignores edit mode and always goes to
            // processClick.
            holder.layoutDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    processClick(mDownloadingInfo);
                }
            });
        }
    }

    /**
     * 设置视频缓存完成的视图
     *
     * @param holder 视图holder
     */
    private void setDataCached(VideoCachedHolder holder, int position) {
        // If getItem returns null, the row keeps whatever the recycled holder showed before.
        final LiveDownload downloadInfo = getItem(position);
        if (downloadInfo != null) {
            holder.tvName.setText(downloadInfo.getModuleName());

            holder.tvDownloadSize.setVisibility(View.VISIBLE);
            holder.tvDownloadSize.setText("大小:" + FileUtils.formatFileSize(downloadInfo.getDownloadedTotalSize()));
            holder.tvCount.setText(downloadInfo.getDownloadedCount() + "个视频");

            // Public or old items hide the whole year and subject block.
            if (downloadInfo.isPublicOrOld()) {
                //公开课
                holder.layoutSeason.setVisibility(View.GONE);
            } else {
                holder.layoutSeason.setVisibility(View.VISIBLE);
                //年份
                CommonDownload.showYear(holder.tvSeason, holder.line, downloadInfo.getYear());
                //科目
                holder.tvSubject.setText(downloadInfo.getSubjectName());
            }

            // The checkbox appears only in edit mode, but its icon always follows isSelected.
            if (mIsEditModel) {
                holder.rlCheckBox.setVisibility(View.VISIBLE);
            } else {
                holder.rlCheckBox.setVisibility(View.GONE);
            }
            if (downloadInfo.isSelected()) {
                holder.tvCheck.setImageResource(R.drawable.edit_checked);
            } else {
                holder.tvCheck.setImageResource(R.drawable.edit_normal);
            }

            holder.rlCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    processSelect(downloadInfo);
                }
            });

            // In edit mode a tap on the row toggles selection, like the checkbox does; otherwise
            // it opens the download.
            holder.layoutDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mIsEditModel) {
                        processSelect(downloadInfo);
                    } else {
                        processClick(downloadInfo);
                    }
                }
            });

        }
    }

    /**
     * 处理直播模块中点击事件
     *
     * @param downloadInfo
     */
    private void processClick(LiveDownload downloadInfo) {
        if (downloadInfo != null) {
            // Items still downloading open the downloading screen. Finished items pass themselves
            // as the DOWNLOAD_INFO extra to the downloaded-detail screen.
            if (downloadInfo.isDownloading()) {
                /**跳转到正在缓存界面**/
                mActivity.toActivity(LiveDownloadingActivity.class);
            } else {
                /**跳转到已缓存详情界面**/
                Intent intent = new Intent(mActivity, LiveDownloadedActivity.class);
                intent.putExtra("DOWNLOAD_INFO", downloadInfo);
                mActivity.toActivity(intent);
            }
        }
    }

    /**
     * Flips the selection flag on the item itself, so the state lives in the data and survives
     * view recycling; downloadInfo must not be null. The listener is told first, then the full
     * redraw updates every checkbox icon.
     */
    public void processSelect(LiveDownload downloadInfo) {
        downloadInfo.setSelected(!downloadInfo.isSelected());
        if (mSelectListener != null) {
            mSelectListener.onSelectChange();
        }
        notifyDataSetChanged();
    }


    /**
     * Holder for the summary row at position 0. Its fields are filled by ButterKnife.bind in the
     * constructor.
     */
    static class VideoCachingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_downloading_count)
        TextView mTvDownloadingCount;//正在下载个数
        @BindView(R.id.tv_downloading_name)
        TextView mTvDownloadingName;//正在下载直播名
        @BindView(R.id.tv_speed)
        TextView mTvSpeed;//当前下载进度
        @BindView(R.id.layout_download)
        LinearLayout layoutDownload;

        VideoCachingHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Holder for one finished-download row. It is bound once per created view and reused on each
     * onBindViewHolder call.
     */
    static class VideoCachedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_check)
        ImageView tvCheck;
        @BindView(R.id.rl_check_box)
        RelativeLayout rlCheckBox;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_season)
        TextView tvSeason;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_download_size)
        TextView tvDownloadSize;
        @BindView(R.id.layout_download)
        LinearLayout layoutDownload;
        @BindView(R.id.layout_season)
        LinearLayout layoutSeason;

        VideoCachedHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
