/*
 * Puts a label before the first line of text by prefixing the text with one placeholder character
 * spanned by a ReplacementSpan, which reserves the label's width plus the gap and draws either the
 * drawable or a red rounded tag there. Every setter stores its input and calls apply(), which
 * rebuilds the shown text from the last text callers set. setText records that raw text and, while
 * a label mode is active, reroutes it through apply(). The applying flag lets apply()'s own
 * setText call pass straight through instead of being stored as raw text again.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose first line starts with a label: a drawable ({@link #setDrawable(Drawable)}) or a
 * short text in a rounded tag ({@link #setLabelText(String)}), followed by a gap
 * ({@link #setMarginEndValue(int)}); the text wraps after it as one paragraph. In
 * {@link Mode#NORMAL} no label is shown.
 */
public class FirstLabelTextView extends AppCompatTextView {

    /** How the first line starts. */
    public enum Mode {
        /** Plain text, no label. */
        NORMAL,
        /** The drawable as label. */
        DRAWABLE,
        /** The label text in a tag. */
        TEXT
    }

    /** Null (as while the super constructor sets the XML text) counts as NORMAL. */
    private Mode mode;
    /**
     * Read by the span while measuring and drawing; apply() adds the span in DRAWABLE mode only
     * when this is non-null.
     */
    private Drawable labelDrawable;
    private String labelText;
    private int marginEnd;
    /**
     * The caller's text without the label prefix; it is null until the first setText, and apply()
     * then treats it as empty.
     */
    private CharSequence rawText;
    /**
     * True only during apply()'s own super.setText call, so the override passes that spanned text
     * through unchanged.
     */
    private boolean applying;

    public FirstLabelTextView(Context context) {
        super(context);
    }

    public FirstLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FirstLabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMode(Mode mode) {
        // A null mode becomes NORMAL; the stored drawable and label text are kept, so switching
        // back to DRAWABLE or TEXT shows them again.
        this.mode = mode == null ? Mode.NORMAL : mode;
        apply();
    }

    public Mode getMode() {
        return mode == null ? Mode.NORMAL : mode;
    }

    public void setDrawable(Drawable drawable) {
        this.labelDrawable = drawable;
        // Setting a drawable also selects DRAWABLE mode; null falls back to NORMAL.
        this.mode = drawable == null ? Mode.NORMAL : Mode.DRAWABLE;
        apply();
    }

    public void setLabelText(String text) {
        this.labelText = text;
        // A null or empty label falls back to NORMAL, so no empty tag is drawn.
        this.mode = text == null || text.isEmpty() ? Mode.NORMAL : Mode.TEXT;
        apply();
    }

    /** The gap between the label and the text, in px. */
    public void setMarginEndValue(int marginEnd) {
        this.marginEnd = marginEnd;
        // apply() sets the text again with a new span, so the reserved width is measured again
        // with the new gap.
        apply();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text set by apply() itself skips this branch and goes straight to the widget.
        if (!applying) {
            rawText = text == null ? "" : text;
            // mode is still null while the super constructor sets the XML text, so that text is
            // stored and shown plainly; in a label mode the text is shown through apply(), which
            // always uses SPANNABLE instead of the given buffer type.
            if (mode != null && mode != Mode.NORMAL) {
                apply();
                return;
            }
        }
        super.setText(text, type);
    }

    private void apply() {
        CharSequence shown = rawText == null ? "" : rawText;
        // The span is added only when the current mode's label exists; otherwise the raw text is
        // shown as is, even in a label mode.
        if (mode == Mode.DRAWABLE && labelDrawable != null
                || mode == Mode.TEXT && labelText != null && !labelText.isEmpty()) {
            // One placeholder character carries the span and the caller's text follows from index
            // 1.
            SpannableStringBuilder builder = new SpannableStringBuilder(" ");
            builder.setSpan(new LabelSpan(), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(shown);
            shown = builder;
        }
        // The flag is cleared in finally, so an exception from setText cannot leave later calls
        // bypassing raw-text tracking.
        applying = true;
        try {
            super.setText(shown, BufferType.SPANNABLE);
        } finally {
            applying = false;
        }
    }

    /** Draws the label in place of the first character. */
    private class LabelSpan extends ReplacementSpan {

        private final Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        private float tagTextSize(Paint paint) {
            // The tag text is three quarters of the line's text size; e.g. 16px text gives 12px
            // tag text.
            return paint.getTextSize() * 0.75f;
        }

        private float labelWidth(Paint paint) {
            if (mode == Mode.DRAWABLE) {
                // A drawable's width is scaled down in proportion when it is taller than the line,
                // never up: a 48x48 drawable on a 24px line reserves 24px. A drawable with no
                // intrinsic height keeps its width.
                float height = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
                int w = labelDrawable.getIntrinsicWidth();
                int h = labelDrawable.getIntrinsicHeight();
                return h > 0 ? w * Math.min(1f, height / h) : w;
            }
            tagPaint.setTextSize(tagTextSize(paint));
            // The tag's width is its text plus half the tag size on each side, matching the x +
            // size / 2 start that draw() uses for the text.
            return tagPaint.measureText(labelText) + tagTextSize(paint);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Filling fm with the paint's own metrics keeps the line as tall as plain text, so the
            // label does not enlarge the line.
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            // Rounded up so the label drawn at its float width fits in the reserved space, with
            // the gap after it.
            return (int) Math.ceil(labelWidth(paint)) + marginEnd;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // The line box is taken from the font metrics around the baseline y, not from the top
            // and bottom arguments.
            float lineTop = y + metrics.ascent;
            float lineHeight = metrics.descent - metrics.ascent;
            float width = labelWidth(paint);
            if (mode == Mode.DRAWABLE) {
                int h = labelDrawable.getIntrinsicHeight();
                float drawHeight = h > 0 ? Math.min(h, lineHeight) : lineHeight;
                // The drawable is centred vertically in the line; e.g. a 16px-high drawable on a
                // 24px line starts 4px below lineTop. Its height is capped at the line height,
                // matching the width scaling in labelWidth().
                int offset = (int) (lineTop + (lineHeight - drawHeight) / 2);
                labelDrawable.setBounds((int) x, offset, (int) (x + width), (int) (offset + drawHeight));
                labelDrawable.draw(canvas);
                return;
            }
            float size = tagTextSize(paint);
            tagPaint.setTextSize(size);
            tagPaint.setColor(Color.parseColor("#F66062"));
            tagPaint.setStyle(Paint.Style.FILL);
            // The tag covers the middle 80% of the line height, from 10% to 90%.
            rect.set(x, lineTop + lineHeight * 0.1f, x + width, lineTop + lineHeight * 0.9f);
            // Corner radius is a third of the tag text size.
            canvas.drawRoundRect(rect, size / 3, size / 3, tagPaint);
            tagPaint.setColor(Color.WHITE);
            Paint.FontMetrics tagMetrics = tagPaint.getFontMetrics();
            // The baseline that centres the white text vertically in the tag: the rect's centre
            // minus half of ascent plus descent.
            float baseline = rect.centerY() - (tagMetrics.ascent + tagMetrics.descent) / 2;
            canvas.drawText(labelText, x + size / 2, baseline, tagPaint);
        }
    }
}
