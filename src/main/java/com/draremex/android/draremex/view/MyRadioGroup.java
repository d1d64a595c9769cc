/*
 * One checked id is kept across RadioButtons at any depth. Every added child subtree is walked to
 * attach a shared child listener. When a button turns checked, setCheckedId walks the whole tree
 * again, stores the id, sets each button's checked state to whether its id matches, and then calls
 * the group listener. A flag mutes the child listener during that pass, so the setChecked calls it
 * makes don't start another pass.
 */
package com.draremex.android.draremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit at any depth inside it (the pay dialog wraps each one
 * in its own row): checking one unchecks the others, and the listener hears the checked id.
 */
public class MyRadioGroup extends LinearLayout {

    /** Called when the checked button changes. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    /**
     * View.NO_ID (-1) means nothing is checked yet.
     */
    private int checkedId = View.NO_ID;
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks are ignored, and so are changes made by setCheckedId's own pass.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            setCheckedId(buttonView.getId());
        }
    };

    /**
     * Only this constructor forces VERTICAL; the inflated one keeps whatever orientation the
     * attributes give.
     */
    public MyRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // onViewAdded fires for direct children only, so buttons put into a nested row later are
        // hooked at the next setCheckedId.
        hookButtons(child);
    }

    private void hookButtons(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(childListener);
            // A button that is already checked when it is hooked becomes the checked id.
            if (!protectFromCheckedChange && ((RadioButton) view).isChecked()) {
                setCheckedId(view.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hookButtons(group.getChildAt(i));
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void check(int id) {
        // Checking the current id again does nothing, while NO_ID always runs the pass and is
        // reported to the listener.
        if (id != View.NO_ID && id == checkedId) {
            return;
        }
        setCheckedId(id);
    }

    private void setCheckedId(int id) {
        protectFromCheckedChange = true;
        // Rehooking first catches buttons added deep in the tree since the last pass.
        hookButtons(this);
        checkedId = id;
        uncheckOthers(this, id);
        protectFromCheckedChange = false;
        // The flag is cleared before the listener runs, so the listener may call check itself.
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void uncheckOthers(View view, int id) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(view.getId() == id);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), id);
            }
        }
    }
}
