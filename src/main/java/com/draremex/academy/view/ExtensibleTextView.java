/*
 * Draws text directly on a canvas. When collapsed it shows at most maxLine lines with a trailing
 * expand label; when opened it shows the full text with an optional collapse label. Each onDraw
 * walks the text line by line with breakText, cuts lines at newlines, draws them and records the
 * needed height in maxHeight. onMeasure reports that height, so onDraw calls requestLayout to
 * apply it. Touches, open, close and changeExtensible flip the opened flag and redraw. Label
 * strings and padding come from static ExtensibleTextViewKt, whose collapse label is shared by
 * every instance.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.draremex.academy.utils.ExtensionsKt;

import kotlin.text.StringsKt;

import com.draremex.app.android.DraremexAcademy.h4.R;

public final class ExtensibleTextView extends View {

    /**
     * StateListener is called from onTouchEvent after every handled touch down; IFoldListener is
     * called on each change of opened made through open, close or changeExtensible.
     */
    public interface StateListener {
        void state(boolean fold);
    }
    public interface IFoldListener{
        void onStatusChanged(boolean fold);
    }

    private StateListener mStateListener;

    private IFoldListener iFoldListener;

    /**
     * Paint for the body text; extensibleTextPaint is used for the expand and collapse labels,
     * which can differ in size, color and weight.
     */
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private final TextPaint extensibleTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private int maxLine = 2;

    /**
     * Font metrics of the two paints, captured once in the constructor after the sizes are set.
     * fontMetrics1 gives the first baseline and the bottom of text lines, and fontMetrics2 the
     * bottom of a label drawn below.
     */
    private Paint.FontMetrics fontMetrics1 = new Paint.FontMetrics();

    private Paint.FontMetrics fontMetrics2 = new Paint.FontMetrics();

    private final float[] measureWidth = new float[0];

    /**
     * Set by onDraw when collapsed text had to be truncated. While it is false, touches are
     * consumed without effect and the height leaves no room for a label row.
     */
    private boolean extensible;

    private Rect bounds = new Rect();

    /**
     * Height computed by the last onDraw and reported by onMeasure; it stays at 1 pixel until the
     * first draw.
     */
    private int maxHeight = 1;

    // Whether the collapse label is left-aligned when it moves to its own line
    private boolean overFoldStrAlignLeft = true;

    private String text;

    // When true, no collapse label is shown and a touch can only expand
    private boolean  ifHiddenClose = false;

    // Whether the collapse label is drawn on the line below the text
    private boolean  exStrOverLine = false;

    /**
     * Extra gap above a collapse label drawn below the text when exStrOverLine is set; it is also
     * added to the opened height.
     */
    private float exStrOverLineMargin = ExtensionsKt.getDp(0);

    public final void setFoldStatusListener(IFoldListener iFoldListener){
        this.iFoldListener = iFoldListener;
    }

    // Whether the full text is shown
    private boolean opened = false;

    public ExtensibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults are 16dp body text, 18dp bold labels and two lines; text from the showExText
        // attribute is used only when non-empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ExtensibleTextView);
        if (typedArray != null) {

            textPaint.setTextSize(typedArray.getDimension(R.styleable.ExtensibleTextView_showExTextSize, ExtensionsKt.getDp(16)));
            textPaint.setColor(typedArray.getColor(R.styleable.ExtensibleTextView_showExTextColor, Color.parseColor("#272755")));

            extensibleTextPaint.setTextSize(typedArray.getDimension(R.styleable.ExtensibleTextView_extensibleTextSize, ExtensionsKt.getDp(18)));
            extensibleTextPaint.setColor(typedArray.getColor(R.styleable.ExtensibleTextView_extensibleTextColor, Color.parseColor("#272755")));
            extensibleTextPaint.setFakeBoldText(typedArray.getBoolean(R.styleable.ExtensibleTextView_extensibleTextBold, true));
            maxLine = typedArray.getInteger(R.styleable.ExtensibleTextView_textMaxLines, 2);

            CharSequence showEx = typedArray.getString(R.styleable.ExtensibleTextView_showExText);

            if (!TextUtils.isEmpty(showEx)) {
                text = showEx.toString();
            }

            overFoldStrAlignLeft = typedArray.getBoolean(R.styleable.ExtensibleTextView_overFoldStrAlignLeft,true);

            ifHiddenClose = typedArray.getBoolean(R.styleable.ExtensibleTextView_ifHiddenClose,false);

            exStrOverLine = typedArray.getBoolean(R.styleable.ExtensibleTextView_exStrOverLine,false);

            exStrOverLineMargin = typedArray.getDimension(R.styleable.ExtensibleTextView_exStrOverLineMargin, ExtensionsKt.getDp(0));

            // Writes the shared collapse label: empty when ifHiddenClose is set, otherwise the
            // collapse text. Every instance overwrites it, so the last one created wins until a
            // draw rewrites it.
            ExtensibleTextViewKt.setShowFoldStr(getShowFoldStr(ifHiddenClose));
        }
        typedArray.recycle();

        textPaint.getFontMetrics(fontMetrics1);
        extensibleTextPaint.getFontMetrics(fontMetrics2);

    }

    /**
     * Flips opened, redraws and reports the new value to the fold listener; open and close do the
     * same only when the state would change.
     */
    public final void changeExtensible(){
        opened = !opened;
        invalidate();
        if (iFoldListener != null){
            iFoldListener.onStatusChanged(opened);
        }
    }

    public final void open(){
        if (!opened){
            opened = true;
            invalidate();
            if (iFoldListener != null){
                iFoldListener.onStatusChanged(opened);
            }
        }
    }

    public final void close(){
        if (opened){
            opened = false;
            invalidate();
            if (iFoldListener != null){
                iFoldListener.onStatusChanged(opened);
            }
        }
    }

    public final boolean isOpened() {
        return opened;
    }

    /**
     * Width follows the spec size and height is maxHeight from the last draw, so the first measure
     * is 1 pixel tall and the real height arrives after onDraw calls requestLayout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), maxHeight);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Text that was not truncated consumes every touch without reacting.
        if (!extensible) {
            return true;
        }

        // A touch down toggles the state; with ifHiddenClose it can only expand
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // With ifHiddenClose there is no collapse label, so a touch only opens. The state
            // listener is still given the current state even when nothing changed.
            if (ifHiddenClose){
                if (!opened) {
                    changeExtensible();
                }
            }else {
                changeExtensible();
            }

            if(mStateListener != null) {
                mStateListener.state(opened);
            }

            return true;
        }
        return super.onTouchEvent(event);
    }

    public final StateListener getMStateListener() {
        return mStateListener;
    }

    public final void setMStateListener(StateListener mStateListener) {
        this.mStateListener = mStateListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Null or empty text draws nothing and leaves maxHeight unchanged.
        if (text == null || text.length() == 0) {
            return;
        }

        // Baseline of the current line
        float baseHeight = -fontMetrics1.top;
        // The first baseline sits at -fontMetrics1.top so the tallest glyphs touch the top edge;
        // each line then adds the body font spacing.
        int startIndex = 0;

        boolean isNextLine = false;

        // Index of the current line
        int line = 0;

        // Whether the collapse label was drawn below the last line
        boolean maxDrawEx = false;

        while (startIndex < text.length()) {
            // A line that ended at a newline leaves startIndex on that newline, and it is skipped
            // here before the next line is measured.
            if (isNextLine) {
                startIndex++;
                isNextLine = false;
            }

            // breakText counts how many characters from startIndex fit in the view width.
            int length = textPaint.breakText(text, startIndex, text.length(), true, getWidth(), measureWidth);
            CharSequence drawText = text.subSequence(startIndex, startIndex + length);

            // If a newline falls inside the fitted run, the line is cut before it. Example: a
            // fitted run of "ab", newline, "cd" gives length 2, and the next pass skips the
            // newline.
            if (StringsKt.contains(drawText, "\n", false)) {
                length = StringsKt.split(drawText, new String[]{"\n"}, false, 0).get(0).length();
                isNextLine = true;
            }

            // Collapsed state
            if (!opened) {
                // Lines before the last allowed one are drawn in full
                if (line + 1 < maxLine) {
                    canvas.drawText(text, startIndex, startIndex + length, 0f, baseHeight, textPaint);
                } else {
                    // More text remains: truncate and draw the expand label
                    if (startIndex + length < text.length()) {

                        // Measures the whole five-character expand label so its width plus the
                        // padding can be reserved at the end of the last line.
                        extensibleTextPaint.getTextBounds(ExtensibleTextViewKt.showExpansionStr, 0, 5, bounds);

                        // The length of the line to be truncated, leaving room for the expand label
                        int finalLength = textPaint.breakText(text, startIndex, text.length(), true, getWidth() - ExtensibleTextViewKt.getExtensionTextPadding() - (bounds.right - bounds.left), measureWidth);
                        drawText = text.subSequence(startIndex, startIndex + finalLength);

                        // Stop at the first line break
                        if (StringsKt.contains(drawText, "\n", false)) {
                            finalLength = StringsKt.split(drawText, new String[]{"\n"}, false, 0).get(0).length();
                        }

                        // Draw the truncated line and the expand label, then stop
                        canvas.drawText(text, startIndex, startIndex + finalLength, 0f, baseHeight, textPaint);
                        // Bounds are reused and now hold the drawn text's extent, so the label
                        // starts one padding after its right edge.
                        textPaint.getTextBounds(text, startIndex, startIndex + finalLength, bounds);
                        canvas.drawText(ExtensibleTextViewKt.showExpansionStr, bounds.right + ExtensibleTextViewKt.getExtensionTextPadding(), baseHeight, extensibleTextPaint);
                        // Marking the text truncated enables touches and keeps this height. The
                        // loop ends without advancing baseHeight, so the height computed below
                        // ends at this line.
                        extensible = true;
                        break;

                    } else {
                        // The rest of the text fits on this line
                        canvas.drawText(text, startIndex, startIndex + length, 0f, baseHeight, textPaint);
                    }
                }
            } else {
                // Rewrites the shared collapse label from this view's own ifHiddenClose before it
                // is measured and drawn, because another instance may have changed it.
                ExtensibleTextViewKt.setShowFoldStr(getShowFoldStr(ifHiddenClose));
                // Draw the text when full-text display
                canvas.drawText(text, startIndex, startIndex + length, 0f, baseHeight, textPaint);

                // Draw to the last line, draw "Collapse"
                if (startIndex + length >= text.length()) {

                    // On the last line, the label's placement depends on the space left to the
                    // right of the text.
                    textPaint.getTextBounds(text, startIndex, startIndex + length, bounds);

                    int textRight = bounds.right;

                    // The remaining space of the line
                    int fullLength = getWidth() - (bounds.right - bounds.left);

                    // Bounds now switch to the collapse label's extent. The label fits on the line
                    // when the free width covers it plus the padding. With exStrOverLine the
                    // padding is not required, and the label goes one label font spacing plus
                    // exStrOverLineMargin below, right-aligned.
                    extensibleTextPaint.getTextBounds(ExtensibleTextViewKt.getShowFoldStr(), 0, ExtensibleTextViewKt.getShowFoldStr().length(), bounds);

                    if (fullLength >= (bounds.right - bounds.left) + (exStrOverLine ? 0 : ExtensibleTextViewKt.getExtensionTextPadding())) {
                        if (exStrOverLine){
                            canvas.drawText(ExtensibleTextViewKt.getShowFoldStr(), getWidth() - (bounds.right - bounds.left),  baseHeight+extensibleTextPaint.getFontSpacing()+ exStrOverLineMargin, extensibleTextPaint);
                            maxDrawEx = true;
                        }else {
                            // On the same line
                            canvas.drawText(ExtensibleTextViewKt.getShowFoldStr(), textRight + ExtensibleTextViewKt.getExtensionTextPadding(), baseHeight, extensibleTextPaint);
                        }
                    } else {
                        // Otherwise the label moves to the next row, at the left edge or
                        // right-aligned; both set maxDrawEx so the height includes that row.
                        if (overFoldStrAlignLeft){
                            canvas.drawText(ExtensibleTextViewKt.getShowFoldStr(), 0f, baseHeight+extensibleTextPaint.getFontSpacing(), extensibleTextPaint);
                        }else {
                            // Right-aligned on the next line
                            canvas.drawText(ExtensibleTextViewKt.getShowFoldStr(), getWidth() - (bounds.right - bounds.left), baseHeight+extensibleTextPaint.getFontSpacing(), extensibleTextPaint);
                        }
                        maxDrawEx = true;
                    }
                } else {
                    textPaint.getTextBounds(text, startIndex, startIndex + length, bounds);
                }
            }

            startIndex += length;

            // Move to the next line
            baseHeight += textPaint.getFontSpacing();
            line++;
        }

        // Process the end height after drawing
        if (opened) {

            // After the loop, baseHeight is one body spacing below the last drawn line. With a
            // label row, the height keeps that extra row and adds the label paint's bottom;
            // otherwise the extra spacing is removed. Both cases add exStrOverLineMargin.
            float bottomOffset = maxDrawEx ? -fontMetrics2.bottom : textPaint.getFontSpacing();
            maxHeight = (int) ((baseHeight + fontMetrics1.bottom) - bottomOffset + exStrOverLineMargin);

        } else {
            // Real height
            maxHeight = (int) (baseHeight + fontMetrics1.bottom);
        }

        // Truncated collapsed text stops the loop on its last baseline, so baseline plus bottom is
        // its height. When nothing was truncated, opened or not, the height becomes the last
        // line's baseline plus bottom. Example with maxLine 2 and long text: height is -top plus
        // one spacing plus bottom.
        if (!extensible) {
            maxHeight = (int) ((baseHeight - textPaint.getFontSpacing()) + fontMetrics1.bottom);
        }
        // Requests a new layout so onMeasure picks up the height just computed.
        requestLayout();
    }

    // Set the text
    public final void setShowExText(String text) {
        // Resets to collapsed and untruncated so the next draw decides truncation afresh for the
        // new text.
        resetLocalVar();
        this.text = text;
        invalidate();
    }

    // 重置本地变量
    private void resetLocalVar() {
        opened = false;
        extensible = false;
    }

    /**
     * ifHiddenClose yields an empty collapse label, so nothing visible is drawn after expanding.
     */
    private String getShowFoldStr(boolean ifHiddenClose){
        return ifHiddenClose ? "" : "收起";
    }

}
