package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Stand-in for DanmakuFlameMaster's SpannedCacheStuffer (master.flame.danmaku, not served by any
 * registry): like {@link SimpleTextCacheStuffer}, but a comment whose text carries spans is laid
 * out and drawn with its spans.
 */
public class SpannedCacheStuffer extends SimpleTextCacheStuffer {

    private static StaticLayout layout(CharSequence text, TextPaint paint) {
        int width = (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint));
        return new StaticLayout(text, paint, Math.max(1, width), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        if (!(danmaku.text instanceof Spanned)) {
            super.measure(danmaku, paint, fromWorkerThread);
            return;
        }
        StaticLayout layout = layout(danmaku.text, paint);
        danmaku.paintWidth = layout.getWidth() + 2 * danmaku.padding;
        danmaku.paintHeight = layout.getHeight() + 2 * danmaku.padding;
    }

    @Override
    public void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top,
            TextPaint paint, boolean fromWorkerThread) {
        if (lineText != null || !(danmaku.text instanceof Spanned)) {
            super.drawText(danmaku, lineText, canvas, left, top, paint, fromWorkerThread);
            return;
        }
        // The layout's top sits one ascent above the baseline it is given.
        canvas.save();
        canvas.translate(left, top + paint.ascent());
        layout(danmaku.text, paint).draw(canvas);
        canvas.restore();
    }
}
