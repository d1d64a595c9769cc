/*
 * Connects LessonLiveListActivity to its layout: it looks up the divider, tab strip and pager by
 * id and assigns them to the activity's fields, and wires the download row to
 * onLessonDownloadClick. unbind clears the same fields and the click listener before the parent
 * bindings are released.
 */
package com.draremex.academy.lesson;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.R;

public class LessonLiveListActivity_ViewBinding extends LessonBaseListActivity_ViewBinding {
    private LessonLiveListActivity target;

    private View view7f0b069c;

    public LessonLiveListActivity_ViewBinding(LessonLiveListActivity target) {
        // Uses the window's decor view as the root to search for ids.
        this(target, target.getWindow().getDecorView());
    }

    public LessonLiveListActivity_ViewBinding(final LessonLiveListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws if its id is missing from the layout, so a layout change
        // that drops one fails here at bind time.
        target.magicLine = Utils.findRequiredView(source, R.id.magic_line, "field 'magicLine'");
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_lesson_download, "method 'onLessonDownloadClick'");
        view7f0b069c = view;
        // The debouncing listener ignores rapid repeat taps, so one burst opens one download
        // screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLessonDownloadClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LessonLiveListActivity target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicLine = null;
        target.magicIndicator = null;
        target.viewPager = null;

        view7f0b069c.setOnClickListener(null);
        view7f0b069c = null;

        super.unbind();
    }
}
