/*
 * Relays the short-video pager's callbacks into VideoDetailActivity, reading and writing its
 * shared fields (currenPosition, mVideoList, mRecyclerView, mHandler). When the first page is
 * ready, playback starts at page 0, or at currenPosition when the activity was entered from an
 * author zone or a topic. A selected page becomes currenPosition, plays, may load more data and is
 * pre-cached. A released page has its guide, pending page-view task and UI reset.
 */
package com.draremex.academy.discover;

import android.util.Log;

import com.draremex.academy.discover.adapter.VideoAdapter;
import com.draremex.academy.utils.ToastAlone;

import com.draremex.academy.discover.VideoPagerListener;

class VideoPagerPlayListener implements VideoPagerListener {
    final VideoDetailActivity activity;

    VideoPagerPlayListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitComplete() {
        Log.e(this.activity.TAG + "_initPlayerListener", "onInitComplete");
        // A finishing activity gets no playback and none of the page-view or guide calls below.
        if (this.activity.isFinish()) {
            return;
        }
        if (!this.activity.isEnterFromAuthorZone() && !this.activity.isEnterFromTopic()) {
            // The holder is null while the RecyclerView has not yet laid out page 0, so the else
            // branch tries once more after posting.
            VideoAdapter.ViewVideoHolder vVideoHolder = (VideoAdapter.ViewVideoHolder) this.activity.mRecyclerView.findViewHolderForAdapterPosition(0);
            if (vVideoHolder != null) {
                // Message 1 is queued on the activity's handler to arrive DELAY_TIPS_TIME after
                // playback starts.
                this.activity.mHandler.sendEmptyMessageDelayed(1, this.activity.DELAY_TIPS_TIME);
                this.activity.playVideo(this.activity.mVideoList.get(0), 0, vVideoHolder);
                this.activity.preCacheVideo(0);
            } else {
                // The posted runnable runs after the pending layout pass; if the holder is still
                // null, nothing plays and there is no second retry.
                this.activity.mHandler.post(() -> {
                    VideoAdapter.ViewVideoHolder holder = (VideoAdapter.ViewVideoHolder) this.activity.mRecyclerView.findViewHolderForAdapterPosition(0);
                    if (holder != null) {
                        this.activity.mHandler.sendEmptyMessageDelayed(1, this.activity.DELAY_TIPS_TIME);
                        this.activity.playVideo(this.activity.mVideoList.get(0), 0, holder);
                        this.activity.preCacheVideo(0);
                    }
                });
            }
        } else {
            VideoAdapter.ViewVideoHolder vVideoHolder = (VideoAdapter.ViewVideoHolder) this.activity.mRecyclerView.findViewHolderForAdapterPosition(this.activity.currenPosition);
            if (vVideoHolder != null) {
                try {
                    // A different id at currenPosition means the item the activity was opened with
                    // is no longer in the list, so the user is told the next one plays; any
                    // exception here, such as a null itemsBean, is only logged so playback still
                    // goes on.
                    if (this.activity.itemsBean.getId() != this.activity.mVideoList.get(this.activity.currenPosition).getId()) {
                        ToastAlone.longToast("此内容已下线，自动为您跳转下一个");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.activity.playVideo(this.activity.mVideoList.get(this.activity.currenPosition), this.activity.currenPosition, vVideoHolder);
                Log.e("==z", "onInitComplete 作者进入 currentPosition = " + this.activity.currenPosition);
                this.activity.preCacheVideo(this.activity.currenPosition);
            } else {
                this.activity.mHandler.post(() -> {
                    try {
                        if (this.activity.itemsBean.getId() != this.activity.mVideoList.get(this.activity.currenPosition).getId()) {
                            ToastAlone.longToast("此内容已下线，自动为您跳转下一个");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    this.activity.playVideo(this.activity.mVideoList.get(this.activity.currenPosition), this.activity.currenPosition, (VideoAdapter.ViewVideoHolder) this.activity.mRecyclerView.findViewHolderForAdapterPosition(this.activity.currenPosition));
                });
            }
        }
        // These run at once even when playback was posted, so they come before the posted play.
        this.activity.handleGioBrow("click");
        this.activity.handlePvAdd();
        this.activity.ifShowGuideAnim();
    }

    @Override
    public void onPageSelected(int position, boolean isScrollToBottom) {
        Log.e(this.activity.TAG + "_initPlayerListener", "选中位置:" + position + "  是否是滑动到底部:" + isScrollToBottom);
        // Set first because playVideo, preCacheVideo and the holder lookup below read
        // currenPosition.
        this.activity.currenPosition = position;
        this.activity.handleGioBrow("slide");
        this.activity.handlePvAdd();
        this.activity.playVideo(position);
        Log.e("==z", "onPageSelected 播放 position = " + position);
        // Only for author-zone or topic entry and only at the top of the list.
        if ((this.activity.isEnterFromAuthorZone() || this.activity.isEnterFromTopic()) && position == 0) {
            this.activity.loadAuthorDownData(false, 0, 0, true);
        }
        // Reaching the last page fetches more: with 5 videos, selecting position 4 calls
        // loadData(false).
        if (position == this.activity.mVideoList.size() - 1) {
            this.activity.loadData(false);
        }
        this.activity.preCacheVideo(position);
        // Position 1 is the second page, the first one reached by swiping.
        if (position == 1) {
            this.activity.ifShowPraiseAnim();
        }
        if (this.activity.mVideoAdapter != null) {
            VideoAdapter.ViewVideoHolder vVideoHolder = (VideoAdapter.ViewVideoHolder) this.activity.mRecyclerView.findViewHolderForAdapterPosition(this.activity.currenPosition);
            // A missing holder returns early, so ifShowVideoAdvert is skipped for this selection
            // too.
            if (vVideoHolder == null) {
                return;
            }
            this.activity.mVideoAdapter.notifyFollowsState(vVideoHolder, this.activity.currenPosition);
        }
        this.activity.ifShowVideoAdvert(this.activity.currenPosition);
    }

    @Override
    public void onPageRelease(boolean isLast, int position) {
        Log.e(this.activity.TAG + "_initPlayerListener", "释放位置:" + position + " 下一页:" + isLast);
        this.activity.setGuideViewGoneAndClearAnim();
        // Drops the pending page-view task so the released page is not counted after it is gone.
        this.activity.mHandler.removeCallbacks(this.activity.delayPvRunnable);
        this.activity.handleGioReleasePage();
        this.activity.changeShareIcon(true);
        this.activity.resetUi(position);
    }
}
