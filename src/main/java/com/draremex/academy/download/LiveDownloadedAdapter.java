/*
 * Binds downloaded live recordings into list rows and handles taps on them, using the list,
 * edit-mode flag and selection listener it shares with BaseDownloadAdapter. Each row shows the
 * name, the formatted file size and, once some of the recording has been watched, the watch
 * position. In edit mode a tap toggles the row's check mark, and any selection change redraws the
 * whole list. Outside edit mode a tap opens the live screen if CommonLive reports the cached files
 * valid; otherwise it offers a dialog that deletes the record.
 */
package com.draremex.academy.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.common.CommonStart;
import com.draremex.academy.common.listener.SimpleOnBtnClickListener;
import com.draremex.academy.event.LiveDeleteEvent;
import com.draremex.academy.live.CommonLive;
import com.draremex.academy.network.databean.LiveDownload;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.view.dialog.CommonDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveDownloadedAdapter extends BaseDownloadAdapter {

    public LiveDownloadedAdapter(BaseAppActivity activity, List<LiveDownload> list) {
        super(activity, list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated from the shared video-downloaded layout, so VideoDownloadedHolder
        // supplies every view that setData touches.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_video_downloaded, parent, false);
        return new VideoDownloadedHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        setData((VideoDownloadedHolder)holder, position);
    }

    private void setData(final VideoDownloadedHolder holder, int position){
        final LiveDownload downloadInfo = getItem(position);
        // A missing item returns early, so the recycled holder keeps whatever it showed last.
        if(downloadInfo == null){
            return;
        }

        // The first row shows the top space instead of the divider, and every later row shows the
        // divider. Both branches set both views because holders are recycled between positions.
        if(position == 0){
            holder.line.setVisibility(View.GONE);;
            VdsAgent.onSetViewVisibility(holder.line, View.GONE);
            holder.space.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.space, View.VISIBLE);
        }else{
            holder.line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.line, View.VISIBLE);
            holder.space.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.space, View.GONE);
        }


        holder.txtName.setText(downloadInfo.getName());
        String strVideoSize = FileUtils.formatFileSize(downloadInfo.getFileSize());
        holder.txtVideoSize.setText(mActivity.getString(R.string.video_size, strVideoSize));
        // A progress of zero or less hides the watch line. The watch time itself is built from the
        // available progress and total time, not from getProgress.
        if(downloadInfo.getProgress() <= 0) {
            holder.txtVideoRecord.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.txtVideoRecord, View.GONE);
        }else {
            holder.txtVideoRecord.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtVideoRecord, View.VISIBLE);
            String strVideoPosition = CommonDownload.getVideoWatchTime(downloadInfo.getAvailableProgress(), downloadInfo.getAvailableTotalTime());
            Ln.e("setData progress = " + downloadInfo.getAvailableProgress() + " getTotalTime = " + downloadInfo.getAvailableTotalTime());
            holder.txtVideoRecord.setText(mActivity.getString(R.string.video_watch_position, strVideoPosition));
        }

        // The check mark is visible only in edit mode, but its selected state is bound on every
        // row so it is correct when edit mode turns on.
        if (mIsEditModel) {
            holder.imvCheck.setVisibility(View.VISIBLE);
        } else {
            holder.imvCheck.setVisibility(View.GONE);
        }

        holder.imvCheck.setSelected(downloadInfo.isSelected());
        holder.imvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Selection is kept on the LiveDownload object itself, so it lasts across rebinds
                // until the list is replaced.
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
                if (mIsEditModel) {
                    // In edit mode a row tap goes through the check mark's listener, so both taps
                    // share one toggle path.
                    holder.imvCheck.callOnClick();
                } else {
                    boolean isCacheValid = CommonLive.checkCacheValid(downloadInfo);
                    if(isCacheValid){
                        CommonStart.toLiveActivity(mActivity, downloadInfo);
                    }else{
                        showCacheInvalidTips(downloadInfo);
                    }
                }
            }
        });
    }

    private void showCacheInvalidTips(final LiveDownload downloadInfo){
        CommonDialog.create().setMessage(mActivity.getString(R.string.video_cache_invalid_tips))
                .setBtnType(CommonDialog.BtnType.SINGLE).setOnBtnClickListener(new SimpleOnBtnClickListener() {
            @Override
            public void onPositiveClick() {
                // The positive button deletes the stored download, drops it from the adapter's
                // list and posts LiveDeleteEvent so screens listening for it query again.
                LiveDownloadManager.getInstance().deleteLiveDownload(downloadInfo);
                mList.remove(downloadInfo);
                EventBus.getDefault().post(new LiveDeleteEvent());
                notifyDataSetChanged();
            }
        }).show(mActivity.getSupportFragmentManager());
    }
}
