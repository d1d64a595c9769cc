package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Stand-in for DanmakuFlameMaster's BaseCacheStuffer (master.flame.danmaku, not served by any
 * registry): measures and draws each comment.
 */
public abstract class BaseCacheStuffer {

    /**
     * Sets each comment's paintWidth and paintHeight for the given paint.
     */
    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    /**
     * Draws the comment with its top left corner at (left, top).
     */
    public abstract void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
            boolean fromWorkerThread, TextPaint paint);

    /**
     * Hears when a comment is about to be drawn the first time and when it is let go.
     */
    public abstract static class Proxy {

        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }
}
