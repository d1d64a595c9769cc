/*
 * A TextView that, once laid out at an exact size, rewrites its text with explicit line breaks
 * after the last character that fits the available width. onMeasure decides when to split and
 * keeps the caller's own text in mRawText, so a later measure at a new width splits from that and
 * not from text it already split. autoSplitText fits the text character by character.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 按控件可用宽度手动插入换行的 TextView
 */
public class AutoSplitTextView extends TextView {

    private boolean mEnabled = true;
    /**
     * The text as last set by the caller, before any breaks were inserted.
     */
    private CharSequence mRawText;
    /**
     * The split text this view last set; if getText differs from it, the caller has set new text.
     */
    private String mSplitText;
    private int mSplitWidth;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoSplitEnabled(boolean enable) {
        mEnabled = enable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 宽高不都是 EXACTLY、尚未获取到宽高或未启用时直接测量
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY
                || MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                || getWidth() <= 0 || getHeight() <= 0 || !mEnabled) {
            // On the first layout pass getWidth is 0, so the first measure always shows the text
            // unsplit.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        CharSequence text = getText();
        if (mSplitText == null || !mSplitText.equals(text.toString())) {
            mRawText = text;
        }
        mSplitWidth = MeasureSpec.getSize(widthMeasureSpec);
        String splitText = autoSplitText(this);
        if (!TextUtils.isEmpty(splitText)) {
            // The split is made from the text last set by the caller, so a new width rewraps it.
            mSplitText = splitText;
            // When no break was needed, the raw CharSequence goes back so any styling in it
            // survives; otherwise a plain String replaces it.
            setText(splitText.equals(mRawText.toString()) ? mRawText : splitText);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private String autoSplitText(TextView tv) {
        String rawText = mRawText.toString();//原始文本
        Paint tvPaint = tv.getPaint();//paint，包含字体等信息
        float tvWidth = mSplitWidth - tv.getPaddingLeft() - tv.getPaddingRight();//控件可用宽度

        //将原始文本按行拆分
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");

        StringBuilder result = new StringBuilder();

        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                result.append(rawTextLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                float lineWidth = 0;
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    char ch = rawTextLine.charAt(cnt);
                    float chWidth = tvPaint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // A character that would overflow starts a new line: cnt is decremented so it
                    // is measured again with lineWidth 0. The lineWidth == chWidth test always
                    // accepts a first character, even one wider than the view, so the loop cannot
                    // spin. Example: width 100 and characters 30 wide give three per line.
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        result.append(ch);
                    } else {
                        result.append("\n");
                        --cnt;
                        lineWidth = 0;
                    }
                }
            }
            result.append("\n");
        }

        // 如果最后一个字符是换行, 则不删除, 否则删除最后一个换行符.
        if (!rawText.endsWith("\n")) {
            result.deleteCharAt(result.length() - 1);
        }

        return result.toString();
    }

}
