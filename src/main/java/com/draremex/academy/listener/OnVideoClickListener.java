/*
 * Callback that receives the VideoDownload item that was clicked.
 */
package com.draremex.academy.listener;

import com.draremex.academy.network.databean.VideoDownload;

public interface OnVideoClickListener {

    void onItemClick(VideoDownload videoDownload);
}
