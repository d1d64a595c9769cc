/*
 * Scroll behavior that moves the child so its top follows the bottom of the view it depends on.
 * The exception is when the child is moving up with its top already above 44dp: then it is set
 * back so its top sits at 44dp.
 */
package com.draremex.academy.discover;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.draremex.academy.utils.DimentionUtils;

public class MyBehavior extends AppBarLayout.ScrollingViewBehavior {

    public MyBehavior() {
    }

    public MyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        int offset = dependency.getBottom() - child.getTop();
        int d44 = DimentionUtils.convertDpToPx(44);
        // Taking 44dp as 132px, a child top of 120 and a dependency bottom of 80 give offset -40,
        // so the child moves by 12 and its top lands on 132 instead of 80. A top of 200 skips this
        // branch and simply follows the dependency.
        if (child.getTop() < d44 && offset < 0) {
            int d = d44 - child.getTop();
            Log.e("devuser", "top " + child.getTop() + "   d44 " + d44+ "   offset "+d);

            ViewCompat.offsetTopAndBottom(child, d);
        } else {
            ViewCompat.offsetTopAndBottom(child, offset);

        }

        return true;
    }
}
