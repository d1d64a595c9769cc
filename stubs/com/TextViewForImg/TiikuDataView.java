/*
 * Stand-in for com.TextViewForImg.TiikuDataView, a TextView that shows question text with inline
 * images (a rendering widget served by no registry). Only the members the sources call.
 */
package com.TextViewForImg;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the question's HTML as styled text; inline images are left out (no image rendering here).
 */
public class TiikuDataView extends TextView {

    private int maxImageWidth;
    private boolean imageClickable;

    public TiikuDataView(Context context) {
        super(context);
    }

    public TiikuDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TiikuDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the HTML text (tags rendered as styling). */
    public void setText(String html) {
        super.setText(html == null ? "" : Html.fromHtml(html));
    }

    /** Widest an inline image may be drawn, in pixels. */
    public void setMaxImageWidth(int maxImageWidth) {
        this.maxImageWidth = maxImageWidth;
    }

    public int getMaxImageWidth() {
        return maxImageWidth;
    }

    /** Whether tapping an inline image opens it. */
    public void setImageClickable(boolean imageClickable) {
        this.imageClickable = imageClickable;
    }

    public boolean isImageClickable() {
        return imageClickable;
    }
}
