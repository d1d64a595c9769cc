/*
 * Click handler for one playback part; it captures the part's index, the capped part count and its
 * item when created. A click makes the activity record that index, switch to the item through
 * playNextSubsection and refresh the parts UI.
 */
package com.draremex.academy.live;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.network.databean.WebcastPlaybackItemVo;

class SubsectionClickListener implements View.OnClickListener {

    final LiveActivity liveActivity;
    final int currentIndex;
    final int newSize;
    final WebcastPlaybackItemVo playBackEntity;

    SubsectionClickListener(LiveActivity liveActivity, int currentIndex, int newSize, WebcastPlaybackItemVo playBackEntity) {
        this.liveActivity = liveActivity;
        this.currentIndex = currentIndex;
        this.newSize = newSize;
        this.playBackEntity = playBackEntity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The last index, newSize - 1, marks the latest part; other indexes leave the flag alone.
        if (currentIndex == newSize - 1) {
            liveActivity.mIsLatestSubsection = true;
        }
        liveActivity.mSubsectionIndex = currentIndex;
        liveActivity.playNextSubsection(playBackEntity);
        liveActivity.updateSubsection();
    }
}
