/*
 * Feeds a RecyclerView with download records of one DownloadType in three row kinds: one summary
 * row for downloads in progress, rows for downloaded module groups, and rows for records whose
 * module id is 0. getItemViewType picks the kind from each record, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it, querying DBController for counts and sizes on
 * every bind. Each bind stores the adapter position in the row's tag, and the click handlers read
 * that tag back to fetch the record from mList. Edit mode and per-record selection flags drive the
 * checkboxes; each toggle notifies the select listener and redraws one row.
 */
package com.draremex.academy.download;

import androidx.recyclerview.widget.RecyclerView;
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
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.StringUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.List;

class RecordDownloadManagerAdapter extends BaseDownloadRecordAdapter {

    private DBController dbController;

    /**
     * When true, downloaded-module rows show their checkbox; setEditModel redraws every row so the
     * change takes effect at once.
     */
    private boolean isEditModel;

    /**
     * Passed to every database query and used to pick the count label, so one adapter shows only
     * one kind of download.
     */
    private DownloadType type;
    /**
     * Download shown by name and speed in the summary row; while null, that row shows a
     * paused-tasks message instead.
     */
    private VideoDownload firstDownloading;
    /**
     * View type codes from getItemViewType; onCreateViewHolder treats any code other than 0 or 1
     * as an old-cache row.
     */
    private static final int TYPE_CACHING = 0;
    private static final int TYPE_CACHED = 1;
    private static final int TYPE_OLD_CACHE = 2;
    RecordDownloadManagerAdapter(BaseAppActivity activity, List<VideoDownload> list, DownloadType type) {
        super(activity, list);
        this.type = type;
        dbController = DBController.getInstance();
    }

    @Override
    public void setEditModel(boolean isEditModel) {
        this.isEditModel = isEditModel;
        notifyDataSetChanged();
    }

    public boolean isEditModel() {
        return isEditModel;
    }

    /**
     * Flips the record's selection flag, tells the select listener, and redraws just that record's
     * row; a null record is ignored. indexOf looks the record up in mList by equals.
     */
    void onCheckClick(VideoDownload local) {
        if (local != null) {
            local.setSelected(!local.isSelected());
            if (mSelectListener != null) {
                mSelectListener.onSelectChange();
            }
            notifyItemChanged(mList.indexOf(local));
        }
    }

