/*
 * Adapter for the record list of one download type. Position 0 is always a header for downloads in
 * progress, and each later position shows one downloaded group from the inherited list. The
 * fragment sets the downloading wrapper and the list and then refreshes. Binding a group reads its
 * count and size from the database on the calling thread. In edit mode, clicks toggle a row's
 * selection and notify the select listener; otherwise they open the downloading or downloaded
 * detail screen.
 */
package com.draremex.academy.download;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.database.DBController;
import com.draremex.academy.network.databean.DownloadStatus;
import com.draremex.academy.network.databean.DownloadType;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.StringUtils;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

class RecordDownloadAdminFragmentAdapter extends BaseDownloadRecordAdapter{

    /**
     * View types: getItemViewType makes the header row DATA_CACHING and every other row
     * DATA_CACHED.
     */
    private static final int DATA_CACHING = 0;
    private static final int DATA_CACHED = 1;
    private DownloadType type;
    private DBController dbController;

    public VideoDownload getVideoDownloading() {
        return mVideoDownloading;
    }

    public void setVideoDownloading(VideoDownload videoDownloading) {
        this.mVideoDownloading = videoDownloading;
    }

    /**
     * Wrapper whose children are the in-progress records, or null when there are none. The
     * fragment replaces it on each query, and progress updates change its children in place.
     */
    private VideoDownload mVideoDownloading;

    RecordDownloadAdminFragmentAdapter(BaseAppActivity activity, List<VideoDownload> list, DownloadType type) {
        super(activity, list);
        this.type = type;
        dbController = DBController.getInstance();
    }

    /**
     * Returns false on the first unselected group, so a null or empty list counts as all selected.
     * The header row is not checked.
     */
    boolean getIsSelectAll() {
        if (mList != null)
            for (int i = 0; i < mList.size(); i++) {
                if (!mList.get(i).isSelected()) {
                    return false;
                }
            }
        return true;
    }

