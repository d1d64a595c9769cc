/*
 * Pairs post and observe helpers over LiveEventBus, with one string key per event type, so screens
 * can pass follow lists, single follows, video details, play flags and video info to each other
 * without holding references to one another. A post and its observer must use the same key string.
 * Each observe helper binds its Observer to a LifecycleOwner, so delivery follows that owner's
 * lifecycle.
 */
package com.draremex.academy.me.info.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.draremex.academy.me.info.bean.FollowBean;
import com.draremex.academy.me.info.bean.FollowsBean;
import com.draremex.academy.me.info.bean.VideoDetailBean;
import com.draremex.academy.network.databean.VideoInfoVo;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class LiveEventBusUtil {

    public static void postFollows(FollowsBean followsBean) {
        LiveEventBus.get("follows").post(followsBean);
    }

    public static void observeFollows(LifecycleOwner lifecycleOwner, Observer<FollowsBean> observer) {
        LiveEventBus.get("follows", FollowsBean.class).observe(lifecycleOwner, observer);
    }

    public static void postFollow(FollowBean followBean) {
        LiveEventBus.get("follow").post(followBean);
    }

    public static void observeFollow(LifecycleOwner lifecycleOwner, Observer<FollowBean> observer) {
        LiveEventBus.get("follow", FollowBean.class).observe(lifecycleOwner, observer);
    }

    public static void postVideoDetail(VideoDetailBean videoDetailBean) {
        LiveEventBus.get("video_detail").post(videoDetailBean);
    }

    /**
     * Listens on the "video_detail" key that postVideoDetail posts to.
     */
    public static void observeVideoList(LifecycleOwner lifecycleOwner, Observer<VideoDetailBean> observer) {
        LiveEventBus.get("video_detail", VideoDetailBean.class).observe(lifecycleOwner, observer);
    }

    public static void postVideoDetailPlay(Boolean isPlay) {
        LiveEventBus.get("video_detail_play").post(isPlay);
    }

    public static void observeVideoPlay(LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        LiveEventBus.get("video_detail_play", Boolean.class).observe(lifecycleOwner, observer);
    }

    public static void postVideoInfoVo(VideoInfoVo videoInfoVo) {
        LiveEventBus.get("VideoInfoVo").post(videoInfoVo);
    }

    public static void observeVideoInfoVo(LifecycleOwner lifecycleOwner, Observer<VideoInfoVo> observer) {
        // This observation is sticky, so an observer registered after a post still receives the
        // latest VideoInfoVo. The other observe helpers here only see posts made after they
        // subscribe.
        LiveEventBus.get("VideoInfoVo", VideoInfoVo.class).observeSticky(lifecycleOwner, observer);
    }

}
