/*
 * Shows an image view that starts a frame animation as soon as it is constructed. The one-argument
 * constructor always uses living_anim, while the XML constructors take the drawableAnim attribute,
 * falling back to living_anim.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LivingAnimView extends AppCompatImageView {
    public LivingAnimView(Context context) {
        super(context);
        // addView without params reuses these WRAP_CONTENT params, while inflation from XML
        // replaces them with the parent's own.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setImageResource(R.drawable.living_anim);
        // The cast requires the drawable to be an animation list; any other drawable throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) getDrawable();
        animationDrawable.start();
    }

    public LivingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LivingAnimView);
        // getResourceId returns the default when the attribute is absent, so the cast in init
        // still gets an animation.
        int drawableId = array.getResourceId(R.styleable.LivingAnimView_drawableAnim, R.drawable.living_anim);
        array.recycle();
        init(drawableId);
    }

    public LivingAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LivingAnimView);
        int drawableId = array.getResourceId(R.styleable.LivingAnimView_drawableAnim, R.drawable.living_anim);
        array.recycle();
        init(drawableId);
    }

    private void init(int drawableId) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setImageResource(drawableId);
        AnimationDrawable animationDrawable = (AnimationDrawable) getDrawable();
        // Starts right away, so frames advance even before the view is shown.
        animationDrawable.start();
    }
}
