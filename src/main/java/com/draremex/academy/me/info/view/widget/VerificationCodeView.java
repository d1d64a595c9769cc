package com.draremex.academy.me.info.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Input of an SMS verification code in separate boxes, one digit each. The first child is the
 * EditText that takes the typing (transparent, over the boxes); the boxes show its digits. The
 * listener hears each change and, once every box is filled, the whole code.
 */
public class VerificationCodeView extends FrameLayout {

    /** Number of digits of a code. */
    private static final int CODE_LENGTH = 6;

    private final EditText editText;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private OnCodeFinishListener onCodeFinishListener;

    /**
     * Hears the typed code.
     */
    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setCursorVisible(false);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            row.addView(box, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            boxes[i] = box;
        }
        // The boxes only show; touches go on to the EditText behind.
        row.setClickable(false);
        row.setFocusable(false);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    boxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
                }
                if (onCodeFinishListener != null) {
                    onCodeFinishListener.onTextChange(VerificationCodeView.this, content);
                    if (content.length() == CODE_LENGTH) {
                        onCodeFinishListener.onComplete(VerificationCodeView.this, content);
                    }
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.onCodeFinishListener = listener;
    }
}
