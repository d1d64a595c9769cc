/*
 * Connects LessonLiveListFragment's recycler view to the inflated layout and clears it again on
 * unbind, where a second call throws.
 */
package com.draremex.academy.lesson;

import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;
import com.draremex.academy.view.custom.CustomRecycleView;

import unnamed.R;

public class LessonLiveListFragment_ViewBinding extends BaseAppFragment_ViewBinding {
    private LessonLiveListFragment target;

    public LessonLiveListFragment_ViewBinding(LessonLiveListFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout has no view with this id or it is not a CustomRecycleView, so the
        // fragment never runs with a null list.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecycleView.class);
    }

    @Override
    public void unbind() {
        LessonLiveListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
