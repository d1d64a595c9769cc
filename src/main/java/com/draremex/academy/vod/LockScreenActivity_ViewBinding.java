/*
 * Connects LockScreenActivity to its layout on top of the base class bindings. The constructor
 * assigns the progress bar, labels, buttons, SeekBar and swipe layout to the activity's fields. It
 * routes clicks on the last, start and next buttons to their handlers and keeps those three views
 * so unbind can remove their listeners. unbind clears this class's fields and listeners before
 * handing over to the base unbind.
 */
package com.draremex.academy.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.SwipeBackLayout;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LockScreenActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private LockScreenActivity target;

    private View viewIvLast;
    private View viewIvStart;
    private View viewIvNext;

    public LockScreenActivity_ViewBinding(LockScreenActivity target) {
        // With only the activity given, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public LockScreenActivity_ViewBinding(final LockScreenActivity target, View source) {
        // The base class binds its own views first, before the lookups below.
        super(target, source);

        this.target = target;

        View view;
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb'", ProgressBar.class);
        target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tv_current_time'", TextView.class);
        target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // This view serves both as a field and as a click target, so it is found once, cast to
        // ImageView and given the listener; the quoted text names both uses.
        view = Utils.findRequiredView(source, R.id.iv_last, "field 'iv_last' and method 'onLastClick'");
        target.iv_last = Utils.castView(view, R.id.iv_last, "field 'iv_last'", ImageView.class);
        viewIvLast = view;
        // Each listener calls the handler on the final target captured in the constructor, not on
        // this.target, so it works until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLastClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_start, "field 'iv_start' and method 'onStartClick'");
        target.iv_start = Utils.castView(view, R.id.iv_start, "field 'iv_start'", ImageView.class);
        viewIvStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'iv_next' and method 'onNextClick'");
        target.iv_next = Utils.castView(view, R.id.iv_next, "field 'iv_next'", ImageView.class);
        viewIvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick(v);
            }
        });
        target.sk = Utils.findRequiredViewAsType(source, R.id.sk, "field 'sk'", SeekBar.class);
        target.swipe_back = Utils.findRequiredViewAsType(source, R.id.swipe_back, "field 'swipe_back'", SwipeBackLayout.class);
    }

    @Override
    public void unbind() {
        LockScreenActivity target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pb = null;
        target.tv_current_time = null;
        target.tv_total_time = null;
        target.tv_title = null;
        target.iv_last = null;
        target.iv_start = null;
        target.iv_next = null;
        target.sk = null;
        target.swipe_back = null;

        // The listeners are removed as well, because they hold the activity through the captured
        // target.
        viewIvLast.setOnClickListener(null);
        viewIvLast = null;
        viewIvStart.setOnClickListener(null);
        viewIvStart = null;
        viewIvNext.setOnClickListener(null);
        viewIvNext = null;

        // The base unbind runs last, after this class has released everything it set.
        super.unbind();
    }
}
