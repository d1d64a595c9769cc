/*
 * Connects a LocalPlayerControl to its child views by id: one constructor runs the lookups, and
 * unbind() clears them again. Each listed id is required, and the tv_speed view is also wired to
 * onSpeedClick() through DebouncingOnClickListener, which drops clicks that follow one another too
 * quickly. unbind() nulls every field it set and the click listener, and may be called once only.
 * ButterKnife.bind(this, this) in LocalPlayerControl finds this class by its name.
 */
package com.draremex.academy.vod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LocalPlayerControl_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); a second unbind() checks this to detect repeated calls.
     */
    private LocalPlayerControl target;

    /**
     * Kept only so unbind() can detach the click listener it installed.
     */
    private View view2131755754;

    @UiThread
    public LocalPlayerControl_ViewBinding(LocalPlayerControl target) {
        // The control is its own view root, so it serves as both target and lookup source.
        this(target, target);
    }

    @UiThread
    public LocalPlayerControl_ViewBinding(final LocalPlayerControl target, View source) {
        this.target = target;

        View view;
        // The string names the field in the error that is raised when the id is missing from the
        // inflated layout.
        target.mVcr = Utils.findRequiredView(source, com.draremex.app.android.DraremexAcademy.h4.R.id.layout_vcr, "field 'mVcr'");
        target.mProgressBarChangeLight = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.progress_bar_change_light, "field 'mProgressBarChangeLight'", ProgressBar.class);
        target.layoutChangeLight = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.layout_change_light, "field 'layoutChangeLight'", LinearLayout.class);
        target.mProgressBarChangeVolume = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.progress_bar_change_volume, "field 'mProgressBarChangeVolume'", ProgressBar.class);
        target.layoutChangeVolume = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.layout_change_volume, "field 'layoutChangeVolume'", LinearLayout.class);
        target.mTopBar = Utils.findRequiredView(source, com.draremex.app.android.DraremexAcademy.h4.R.id.top_bar, "field 'mTopBar'");
        target.mBottomBar = Utils.findRequiredView(source, com.draremex.app.android.DraremexAcademy.h4.R.id.bottom_bar, "field 'mBottomBar'");
        target.mSeekBar = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
        target.mTopBarTitle = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.top_bar_title, "field 'mTopBarTitle'", TextView.class);
        target.mPlaybackIcon = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.iv_play_back, "field 'mPlaybackIcon'", ImageView.class);
        target.mVcrIcon = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.iv_vcr_icon, "field 'mVcrIcon'", ImageView.class);
        target.mVcrProgress = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.vcr_progress, "field 'mVcrProgress'", TextView.class);
        target.mVcrDuration = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.vcr_duration, "field 'mVcrDuration'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.tv_progress, "field 'mProgress'", TextView.class);
        target.mDuration = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.tv_duration, "field 'mDuration'", TextView.class);
        target.mVcrProgressBar = Utils.findRequiredViewAsType(source, com.draremex.app.android.DraremexAcademy.h4.R.id.vcr_progress_bar, "field 'mVcrProgressBar'", ProgressBar.class);
        // One lookup serves both the mSpeed field and the click binding, so the description names
        // both.
        view = Utils.findRequiredView(source, com.draremex.app.android.DraremexAcademy.h4.R.id.tv_speed, "field 'mSpeed' and method 'onSpeedClick'");
        target.mSpeed = Utils.castView(view, com.draremex.app.android.DraremexAcademy.h4.R.id.tv_speed, "field 'mSpeed'", TextView.class);
        view2131755754 = view;
        // Clicks go to onSpeedClick() only after the debouncing filter lets them through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSpeedClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalPlayerControl target = this.target;
        // A second call throws instead of quietly running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the instance is marked unbound before the fields are released.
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

        // Removing the listener breaks the link from the view back to the control through the
        // anonymous listener.
        view2131755754.setOnClickListener(null);
        view2131755754 = null;
    }
}
