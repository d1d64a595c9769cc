/*
 * Single-method callback that hands the clicked VideoDownload item to the listener.
 */
package com.draremex.academy.listener;

import com.draremex.academy.network.databean.VideoDownload;

public interface OnItemClickListener {
    void onItemClick(VideoDownload download);
}
