package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the CC live SDK's document (slides) view. No document arrives from a CC server, so it
 * stays empty.
 */
public class DocView extends FrameLayout {

    public DocView(Context context) {
        super(context);
    }

    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
    }

    /** Clears what was drawn on the document; nothing was. */
    public void clearDrawInfo() {
    }

    public void release() {
    }
}
