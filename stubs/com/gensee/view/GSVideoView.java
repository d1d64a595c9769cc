package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for the Gensee SDK's video surface. No video arrives from a live server and there is no
 * decoder, so nothing is drawn on it.
 */
public class GSVideoView extends SurfaceView {

    public GSVideoView(Context context) {
        super(context);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the default picture (nothing, here). */
    public void renderDefault() {
    }

    /** The colour shown while no video arrives, given as a colour resource. */
    public void setDefColor(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }
}
