package com.draremex.academy.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;

/**
 * A round image view for a progress spinner: the image (e.g. a CircularProgressDrawable) drawn on a
 * filled circle of the given background color, raised by a small elevation shadow.
 */
public class V4CircleImageView extends ImageView {

    private static final int SHADOW_ELEVATION_DP = 4;

    public V4CircleImageView(Context context, int color) {
        super(context);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        setBackground(circle);
        setElevation(SHADOW_ELEVATION_DP * getResources().getDisplayMetrics().density);
    }

    /** Sets the color of the circle behind the image. */
    public void setBackgroundColor(int color) {
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
            invalidate();
        }
    }
}
