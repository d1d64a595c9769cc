package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for AutoLayout's AutoLinearLayout (com.zhy.autolayout, not served by any registry). The
 * library scales px sizes from a design size declared in the manifest; this stand-in lays its
 * children out as a plain {@link LinearLayout}, as the library does on a screen of the design size.
 */
public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
