package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuFactory (master.flame.danmaku, not served by any
 * registry): makes comments of a type; this stand-in draws right-to-left scrolling comments only.
 */
public class DanmakuFactory {

    /** Returns a new comment, or null for a type that is not drawn. */
    public BaseDanmaku createDanmaku(int type) {
        return type == BaseDanmaku.TYPE_SCROLL_RL ? new BaseDanmaku(type) : null;
    }
}
