/*
 * Binds the recycler view and the download row of the recorded-video list onto the activity after
 * the parent class's bindings. Clicks on the row are debounced and routed to
 * onLessonDownloadClick. unbind releases these bindings before the parent's and throws if it is
 * called twice.
 */
package com.draremex.academy.lesson;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.view.custom.CustomRecycleView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LessonVodListActivity_ViewBinding extends LessonBaseListActivity_ViewBinding {
    private LessonVodListActivity target;

    private View rlLessonDownloadView;

    public LessonVodListActivity_ViewBinding(LessonVodListActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LessonVodListActivity_ViewBinding(final LessonVodListActivity target, View source) {
        super(target, source);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",CustomRecycleView.class);
        rlLessonDownloadView = Utils.findRequiredView(source, R.id.rl_lesson_download, "method 'onLessonDownloadClick'");
        // The debounced listener keeps rapid repeated taps from opening the download page more
        // than once.
        rlLessonDownloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLessonDownloadClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LessonVodListActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        rlLessonDownloadView.setOnClickListener(null);
        rlLessonDownloadView = null;
        super.unbind();
    }
}
