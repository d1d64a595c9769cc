/*
 * Callbacks for events arriving in a live room: the viewer count, incoming chat entries, activity
 * and goods state, like counts, and the anchor leaving.
 */
package com.draremex.academy.discover.chat;

import com.draremex.academy.network.databean.LiveActivityVo;
import com.draremex.academy.network.databean.LiveGoodsResponse;

public interface MsgReceiveListener {
    /**
     * 当前房间人数
     */
    void receiveWatchCount(int watchCount);

    /**
     * 评论
     */
    void receiveMsg(ChatEntity chatEntity);

    /**
     * 活动状态改变
     */
    void activity(boolean active, LiveActivityVo liveActivityVo);

    /**
     * 直播间商品信息
     */
    void goodsInfo(boolean isPresent, LiveGoodsResponse goodsInfo);

    /**
     * 收到点赞
     */
    void receiveLike(int likeCount);

    /**
     * 主播退出
     */
    void anchorExit();
}
