/*
 * Callback for an item click with group position, item view and LiveDownload.
 */
package com.draremex.academy.listener;

import android.view.View;

import com.draremex.academy.network.databean.LiveDownload;

public interface OnLiveDownloadClickListener {
    void onItemClick(int groupPos, View itemView, LiveDownload item);
}
