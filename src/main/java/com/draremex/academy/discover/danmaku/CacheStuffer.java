/*
 * Draws each danmaku whose text has the form "prefix,suffix" as two text runs over a two-piece
 * background taken from a DrawablePool. measure builds one StaticLayout per part, sets the
 * danmaku's paint size from them and keeps them in the danmaku's tag behind a SoftReference.
 * drawBackground and drawText read that tag back, and rebuild the layouts when the tag is missing
 * or has been cleared. Empty text falls back to the parent class's measuring and to its text
 * drawing.
 */
package com.draremex.academy.discover.danmaku;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.draremex.academy.utils.DimentionUtils;

import java.lang.ref.SoftReference;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

/**
 * Stuffer that draws a "prefix,suffix" danmaku with drawable backgrounds from a {@link DrawablePool}.
 */

public class CacheStuffer extends SpannedCacheStuffer {
    /**
     * Own TextPaint at default settings, used only by drawBackground when it has to rebuild the
     * prefix layout.
     */
    private TextPaint paint;
    private DrawablePool pool;

    /**
     * Holder for the prefix and suffix layouts, kept in BaseDanmaku.tag between measure and
     * drawing.
     */
    class MeasureLayout {
        StaticLayout prefix, suffix;

        private MeasureLayout() {}
    }

    public CacheStuffer(DrawablePool pool) {
        this.pool = pool;
        paint = new TextPaint();
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        if (TextUtils.isEmpty(danmaku.text)) {
            super.measure(danmaku, paint, fromWorkerThread);
            return;
        }
        // The limit of 2 splits only at the first comma, so "a,b,c" gives the prefix "a" and the
        // suffix "b,c".
        String[] dm = danmaku.text.toString().split(",", 2);
        String prefix = dm[0], suffix = dm[1];
        StaticLayout prefixLayout = new StaticLayout(prefix, paint, (int) Math.ceil(StaticLayout.getDesiredWidth(prefix, paint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        StaticLayout suffixLayout = new StaticLayout(suffix, paint, (int) Math.ceil(StaticLayout.getDesiredWidth(suffix, paint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        // The width is both text widths plus 24dp. For example, widths of 30 and 50 px at density
        // 2 give 30+50+48 = 128 px. The height is fixed at 28dp, whatever the text size.
        danmaku.paintWidth = (float) prefixLayout.getWidth() + suffixLayout.getWidth() + DimentionUtils.convertDpToPx(24);
        danmaku.paintHeight = DimentionUtils.convertDpToPx(28);
        MeasureLayout layout = new MeasureLayout();
        layout.prefix = prefixLayout;
        layout.suffix = suffixLayout;
        // A SoftReference lets the layouts be collected under memory pressure, which is why every
        // reader checks get() for null.
        danmaku.tag = new SoftReference<>(layout);
    }

    @Override
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        if (TextUtils.isEmpty(danmaku.text))
            return;
        // Only the first field is used here, so splitting without a limit gives the same prefix as
        // measure does.
        String[] dm = danmaku.text.toString().split(",");
        String prefix = dm[0];
        StaticLayout layout = null;

        if (danmaku.tag == null) {
            layout = new StaticLayout(prefix, paint, (int) Math.ceil(StaticLayout.getDesiredWidth(prefix, paint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        } else {
            MeasureLayout measureLayout = (MeasureLayout) ((SoftReference) danmaku.tag).get();
            if (measureLayout == null) {
                layout = new StaticLayout(prefix, paint, (int) Math.ceil(StaticLayout.getDesiredWidth(prefix, paint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            } else {
                if (measureLayout.prefix == null) {
                    layout = new StaticLayout(prefix, paint, (int) Math.ceil(StaticLayout.getDesiredWidth(prefix, paint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
                } else {
                    layout = measureLayout.prefix;
                }
            }
        }
        // The width of the prefix layout is where the left piece ends and the right piece begins.
        int prefixWidth = layout.getWidth();
        int UiItemHeight = DimentionUtils.convertDpToPx(28);
        if (pool == null)
            return;
        Drawable[] drawable = pool.get(prefix);
        if (drawable == null)
            return;
        Drawable rightPart = drawable[1];
        if (rightPart != null) {
            // The right piece spans from the end of the prefix to the full paint width and is
            // drawn first. The left piece, drawn next, reaches 20dp past the prefix and so
            // overlaps the start of the right piece.
            rightPart.setBounds(prefixWidth, (int) top + 2, (int) danmaku.paintWidth, UiItemHeight);
            rightPart.draw(canvas);
        }
        Drawable leftPart = drawable[0];
        if (leftPart != null) {
            leftPart.setBounds((int) left, (int) top + 2, prefixWidth + DimentionUtils.convertDpToPx(20), UiItemHeight);
            leftPart.draw(canvas);
        }
    }

    @Override
    public void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float xOffset, float yOffset, TextPaint paint, boolean fromWorkerThread) {
        if (danmaku.tag == null) {
            super.drawText(danmaku, lineText, canvas, xOffset, yOffset, paint, fromWorkerThread);
            return;
        }
        MeasureLayout measureLayout = (MeasureLayout) ((SoftReference) danmaku.tag).get();
        // When bit value 2 of requestFlags is set, it is cleared and the layouts are rebuilt with
        // this call's paint, as they are when the soft reference has been cleared. Bit value 1 is
        // cleared once the new size is stored.
        boolean fromCache = (danmaku.requestFlags & 2) != 0;
        if (fromCache || measureLayout == null) {
            if (fromCache) {
                danmaku.requestFlags &= ~2;
            }
            if (danmaku.text == null) {
                return;
            }
            String[] dm = danmaku.text.toString().split(",", 2);
            String prefix = dm[0], suffix = dm[1];
            measureLayout = new MeasureLayout();
            measureLayout.prefix = new StaticLayout(prefix, paint, (int) Math.ceil(StaticLayout.getDesiredWidth(prefix, paint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            measureLayout.suffix = new StaticLayout(suffix, paint, (int) Math.ceil(StaticLayout.getDesiredWidth(suffix, paint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            danmaku.paintWidth = (float) measureLayout.prefix.getWidth() + measureLayout.suffix.getWidth() + DimentionUtils.convertDpToPx(24);
            danmaku.paintHeight = DimentionUtils.convertDpToPx(28);
            danmaku.requestFlags &= ~1;
            danmaku.tag = new SoftReference<>(measureLayout);
        }

        boolean pointTranslated = false;
        canvas.save();
        // Only when both offsets are nonzero does the canvas move down to yOffset plus the paint's
        // ascent. Otherwise only the x offset applies and yOffset is ignored.
        if (Float.compare(xOffset, 0f) != 0 && Float.compare(yOffset, 0f) != 0) {
            canvas.translate(xOffset, yOffset + paint.ascent());
            pointTranslated = true;
        }

        if (!pointTranslated)
            canvas.translate(xOffset, 0);
        if (measureLayout.prefix != null) {
            measureLayout.prefix.draw(canvas);
            // The suffix starts 14dp after the prefix. For example, a prefix 30 px wide at density
            // 2 puts the suffix at 30+28 = 58 px.
            canvas.translate(measureLayout.prefix.getWidth() + DimentionUtils.convertDpToPx(4 + 10), 0);
            if (measureLayout.suffix != null)
                measureLayout.suffix.draw(canvas);
        }
        canvas.restore();
    }
}
