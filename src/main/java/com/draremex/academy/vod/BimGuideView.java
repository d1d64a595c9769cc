/*
 * Horizontal guide banner that inflates its content into itself. Once attached to a window, it
 * sets its background drawable, centres its children vertically and opens LoadImageWebViewActivity
 * when tapped.
 */
package com.draremex.academy.vod;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.BimGuideBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

public final class BimGuideView extends LinearLayout {

    public BimGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BimGuideBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Drawable background;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The Lollipop branch passes a null theme to the two-argument getDrawable, while older
            // versions use the one-argument form. A missing context or resources leaves the
            // background null.
            background = getContext() == null ? null : getContext().getResources() == null ? null : getContext().getResources().getDrawable(R.drawable.bim_guide_bg_shape, null);
        } else {
            background = getContext() == null ? null : getContext().getResources() == null ? null : getContext().getResources().getDrawable(R.drawable.bim_guide_bg_shape);
        }
        setBackground(background);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Set again on every attach, replacing the previous listener, so a reattached view still
        // has one click handler.
        setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View view) {
                VdsAgent.onClick(this, view);
                Context context = getContext();
                if(context != null){
                    Intent intent = new Intent(context, LoadImageWebViewActivity.class);
                    // The target activity receives the "byUsed" extra with value 1; a null context
                    // skips the launch entirely.
                    intent.putExtra("byUsed", 1);
                    context.startActivity(intent);
                }
            }
        });
    }


}
