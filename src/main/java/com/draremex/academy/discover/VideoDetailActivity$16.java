package com.draremex.academy.discover;

import android.util.Log;

import com.draremex.academy.discover.adapter.VideoAdapter;
import com.draremex.academy.utils.ToastAlone;

import com.draremex.academy.discover.VideoPagerListener;

/**
 * Player callbacks for the activity's video pager: first playback, page selection and page
 * release.
 */
class VideoDetailActivity$16 implements VideoPagerListener {
    final /* synthetic */ VideoDetailActivity this$0;

    VideoDetailActivity$16(VideoDetailActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onInitComplete() {
        Log.e(this.this$0.TAG + "_initPlayerListener", "onInitComplete");
        // Nothing starts once the activity is finishing.
        if (this.this$0.isFinish()) {
            return;
        }
        // A normal entry plays item 0. An entry from the author zone or a topic plays
        // currenPosition.
        if (!this.this$0.isEnterFromAuthorZone() && !this.this$0.isEnterFromTopic()) {
            VideoAdapter.ViewVideoHolder vVideoHolder = (VideoAdapter.ViewVideoHolder) this.this$0.mRecyclerView.findViewHolderForAdapterPosition(0);
            if (vVideoHolder != null) {
                // Handler message 1 is scheduled after DELAY_TIPS_TIME, alongside starting
                // playback.
                this.this$0.mHandler.sendEmptyMessageDelayed(1, this.this$0.DELAY_TIPS_TIME);
                this.this$0.playVideo(this.this$0.mVideoList.get(0), 0, vVideoHolder);
                this.this$0.preCacheVideo(0);
            } else {
                // The holder is not laid out yet, so the lookup is retried once on a later handler
                // pass. Playback is skipped if the holder is still missing.
                this.this$0.mHandler.post(() -> {
                    VideoAdapter.ViewVideoHolder holder = (VideoAdapter.ViewVideoHolder) this.this$0.mRecyclerView.findViewHolderForAdapterPosition(0);
                    if (holder != null) {
                        this.this$0.mHandler.sendEmptyMessageDelayed(1, this.this$0.DELAY_TIPS_TIME);
                        this.this$0.playVideo(this.this$0.mVideoList.get(0), 0, holder);
                        this.this$0.preCacheVideo(0);
                    }
                });
            }
        } else {
            VideoAdapter.ViewVideoHolder vVideoHolder = (VideoAdapter.ViewVideoHolder) this.this$0.mRecyclerView.findViewHolderForAdapterPosition(this.this$0.currenPosition);
            if (vVideoHolder != null) {
                try {
                    // If the item at currenPosition differs from itemsBean, the user is told the
                    // content is offline. Any exception from this check is only printed, and
                    // playback still goes ahead.
                    if (this.this$0.itemsBean.getId() != this.this$0.mVideoList.get(this.this$0.currenPosition).getId()) {
                        ToastAlone.longToast("此内容已下线，自动为您跳转下一个");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.this$0.playVideo(this.this$0.mVideoList.get(this.this$0.currenPosition), this.this$0.currenPosition, vVideoHolder);
                Log.e("==z", "onInitComplete 作者进入 currentPosition = " + this.this$0.currenPosition);
                this.this$0.preCacheVideo(this.this$0.currenPosition);
            } else {
                this.this$0.mHandler.post(() -> {
                    try {
                        if (this.this$0.itemsBean.getId() != this.this$0.mVideoList.get(this.this$0.currenPosition).getId()) {
                            ToastAlone.longToast("此内容已下线，自动为您跳转下一个");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // On this pass, playVideo gets whatever the holder lookup returns, which may
                    // be null.
                    this.this$0.playVideo(this.this$0.mVideoList.get(this.this$0.currenPosition), this.this$0.currenPosition, (VideoAdapter.ViewVideoHolder) this.this$0.mRecyclerView.findViewHolderForAdapterPosition(this.this$0.currenPosition));
                });
            }
        }
        // Runs after every path above.
        this.this$0.handleGioBrow("click");
        this.this$0.handlePvAdd();
        this.this$0.ifShowGuideAnim();
    }

    @Override
    public void onPageSelected(int position, boolean isScrollToBottom) {
        Log.e(this.this$0.TAG + "_initPlayerListener", "选中位置:" + position + "  是否是滑动到底部:" + isScrollToBottom);
        // currenPosition is updated first. The playback, pre-caching and holder lookup below all
        // read it.
        this.this$0.currenPosition = position;
        this.this$0.handleGioBrow("slide");
        this.this$0.handlePvAdd();
        this.this$0.playVideo(position);
        Log.e("==z", "onPageSelected 播放 position = " + position);
        if ((this.this$0.isEnterFromAuthorZone() || this.this$0.isEnterFromTopic()) && position == 0) {
            this.this$0.loadAuthorDownData(false, 0, 0, true);
        }
        // Reaching the last item requests more data.
        if (position == this.this$0.mVideoList.size() - 1) {
            this.this$0.loadData(false);
        }
        this.this$0.preCacheVideo(position);
        if (position == 1) {
            this.this$0.ifShowPraiseAnim();
        }
        if (this.this$0.mVideoAdapter != null) {
            VideoAdapter.ViewVideoHolder vVideoHolder = (VideoAdapter.ViewVideoHolder) this.this$0.mRecyclerView.findViewHolderForAdapterPosition(this.this$0.currenPosition);
            // Without a holder, the method returns here and ifShowVideoAdvert is skipped too.
            if (vVideoHolder == null) {
                return;
            }
            this.this$0.mVideoAdapter.notifyFollowsState(vVideoHolder, this.this$0.currenPosition);
        }
        this.this$0.ifShowVideoAdvert(this.this$0.currenPosition);
    }

    @Override
    public void onPageRelease(boolean isLast, int position) {
        Log.e(this.this$0.TAG + "_initPlayerListener", "释放位置:" + position + " 下一页:" + isLast);
        this.this$0.setGuideViewGoneAndClearAnim();
        // The pending delayPvRunnable is cancelled when this page is released.
        this.this$0.mHandler.removeCallbacks(this.this$0.delayPvRunnable);
        this.this$0.handleGioReleasePage();
        this.this$0.changeShareIcon(true);
        this.this$0.resetUi(position);
    }
}
