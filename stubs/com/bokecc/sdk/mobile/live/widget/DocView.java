package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for the CC live SDK's document (slides) view. No document arrives from a CC server, so it
 * stays empty.
 */
public class DocView extends FrameLayout {

    private final DocImageView imageView;
    private final DocWebView webView;

    public DocView(Context context) {
        this(context, null);
    }

    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new DocImageView(context);
        webView = new DocWebView(context);
        addView(imageView);
        addView(webView);
    }

    /** The view showing a document page as a picture. */
    public DocImageView getImageView() {
        return imageView;
    }

    /** The view showing a web (animated) document page. */
    public DocWebView getWebView() {
        return webView;
    }

    public void setScrollable(boolean scrollable) {
    }

    /** Clears what was drawn on the document; nothing was. */
    public void clearDrawInfo() {
    }

    public void release() {
    }

    /** Stand-in for the SDK's picture page view: shows a page picture, no drawings. */
    public static class DocImageView extends ImageView {

        public DocImageView(Context context) {
            super(context);
        }

        /** Removes the page shown. */
        public void clear() {
            setImageDrawable(null);
        }

        /** Clears what was drawn on the page; nothing was. */
        public void clearDrawInfo() {
        }
    }

    /** Stand-in for the SDK's web page view; no web page arrives, so it stays empty. */
    public static class DocWebView extends FrameLayout {

        public DocWebView(Context context) {
            super(context);
        }

        /** Clears what was drawn on the page; nothing was. */
        public void clearDrawInfo() {
        }
    }
}