    /**
     * True only if every record in mList is selected; the loop stops at the first unselected one.
     * A null or empty list yields true.
     */
    boolean getIsSelectAll() {
        boolean mIsSelectAll = true;
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (!mList.get(i).isSelected()) {
                    mIsSelectAll = false;
                    break;
                }
            }
        }
        return mIsSelectAll;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null parent does not attach the row and ignores the root's layout
        // parameters from XML.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_CACHING:
                holder = new VideoCachingHolder(View.inflate(mActivity, R.layout.item_video_loading, null));
                break;
            case TYPE_CACHED:
                holder = new VideoCachedHolder(View.inflate(mActivity, R.layout.item_video_cache_list, null));
                break;
            default:
                holder = new OldCacheHolder(View.inflate(mActivity, R.layout.item_old_video_cache_list, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Summary row: the task count comes from a fresh database query for the session's category
        // and this type, not from mList.
        if (holder instanceof VideoCachingHolder) {
            holder.itemView.setTag(position);
            List<VideoDownload> downloadingList = dbController.queryRecordDownloadings(SharedSession.getInstance().getCategoryId(), type);
            ((VideoCachingHolder) holder).mTvDownloadingCount.setText(String.valueOf(downloadingList.size()));
            // Speed is divided by 1000 before being formatted to two decimals with a KB/S suffix,
            // so a speed of 2500 is formatted from 2.5.
            if (firstDownloading != null) {
                ((VideoCachingHolder) holder).mTvDownloadingName.setText(firstDownloading.getName());
                ((VideoCachingHolder) holder).mTvSpeed.setText(StringUtils.formatDecimal(firstDownloading.getSpeed() / 1000F, 2) + "KB/S");
            } else {
                ((VideoCachingHolder) holder).mTvDownloadingName.setText("当前有" + downloadingList.size() + "个任务处于暂停状态");
                ((VideoCachingHolder) holder).mTvSpeed.setText("");
            }
        } else if (holder instanceof VideoCachedHolder) {
            // The row and its checkbox each get the position, because each has its own click
            // listener that reads its own tag.
            holder.itemView.setTag(position);
            ((VideoCachedHolder) holder).rlCheckBox.setTag(position);
            VideoDownload local = mList.get(position);
            // Count and total size of downloaded records are queried per module on every bind,
            // keyed by the record's module id and this type.
            long downloadCount = dbController.queryRecordDownloadedCountByModuleId(local.getModuleId(), type);
            long cacheSize = dbController.queryRecordDownloadedTotalSizeByModuleId(local.getModuleId(), type);
            if (local.getModuleId() != 0) {
                if (isEditModel) {
                    ((VideoCachedHolder) holder).rlCheckBox.setVisibility(View.VISIBLE);
                } else {
                    ((VideoCachedHolder) holder).rlCheckBox.setVisibility(View.GONE);
                }
                // The check image follows the record's selection flag, so a recycled row never
                // keeps the previous record's state.
                if (local.isSelected()) {
                    ((VideoCachedHolder) holder).tvCheck.setImageResource(R.drawable.edit_checked);
                } else {
                    ((VideoCachedHolder) holder).tvCheck.setImageResource(R.drawable.edit_normal);
                }
                ((VideoCachedHolder) holder).tvName.setText(local.getModuleName());
                ((VideoCachedHolder) holder).tvDownloadSize.setVisibility(View.VISIBLE);
                // NORMAL counts videos and every other type counts audio items; a count of 3 with
                // NORMAL reads as 3 followed by the video label.
                String typeStr = type == DownloadType.NORMAL ? "个视频" : "个音频";
                ((VideoCachedHolder) holder).tvCount.setText(downloadCount + typeStr);
                ((VideoCachedHolder) holder).tvDownloadSize.setText("大小:" + FileUtils.formatFileSize(cacheSize));
                CommonDownload.showYear(((VideoCachedHolder) holder).tvSeason, ((VideoCachedHolder) holder).line, local.getYear());
                ((VideoCachedHolder) holder).tvSubject.setText(local.getSubjectName());
            }
        } else if (holder instanceof OldCacheHolder) {
            // Only the count and size are filled; mIv and mRlCheckBox are bound but not changed
            // here.
            holder.itemView.setTag(position);
            VideoDownload local = mList.get(position);
            long downloadCount = dbController.queryRecordDownloadedCountByModuleId(local.getModuleId(), type);
            long cacheSize = dbController.queryRecordDownloadedTotalSizeByModuleId(local.getModuleId(), type);
            String typeStr = type == DownloadType.NORMAL ? "个视频" : "个音频";
            ((OldCacheHolder) holder).mTvCount.setText(downloadCount + typeStr);
            ((OldCacheHolder) holder).mTvSize.setText("大小:" + FileUtils.formatFileSize(cacheSize));

        }

    }

    @Override
    public int getItemViewType(int position) {
        VideoDownload local = mList.get(position);
        // otherStatus 1 marks the summary record the fragment puts first; otherwise a non-zero
        // module id makes a module row, and module id 0 falls to the old-cache kind.
        if (local.getOtherStatus() == 1) {
            return TYPE_CACHING;
        } else if (local.getModuleId() != 0) {
            return TYPE_CACHED;
        } else {
            return TYPE_OLD_CACHE;
        }
    }

     /**
      * Only stores the record; the caller must notify the adapter before the summary row shows it.
      */
     void setFirstDownloading(VideoDownload firstDownloading) {
        this.firstDownloading = firstDownloading;
    }

     VideoDownload getFirstDownloading() {
        return firstDownloading;
    }

    /**
     * 旧缓存列表
     * */
    class OldCacheHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        ImageView mIv;
        @BindView(R.id.tv_size)
        TextView mTvSize;
        @BindView(R.id.tv_count)
        TextView mTvCount;
        @BindView(R.id.rl_check_box)
        RelativeLayout mRlCheckBox;

        OldCacheHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Reads the position saved by onBindViewHolder; a row with no tag yet is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the analytics agent before the adapter handles it.
                    VdsAgent.onClick(this, v);
                    if (v.getTag() != null) {
                        int position = (int) v.getTag();
                        if (mVideoClickListener != null) {
                            mVideoClickListener.onItemClick(mList.get(position));
                        }
                    }
                }
            });
        }
    }

    /**
     * 正在缓存的列表
     * */
    class VideoCachingHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_downloading_count)
        TextView mTvDownloadingCount;
        @BindView(R.id.tv_downloading_name)
        TextView mTvDownloadingName;
        @BindView(R.id.tv_speed)
        TextView mTvSpeed;

        VideoCachingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The summary row's click passes its synthetic record to the listener, which tells it
            // apart by its otherStatus.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (v.getTag() != null) {
                        int position = (int) v.getTag();
                        if (mVideoClickListener != null) {
                            mVideoClickListener.onItemClick(mList.get(position));
                        }
                    }
                }
            });
        }
    }

    /**
     * 新缓存列表
     * */
    class VideoCachedHolder extends RecyclerView.ViewHolder {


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

        VideoCachedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rlCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // This cast has no null check, unlike the row click, so it relies on
                    // onBindViewHolder having set the checkbox tag first.
                    int position = (int) v.getTag();
                    // Toggles selection directly; edit mode is not checked here because the
                    // checkbox is only visible in edit mode.
                    onCheckClick(mList.get(position));
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (v.getTag() != null) {
                        int position = (int) v.getTag();
                        if (mVideoClickListener != null) {
                            mVideoClickListener.onItemClick(mList.get(position));
                        }
                    }
                }
            });
        }
    }

}
