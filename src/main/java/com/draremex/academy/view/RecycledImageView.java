/*
 * An AppCompatImageView whose drawing catches any exception from the base onDraw and logs it
 * through Ln instead of letting it propagate.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.draremex.academy.utils.Ln;

public class RecycledImageView extends AppCompatImageView {

    public RecycledImageView(Context context) {
        super(context);
    }

    public RecycledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycledImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Whatever the real cause of a failure, the log line always starts with the fixed
        // recycled-bitmap message, followed by the exception text.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            Ln.e("Canvas: trying to use a recycled bitmap");
            Ln.e(e.toString());
        }

    }
}
