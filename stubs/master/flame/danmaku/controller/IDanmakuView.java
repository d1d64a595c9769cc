package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Stand-in for DanmakuFlameMaster's IDanmakuView (master.flame.danmaku, not served by any
 * registry): a view that plays comments over time.
 */
public interface IDanmakuView {

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    void setCallback(DrawHandler.Callback callback);

    void start();

    void pause();

    boolean isPaused();

    void resume();

    void release();

    void show();

    void hide();

    long getCurrentTime();

    void addDanmaku(BaseDanmaku item);
}