    @Override
    public int getItemCount() {
       // One extra slot for the header: a null list gives only the header, and three groups give
       // four positions.
       return mList == null ? 1 : mList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = mActivity.getLayoutInflater();
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType){
            case DATA_CACHING:
                viewHolder = new VideoAdminDownloadingHolder(inflater.inflate(R.layout.item_video_admin_downloading, parent, false));
                break;
            case DATA_CACHED:
                viewHolder = new VideoAdminDownloadedHolder(inflater.inflate(R.layout.item_video_admin_downloaded, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType){
            case DATA_CACHING:
                setDataCaching((VideoAdminDownloadingHolder) holder);
                break;
            case DATA_CACHED:
                // The adapter position is shifted by one to skip the header, so position 1 binds
                // list item 0.
                setDataCached((VideoAdminDownloadedHolder) holder, position - 1);
                break;
        }
    }

    private void setDataCaching(VideoAdminDownloadingHolder holder) {
        // Without downloading children the header row collapses to nothing but still takes
        // position 0.
        if (mVideoDownloading == null || ListUtils.isEmpty(mVideoDownloading.getChildList())) {
            holder.layoutContent.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.layoutContent, View.GONE);
            holder.line.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.line, View.GONE);
            return;
        }
        holder.line.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.line, View.VISIBLE);
        holder.layoutContent.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.layoutContent, View.VISIBLE);
        List<VideoDownload> downloadings = mVideoDownloading.getChildList();
        if (ListUtils.isEmpty(downloadings)) {
            return;
        }
        // The first child that is loading or waiting is shown by name and speed. If none is found,
        // all tasks are shown as paused, with the count placed in the name text.
        VideoDownload downloading = null;
        for (VideoDownload item : downloadings) {
            if (item.getDownloadStatus() == DownloadStatus.LOADING || item.getDownloadStatus() == DownloadStatus.WAITING) {
                downloading = item;
                break;
            }
        }

        holder.txtDownloadingCount.setText(String.valueOf(downloadings.size()));

        if (downloading != null) {
            holder.txtName.setText(downloading.getName());
            // Speed is divided by 1000 before two-decimal formatting, so a speed value of 2500 is
            // formatted from 2.5.
            holder.txtSpeed.setText(StringUtils.formatDecimal(downloading.getSpeed()/1000f, 2) + "KB/S");
            holder.txtName.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtName, View.VISIBLE);
            holder.txtSpeed.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtSpeed, View.VISIBLE);
        } else {
            holder.txtName.setText("当前有" +downloadings.size() + "个任务处于暂停状态");
            holder.txtSpeed.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtSpeed, View.INVISIBLE);
        }

        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // In edit mode the header ignores taps. Otherwise a null record sends processClick
                // to the downloading screen.
                if(mIsEditModel){
                    return;
                }
                processClick(null);
            }
        });

    }

    private void setDataCached(final VideoAdminDownloadedHolder holder, int i) {
        final VideoDownload videoDownload = getItem(i);
        if (videoDownload == null) {
            holder.layoutContent.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.layoutContent, View.GONE);
            return;
        }
        holder.layoutContent.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.layoutContent, View.VISIBLE);

        // The divider is hidden above the first group only.
        if (i == 0) {
            holder.line.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.line, View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.line, View.VISIBLE);
        }

        // Count and total size are queried by the group's module id and this type on every bind.
        long count = dbController.queryRecordDownloadedCountByModuleId(videoDownload.getModuleId(), type);
        long totalSize = dbController.queryRecordDownloadedTotalSizeByModuleId(videoDownload.getModuleId(), type);
        holder.txtDownloadSize.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.txtDownloadSize, View.VISIBLE);
        holder.txtDownloadSize.setText("大小:" + FileUtils.formatFileSize(totalSize));
        String countTxt = type == DownloadType.NORMAL ? "个视频" : "个音频";
        holder.txtCount.setText(count + "" + countTxt);
        holder.txtLabel.setText("#" + videoDownload.getSubjectName());
        // The subject label is hidden for public or old records, and also when the subject name is
        // blank.
        if(videoDownload.isPublicOrOld()){
            holder.txtLabel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.txtLabel, View.GONE);
        }else {
            if (StringUtils.isBlank(videoDownload.getSubjectName())) {
                holder.txtLabel.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(holder.txtLabel, View.GONE);
            } else {
                holder.txtLabel.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(holder.txtLabel, View.VISIBLE);
            }
        }

        Log.e("===z", "考季 = " + videoDownload.getYear());
        CommonDownload.setDownloadName(mActivity, holder.txtName, videoDownload.getYear(), videoDownload.getModuleName());
        // The checkbox shows only in edit mode, but its selected state is applied whatever the
        // mode.
        if (mIsEditModel) {
            holder.imvCheck.setVisibility(View.VISIBLE);
        } else {
            holder.imvCheck.setVisibility(View.GONE);
        }
        holder.imvCheck.setSelected(videoDownload.isSelected());

        holder.imvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                processSelect(videoDownload);
            }
        });

        holder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (mIsEditModel) {
                    processSelect(videoDownload);
                } else {
                    processClick(videoDownload);
                }
            }
        });
    }

    /**
     * A null record or one still downloading opens the downloading list for this type. Any other
     * record opens the downloaded screen, which receives the record as DOWNLOAD_INFO.
     */
    private void processClick(VideoDownload videoDownload) {
        Intent intent;
        if (videoDownload == null || videoDownload.isDownloading()) {
            intent = new Intent(mActivity, RecordDownloadingActivity.class);
            intent.putExtra("DOWNLOAD_TYPE", type);
            mActivity.startActivity(intent);
        } else {
            intent = new Intent(mActivity, RecordDownloadedActivity.class);
            intent.putExtra("DOWNLOAD_INFO", videoDownload);
            intent.putExtra("DOWNLOAD_TYPE", type);
            mActivity.toActivity(intent);
        }
    }

   /**
    * Flips the record's selected flag, lets the listener react, then redraws every row so the
    * checkboxes reflect the change. A null record is ignored.
    */
   void processSelect(VideoDownload videoDowload) {
        if (videoDowload == null) {
            return;
        }
        videoDowload.setSelected(!videoDowload.isSelected());
        if (mSelectListener != null)
            mSelectListener.onSelectChange();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return DATA_CACHING;
        return DATA_CACHED;
    }

}
