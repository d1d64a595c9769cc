/*
 * Item-click callback that delivers the clicked VideoDownload record.
 */
package com.draremex.academy.common.listener;

import com.draremex.academy.network.databean.VideoDownload;

public interface OnVideoClickListener {

    public void onItemClick(VideoDownload videoDownload);
}
