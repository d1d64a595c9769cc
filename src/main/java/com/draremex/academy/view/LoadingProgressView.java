/*
 * A centred LinearLayout that builds its only child, an indeterminate ProgressBar, in code.
 * setVisible switches both the layout and the bar between VISIBLE and GONE, while isVisible reads
 * only the layout's own visibility.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/** A loading indicator: a spinning progress wheel, centred, shown or hidden with {@link #setVisible(boolean)}. */
public class LoadingProgressView extends LinearLayout {

    private final ProgressBar progressBar;

    public LoadingProgressView(Context context) {
        // The shorter constructors chain to the three-argument one, so the progress bar is created
        // whichever constructor is used.
        this(context, null);
    }

    public LoadingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the spinning wheel, or hides the whole view. */
    public void setVisible(boolean visible) {
        // Hiding uses GONE, so the hidden view takes no space in its parent.
        setVisibility(visible ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isVisible() {
        // A visibility set directly with setVisibility, not through setVisible, also counts here.
        return getVisibility() == View.VISIBLE;
    }
}
