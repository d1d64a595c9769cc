/*
 * Does the view binding for LocalPlayerControlView: the constructor looks up each annotated view
 * by id and assigns it to the matching field, casting where a typed field is needed. The speed
 * label is also given a debouncing click listener that calls onSpeedClick. unbind reverses this by
 * nulling every bound field and removing that click listener.
 */
package com.draremex.academy.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LocalPlayerControlView_ViewBinding implements Unbinder {
    private LocalPlayerControlView target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View speedView;

    public LocalPlayerControlView_ViewBinding(LocalPlayerControlView target) {
        // With a single argument the view itself is the root searched for child views.
        this(target, target);
    }

    public LocalPlayerControlView_ViewBinding(final LocalPlayerControlView target, View source) {
        this.target = target;

        View view;
        // A required view missing from the layout fails the binding with a message naming the
        // field.
        target.mVcr = Utils.findRequiredView(source, R.id.layout_vcr, "field 'mVcr'");
        target.mProgressBarChangeLight = Utils.findRequiredViewAsType(source, R.id.progress_bar_change_light, "field 'mProgressBarChangeLight'", ProgressBar.class);
        target.layoutChangeLight = Utils.findRequiredViewAsType(source, R.id.layout_change_light, "field 'layoutChangeLight'", LinearLayout.class);
        target.mProgressBarChangeVolume = Utils.findRequiredViewAsType(source, R.id.progress_bar_change_volume, "field 'mProgressBarChangeVolume'", ProgressBar.class);
        target.layoutChangeVolume = Utils.findRequiredViewAsType(source, R.id.layout_change_volume, "field 'layoutChangeVolume'", LinearLayout.class);
        target.mTopBar = Utils.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
        target.mBottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBar'");
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
        target.mTopBarTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTopBarTitle'", TextView.class);
        target.mPlaybackIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_back, "field 'mPlaybackIcon'", ImageView.class);
        target.mVcrIcon = Utils.findRequiredViewAsType(source, R.id.iv_vcr_icon, "field 'mVcrIcon'", ImageView.class);
        target.mVcrProgress = Utils.findRequiredViewAsType(source, R.id.vcr_progress, "field 'mVcrProgress'", TextView.class);
        target.mVcrDuration = Utils.findRequiredViewAsType(source, R.id.vcr_duration, "field 'mVcrDuration'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgress'", TextView.class);
        target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mDuration'", TextView.class);
        target.mVcrProgressBar = Utils.findRequiredViewAsType(source, R.id.vcr_progress_bar, "field 'mVcrProgressBar'", ProgressBar.class);
        // One lookup serves both the speed field and its click handler, so the same view is cast
        // and also listened to.
        view = Utils.findRequiredView(source, R.id.tv_speed, "field 'mSpeed' and method 'onSpeedClick'");
        target.mSpeed = Utils.castView(view, R.id.tv_speed, "field 'mSpeed'", TextView.class);
        speedView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
        // advances the speed only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSpeedClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LocalPlayerControlView target = this.target;
        // Clearing target first makes a second unbind fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVcr = null;
        target.mProgressBarChangeLight = null;
        target.layoutChangeLight = null;
        target.mProgressBarChangeVolume = null;
        target.layoutChangeVolume = null;
        target.mTopBar = null;
        target.mBottomBar = null;
        target.mSeekBar = null;
        target.mTopBarTitle = null;
        target.mPlaybackIcon = null;
        target.mVcrIcon = null;
        target.mVcrProgress = null;
        target.mVcrDuration = null;
        target.mProgress = null;
        target.mDuration = null;
        target.mVcrProgressBar = null;
        target.mSpeed = null;

        // Removing the listener stops a click on the detached view from reaching onSpeedClick.
        speedView.setOnClickListener(null);
        speedView = null;
    }
}
