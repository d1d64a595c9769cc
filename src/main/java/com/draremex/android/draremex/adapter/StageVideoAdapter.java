/*
 * Drives an expandable list of course stages, with each group a CourseStageVideoInfo.DataEntity
 * and each child one of its VideosEntity videos. Group and child rows are ItemVideoGroupView and
 * ItemVideoChildView instances, reused when passed back. A child row is linked to its video's
 * download, when the DownloadManager has one, through a DownloadCallback. That callback refreshes
 * the row on progress and redraws the whole list when the download is removed.
 */
package com.draremex.android.draremex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.dalmevia.android.common.adapter.CustomExpandableListAdapter;
import cn.dalmevia.android.common.utils.FileUtils;
import cn.dalmevia.android.common.utils.MyLog;
import cn.dalmevia.android.common.view.ItemVideoChildView;
import cn.dalmevia.android.common.view.ItemVideoGroupView;
import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.callback.AbstractDownloadCallback;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.service.DownloadService;

import com.draremex.android.draremex.domain.CourseStageVideoInfo;
import com.draremex.android.draremex.domain.CourseStageVideoInfo.DataEntity.VideosEntity;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

public class StageVideoAdapter extends CustomExpandableListAdapter<CourseStageVideoInfo.DataEntity> {

  /**
   * Fetched once from DownloadService for this context and used by getChildView to find a video's
   * download.
   */
  private final DownloadManager downloadManager;

  public StageVideoAdapter(Context context) {
    super(context);
    downloadManager = DownloadService.getDownloadManager(context);
  }

  /**
   * The count is the size of the group's video list, so a group with 4 videos gets children 0 to 3
   * in getChildView.
   */
  @Override public int getChildrenCount(int groupPosition) {
    CourseStageVideoInfo.DataEntity item = getData(groupPosition);
    return item.getVideos().size();
  }

  @Override public Object getGroup(int groupPosition) {
    return null;
  }

  @Override public Object getChild(int groupPosition, int childPosition) {
    return null;
  }

  @Override public long getGroupId(int groupPosition) {
    return 0;
  }

  @Override public long getChildId(int groupPosition, int childPosition) {
    return 0;
  }

  @Override public boolean hasStableIds() {
    return false;
  }

  @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    ItemVideoGroupView item;
    if (convertView == null) {
      item = new ItemVideoGroupView(getContext());
    } else {
      item = (ItemVideoGroupView) convertView;
    }
    final CourseStageVideoInfo.DataEntity data = getData(groupPosition);
    item.setDividerPadding(10);
    item.setData(data);
    return item;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    ItemVideoChildView item;
    if (convertView == null) {
      item = new ItemVideoChildView(getContext());
    } else {
      item = (ItemVideoChildView) convertView;
    }
    VideosEntity data = getData(groupPosition).getVideos().get(childPosition);
    item.setDividerPadding(10);
    item.setData(data);
    // setDownloadData is called in both branches below, with null when there is no download, so a
    // recycled row is always given this video's download state.
    item.initDownloadStatus();
    // attach to an existing download so the row reflects its progress
    DownloadInfo download = downloadManager.getDownload(FileUtils.getDownloadId(data));
    if (download != null) {
      // The row is held through a SoftReference, so the download does not keep the view alive on
      // its own; if the row is collected under memory pressure, refresh is skipped.
      download.setCallback(new DownloadCallback(new SoftReference<>(item)));
      item.setDownloadData(download);
    } else {
      item.setDownloadData(null);
    }
    return item;
  }

  @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  class DownloadCallback extends AbstractDownloadCallback {

    public DownloadCallback(Reference<ItemVideoChildView> reference) {
      super(reference);
    }

    /**
     * Expects the user tag to be the SoftReference passed to the constructor, and refreshes the
     * row only while both the tag and the view it refers to are still present.
     */
    @Override public void onRefreshUI() {
      if (getUserTag() != null) {
        SoftReference<ItemVideoChildView> tag = (SoftReference<ItemVideoChildView>) getUserTag();
        if (tag != null && tag.get() != null) {
          tag.get().refresh();
        }
      }
    }

    @Override public void onRemoved() {
      MyLog.d("removed");
      // Redraws the list so every visible child row runs getChildView again and rereads its
      // download before the base removal handling runs.
      StageVideoAdapter.this.notifyDataSetChanged();
      super.onRemoved();
    }
  }
}
