/*
 * Item-click callback that delivers the clicked LiveDownload record.
 */
package com.draremex.academy.common.listener;

import com.draremex.academy.network.databean.LiveDownload;

public interface OnLiveClickListener {

    void onItemClick(LiveDownload liveDownload);
}
