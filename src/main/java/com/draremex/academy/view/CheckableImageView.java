/*
 * Image view that keeps a checked flag and reports it as android.R.attr.state_checked in its
 * drawable state, so selectors keyed on that state follow setChecked and toggle.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.Checkable;

public class CheckableImageView extends AppCompatImageView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked = false;

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CheckableImageView(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshes the drawable state only on a real change, so repeated calls with the same
        // value do no extra work.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Adds state_checked while checked, so a state selector drawable shows the checked look.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        // The extra slot requested above is the one mergeDrawableStates fills; without it the
        // array would have no room for the checked state.
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the drawable state is refreshed as well.
        setChecked(!mChecked);
    }
}
