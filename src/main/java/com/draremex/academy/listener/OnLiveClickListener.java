/*
 * Callback that receives the LiveDownload item that was clicked.
 */
package com.draremex.academy.listener;

import com.draremex.academy.network.databean.LiveDownload;

public interface OnLiveClickListener {
    void onItemClick(LiveDownload liveDownload);
}
