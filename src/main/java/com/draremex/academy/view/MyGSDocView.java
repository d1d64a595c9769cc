/*
 * Returns true from onInterceptTouchEvent for every event, so each touch that reaches this
 * GSDocViewGx goes to its own onTouchEvent and never to its children.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.gensee.view.GSDocViewGx;

public class MyGSDocView extends GSDocViewGx {
    public MyGSDocView(Context context) {
        super(context);
    }

    public MyGSDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGSDocView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
