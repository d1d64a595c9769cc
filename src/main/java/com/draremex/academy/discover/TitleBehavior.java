/*
 * A CoordinatorLayout behavior that ties a Header's opacity to how far an AppBarLayout has
 * collapsed, so the title fades in as the bar scrolls away.
 */
package com.draremex.academy.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.draremex.academy.view.Header;

public class TitleBehavior extends CoordinatorLayout.Behavior<Header> {

    public TitleBehavior() {
    }

    public TitleBehavior(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull Header child, @NonNull View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull Header child, @NonNull View dependency) {
        if(dependency instanceof AppBarLayout) {
            AppBarLayout appBarLayout = (AppBarLayout) dependency;
            // Example: a scroll range of 300 with the bar's top at -150 gives alpha 0.5; fully
            // collapsed gives 1, and fully expanded gives 0.
            int y = appBarLayout.getTotalScrollRange();
            int currY = Math.abs(appBarLayout.getTop());
            float alpha = (currY * 1.0f) / y;
            child.setAlpha(alpha);
        }
        // Returning true tells the CoordinatorLayout that the child changed.
        return true;
    }
}
