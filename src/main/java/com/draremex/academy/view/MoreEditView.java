/*
 * An edit field that shows a width-shortened copy of its text while unfocused and the full text
 * while focused, keeping the full text in mTextValue. On focus loss the listener saves the current
 * text and displays the ellipsized form from get12Sub. On focus gain it puts the saved text back,
 * unless the shown text is no longer that shortened form. setTextMore and getTextMore let callers
 * set and read the full text whatever the focus state, and a text watcher caps input using the
 * weighted count from length.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.StringUtils;

public class MoreEditView extends AppCompatEditText {

    /**
     * The full text behind the shortened display. It is written by setTextMore and on each focus
     * change, and read back by getTextMore.
     */
    private String mTextValue;

    public MoreEditView(Context context) {
        super(context);
        init();
    }

    public MoreEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoreEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Shows the shortened text while unfocused and the full text while editing.
     */
    private void init() {
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View view, boolean focused) {
                VdsAgent.onFocusChange(this, view, focused);
                if (!focused) {
                    // Saving has to come before setText, because after the next line the field
                    // holds only the shortened form.
                    mTextValue = getText().toString();
                    String textValue = MoreEditView.get12Sub(mTextValue);
                    setText(textValue);
                } else {
                    try {
                        // Restores the full text and puts the cursor at its end; the selection is
                        // skipped when the text is blank. Text that is not the shortened form of
                        // the saved one (set from the layout or by setText) is itself the full text.
                        if (!getText().toString().equals(MoreEditView.get12Sub(mTextValue))) {
                            mTextValue = getText().toString();
                        }
                        setText(mTextValue);
                        if(StringUtils.isNotBlank(mTextValue)){
                            setSelection(mTextValue.length());
                        }
                    } catch (Exception e) {
                        Ln.d(e);
                    }
                }

            }
        });
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the weighted length reaches 36, the filter is pinned to the current
                // character count so no further characters fit. Below that, the cap is 36
                // characters, not 36 weight. For example, eighteen CJK characters weigh 36, so the
                // cap becomes 18 characters.
                if (MoreEditView.length(getText().toString()) >= 36) {
                    int index = getText().toString().length();
                    InputFilter filters[] = new InputFilter[1];
                    filters[0] = new InputFilter.LengthFilter(index);
                    MoreEditView.this.setFilters(filters);
                } else {
                    InputFilter filters[] = new InputFilter[1];
                    filters[0] = new InputFilter.LengthFilter(36);
                    MoreEditView.this.setFilters(filters);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Stores the full text and displays its shortened form.
     *
     * @param textViewtext
     */
    public void setTextMore(String textViewtext) {
        // The full text is stored first so the focus-gain branch can recognise the shortened
        // display and swap the full text back in.
        mTextValue = textViewtext;
        String textValue = MoreEditView.get12Sub(textViewtext);
        setText(textValue);
    }

    /**
     * The full text, also while unfocused, when the field shows only its shortened form.
     */
    public String getTextMore() {
        String text = getText().toString();
        // While focused, or once the shown text no longer equals the shortened form of the saved
        // text, the displayed text is itself the full text.
        return !isFocused() && mTextValue != null && text.equals(MoreEditView.get12Sub(mTextValue)) ? mTextValue : text;
    }

    /**
     * Weighs each character in the CJK range as 1 and any other as 0.5, rounds the sum up and
     * doubles it. For example, "ab中" weighs 2 and gives 4, while "abc" weighs 1.5, rounds to 2 and
     * also gives 4. An empty string gives 0.
     */
    public static int length(String value) {
        double valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        // 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 1;
            } else {
                valueLength += 0.5;
            }
        }
        //进位取整
        return (int) (Math.ceil(valueLength) * 2);

    }


    /**
     * Grows a prefix one character at a time and measures it with a new default Paint. As soon as
     * the bounds width reaches 140 pixels, the prefix is returned with an ellipsis added,
     * including the character that crossed the width. Blank text, and text that never reaches that
     * width, come back unchanged.
     */
    public static String get12Sub(String textViewtext) {
        if (StringUtils.isBlank(textViewtext)) {
            return textViewtext;
        }
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < textViewtext.length(); i++) {
            sb.append(textViewtext.substring(i, i + 1));
            Paint textPaint = new Paint();
            Rect rect = new Rect();
            textPaint.getTextBounds(sb.toString(), 0, sb.toString().length(), rect);
            final int textWidth = rect.width();
            if (textWidth >= 140) {
                sb.append("…");
                return sb.toString();
            }
        }
        return textViewtext;
    }

}
