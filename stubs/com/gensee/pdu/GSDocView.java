package com.gensee.pdu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Gensee SDK's document (slides) view. No document arrives from a live server, so
 * it stays empty and its listener is never called.
 */
public class GSDocView extends FrameLayout {

    /** Touches on the document. */
    public interface OnDocViewEventListener {
        boolean onDoubleClicked(GSDocView docView);

        boolean onSingleClicked(GSDocView docView);

        boolean onEndHDirection(GSDocView docView, int direction, int distance);
    }

    public GSDocView(Context context) {
        super(context);
    }

    public GSDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSDocView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Closes the shown document: the view is emptied. */
    public void closeDoc() {
        removeAllViews();
    }

    /** Releases the view; nothing is held besides its children. */
    public void destroy() {
        removeAllViews();
    }

    /** The real view draws on a surface that may lie over the video; the stand-in draws in place. */
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
    }

    /** Above other windows' surfaces, for the real view's surface; the stand-in draws in place. */
    public void setZOrderOnTop(boolean onTop) {
    }

    private OnDocViewEventListener onDocViewEventListener;

    /** The listener for touches on the document; kept, but with no document shown it is not called. */
    public void setOnDocViewClickedListener(OnDocViewEventListener listener) {
        this.onDocViewEventListener = listener;
    }
}
