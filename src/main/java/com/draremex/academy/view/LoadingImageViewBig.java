/*
 * Same as the small loading view, but with the large loading drawable. Each constructor runs init,
 * which sets that image and starts its frame animation immediately.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LoadingImageViewBig extends AppCompatImageView {
    public LoadingImageViewBig(Context context) {
        super(context);
        init();
    }

    public LoadingImageViewBig(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingImageViewBig(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // getDrawable must return an AnimationDrawable for the cast to succeed, so this resource
        // has to be a frame animation.
        setImageResource(R.drawable.common_loading_big);
        ((AnimationDrawable) getDrawable()).start();
    }
}
