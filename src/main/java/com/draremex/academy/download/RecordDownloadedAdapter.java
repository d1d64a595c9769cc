/*
 * Shows a module's downloaded recordings for RecordDownloadedActivity: each row gives the name,
 * size, optional watch position and, in edit mode, a check box. Tapping a row toggles its check in
 * edit mode or otherwise opens VodPlayerActivity for that download. Selection lives on each
 * VideoDownload's selected flag; a toggle notifies the select listener and redraws the list.
 * isAllSelect lets the activity decide between select-all and clear.
 */
package com.draremex.academy.download;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.base.BaseAppActivity;
import com.draremex.academy.network.databean.VideoDownload;
import com.draremex.academy.network.databean.VodModule;
import com.draremex.academy.utils.FileUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.vod.VodPlayerActivity;

import java.util.List;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Edit mode, the select listener and the item list come from BaseDownloadRecordAdapter.
 */
class RecordDownloadedAdapter extends BaseDownloadRecordAdapter
{
	
	public RecordDownloadedAdapter(BaseAppActivity mActivity, List<VideoDownload> mList)
	{
		super(mActivity, mList);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(mActivity).inflate(R.layout.item_video_downloaded, parent,
				false);
		return new VideoDownloadedHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		setData((VideoDownloadedHolder) holder, position);
	}

	/**
	 * A null item leaves the recycled holder's views as they were.
	 */
	private void setData(final VideoDownloadedHolder holder, int i)
	{
		final VideoDownload downloadInfo = getItem(i);
		if (downloadInfo == null)
		{
			return;
		}

		// Only the first row hides the top divider and shows the leading space instead.
		if (i == 0)
		{
		    holder.line.setVisibility(View.GONE);
		    VdsAgent.onSetViewVisibility(holder.line, View.GONE);
	        holder.space.setVisibility(View.VISIBLE);
	        VdsAgent.onSetViewVisibility(holder.space, View.VISIBLE);
		}
		else 
		{
            holder.line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.line, View.VISIBLE);
            holder.space.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.space, View.GONE);
        }
		
        holder.txtName.setText(downloadInfo.getName());
		
		holder.txtVideoSize.setText(FileUtils.formatFileSize(downloadInfo.getFileSize()));
		String fileSize = FileUtils.formatFileSize(downloadInfo.getFileSize());
		holder.txtVideoSize.setText(mActivity.getString(R.string.video_size, fileSize));
		
		// A progress of zero or less means the video was never watched, so the watch line is
		// hidden.
		if (downloadInfo.getProgress() <= 0)
        {
            holder.txtVideoRecord.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.txtVideoRecord, View.GONE);
        }
        else
        {
            holder.txtVideoRecord.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.txtVideoRecord, View.VISIBLE);
			String timeStr = CommonDownload.getVideoWatchTime(downloadInfo.getProgress(), downloadInfo.getTotalTime());
			holder.txtVideoRecord.setText(mActivity.getString(R.string.video_watch_position, timeStr));
        }
		
		// The check box is shown only in edit mode, but its selected state is set for every row.
		if(isEditModel())
        {
            holder.imvCheck.setVisibility(View.VISIBLE);
        }
        else
        {
        	holder.imvCheck.setVisibility(View.GONE);
        }
		
		holder.imvCheck.setSelected(downloadInfo.isSelected());
		holder.imvCheck.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                VdsAgent.onClick(this, v);
                // Flips the flag, lets the activity update its delete count and select-all label,
                // then redraws every row.
                downloadInfo.setSelected(!downloadInfo.isSelected());
                if(mSelectListener != null)
                {
                	mSelectListener.onSelectChange();
                }
                notifyDataSetChanged();
            }
        });
		
		holder.layoutContent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @Instrumented
            public void onClick(View v)
            {
                VdsAgent.onClick(this, v);
                if (isEditModel())
                {
                    // In edit mode a row tap reuses the check box handler, so both targets toggle
                    // the same flag.
                    holder.imvCheck.callOnClick();
                }
                else
                {
                    toPlayerVideoActivity(downloadInfo);
                }
            }
        });
	
	}
	
	/**
	 * Builds a VodModule from the download's course, subject, parent, year and module fields and
	 * attaches the download itself, passing it to the player as the VIDEO_MODULE extra.
	 */
	private void toPlayerVideoActivity(VideoDownload download)
    {
        Intent intent = new Intent(mActivity, VodPlayerActivity.class);
        VodModule module = new VodModule();
        module.setGoodsId(download.getGoodsId());
        module.setGoodsName(download.getGoodsName());
        module.setSubjectId(download.getSubjectId());
        module.setSubjectName(download.getSubjectName());
        module.setParentId(download.getParentId());
        module.setParentName(download.getParentName());
        module.setYear(download.getYear());
        module.setVideoName(download.getName());
        // The video id is narrowed from the download's vid to an int for the module.
        module.setVideoId((int) download.getVid());
        module.setModuleId(download.getModuleId());
        module.setModuleName(download.getModuleName());
        module.setDownloadInfo(download);
        intent.putExtra("VIDEO_MODULE", module);
        intent.putExtra("FROM_ENTRY_VIDEO", 203);
        mActivity.startActivity(intent);
    }
	
    boolean isAllSelect()
    {
        // An empty list reports true, which makes the activity show the cancel label and clear the
        // empty selection.
        if (ListUtils.isEmpty(mList))
        {
            return true;
        }
        boolean isAllSelected = true;
        for (int i = 0; i < mList.size(); i++)
        {
            // Stops at the first unselected item; for example, with items selected, not selected,
            // selected, it returns false after the second.
            isAllSelected = isAllSelected & mList.get(i).isSelected();
            if (!isAllSelected)
            {
                return isAllSelected;
            }
        }
        return isAllSelected;
    }
}
