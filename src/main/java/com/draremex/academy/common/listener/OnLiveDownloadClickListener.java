/*
 * Item-click callback passing the group position, the item's view and its LiveDownload.
 */
package com.draremex.academy.common.listener;

import android.view.View;

import com.draremex.academy.network.databean.LiveDownload;

public interface OnLiveDownloadClickListener {
    public void onItemClick(int groupPosition,View convertView, LiveDownload liveDownload);
}
