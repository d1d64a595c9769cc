/*
 * FrameLayout that inflates float_windows_ar into itself; every constructor chains to the
 * three-argument one, so init runs exactly once per instance.
 */
package com.draremex.academy.ar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.draremex.academy.ar.R;

class ArFullView extends FrameLayout {
    public ArFullView(Context context) {
        this(context, null);
    }

    public ArFullView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArFullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.float_windows_ar, this);
    }

}
