/*
 * Binds the views of a BaseControllerCover. The constructor finds each required view by id inside
 * the inflated source view and stores it in the matching field of the target. For four clickable
 * views it also installs a debouncing listener that forwards to target.onViewClick. References to
 * those four views are kept so that unbind can detach their listeners. unbind nulls every field
 * the constructor set and may run only once per instance; a second call throws.
 */
package com.draremex.academy.discover.player.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class BaseControllerCover_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so null means the bindings are already cleared.
     */
    private BaseControllerCover target;

    /**
     * Held only so that unbind can remove the listeners these views were given.
     */
    private View backIconView;
    private View stateIconView;
    private View switchScreenView;

    private View middleStateIconView;

    public BaseControllerCover_ViewBinding(final BaseControllerCover target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from source; the quoted text names the
        // field and method in that error message.
        target.mTopContainer = Utils.findRequiredView(source, R.id.cover_player_controller_top_container, "field 'mTopContainer'");
        target.mBottomContainer = Utils.findRequiredView(source, R.id.cover_player_controller_bottom_container, "field 'mBottomContainer'");
        View view;
        view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon' and method 'onViewClick'");
        // castView checks the found view against ImageView and throws with this description if it
        // is another type.
        target.mBackIcon = Utils.castView(view, R.id.cover_player_controller_image_view_back_icon, "field 'mBackIcon'", ImageView.class);
        backIconView = view;
        // The anonymous listener captures target, so target stays reachable from the view until
        // unbind removes the listener; the debouncing base drops clicks that follow one another
        // too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // Lookup and type check in one call, for views that get no click listener.
        target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_video_title, "field 'mTopTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon' and method 'onViewClick'");
        target.mStateIcon = Utils.castView(view, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon'", ImageView.class);
        stateIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.mCurrTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_curr_time, "field 'mCurrTime'", TextView.class);
        target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_total_time, "field 'mTotalTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_switch_screen, "field 'mSwitchScreen' and method 'onViewClick'");
        target.mSwitchScreen = Utils.castView(view, R.id.cover_player_controller_image_view_switch_screen, "field 'mSwitchScreen'", ImageView.class);
        switchScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_seek_bar, "field 'mSeekBar'", SeekBar.class);
        target.mBottomSeekBar = Utils.findRequiredViewAsType(source, R.id.cover_bottom_seek_bar, "field 'mBottomSeekBar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.cover_player_image_view_play_state, "field 'mMiddleStateIcon' and method 'onViewClick'");
        target.mMiddleStateIcon = Utils.castView(view, R.id.cover_player_image_view_play_state, "field 'mMiddleStateIcon'", ImageView.class);
        middleStateIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        BaseControllerCover target = this.target;
        // Guards against a second unbind, after which target and the kept views would already be
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call fails at the guard above.
        this.target = null;

        // Nulling these fields drops the target's references into the view tree.
        target.mTopContainer = null;
        target.mBottomContainer = null;
        target.mBackIcon = null;
        target.mTopTitle = null;
        target.mStateIcon = null;
        target.mCurrTime = null;
        target.mTotalTime = null;
        target.mSwitchScreen = null;
        target.mSeekBar = null;
        target.mBottomSeekBar = null;
        target.mMiddleStateIcon = null;

        // Removing the listener also releases the target it captured; each kept view is then
        // nulled in turn.
        backIconView.setOnClickListener(null);
        backIconView = null;

        stateIconView.setOnClickListener(null);
        stateIconView = null;

        switchScreenView.setOnClickListener(null);
        switchScreenView = null;

        middleStateIconView.setOnClickListener(null);
        middleStateIconView = null;
    }
}
