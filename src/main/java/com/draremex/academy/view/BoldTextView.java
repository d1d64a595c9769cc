/*
 * Text view whose paint has the fake-bold flag set in every constructor, so its text draws bold
 * without a bold typeface.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        super(context);
        this.init();
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    private void init() {
        this.setTextBold();
    }

    private void setTextBold() {
        // With no paint there is nothing to flag, and the text stays regular.
        if(this.getPaint() == null) {
            return;
        }

        this.getPaint().setFakeBoldText(true);
    }
}
