package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/**
 * Stand-in for DanmakuFlameMaster's DrawHandler (master.flame.danmaku, not served by any registry),
 * here only for its {@link Callback}, through which a danmaku view reports its progress.
 */
public final class DrawHandler {

    private DrawHandler() {
    }

    /**
     * Hears a danmaku view's progress: ready to start, each clock step, each comment shown, and
     * each frame drawn.
     */
    public interface Callback {

        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
