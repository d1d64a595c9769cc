package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Stand-in for DanmakuFlameMaster's SimpleTextCacheStuffer (master.flame.danmaku, not served by any
 * registry): a comment is its text on one line inside its padding, over a background that
 * subclasses may draw.
 */
public class SimpleTextCacheStuffer extends BaseCacheStuffer {

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        danmaku.paintWidth = paint.measureText(text) + 2 * danmaku.padding;
        danmaku.paintHeight = metrics.descent - metrics.ascent + 2 * danmaku.padding;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top,
            boolean fromWorkerThread, TextPaint paint) {
        drawBackground(danmaku, canvas, left, top);
        drawText(danmaku, null, canvas, left + danmaku.padding, top + danmaku.padding - paint.ascent(),
                paint, fromWorkerThread);
    }

    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }

    /**
     * Draws one line of the comment with its baseline at (left, top); a null line means the
     * comment's whole text.
     */
    public void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top,
            TextPaint paint, boolean fromWorkerThread) {
        String text = lineText != null ? lineText : danmaku.text == null ? "" : danmaku.text.toString();
        canvas.drawText(text, left, top, paint);
    }
}
