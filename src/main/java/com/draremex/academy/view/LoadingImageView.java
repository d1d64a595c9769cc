/*
 * Shows the small loading animation and starts it as soon as the view is built. Each constructor
 * runs init, so the animation runs however the view is created.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LoadingImageView extends AppCompatImageView {
    public LoadingImageView(Context context) {
        super(context);
        init();
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The cast requires that this drawable resource inflates to an AnimationDrawable. Any
        // other type would fail with a ClassCastException in every constructor.
        setImageResource(R.drawable.common_loading);
        ((AnimationDrawable) getDrawable()).start();
    }
}
