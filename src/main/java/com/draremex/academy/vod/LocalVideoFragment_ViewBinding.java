/*
 * Connects LocalVideoFragment to its layout. The constructor looks up the surface and control
 * views into the fragment's fields and routes clicks on the back and play buttons to onBackClick
 * and onPlaybackClick. It keeps those two views so unbind can detach their listeners and null the
 * fields again.
 */
package com.draremex.academy.vod;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LocalVideoFragment_ViewBinding implements Unbinder {
    private LocalVideoFragment target;

    private View viewIvBack;
    private View viewIvPlayBack;

    public LocalVideoFragment_ViewBinding(final LocalVideoFragment target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field or method the view is needed for.
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", SurfaceView.class);
        target.mLocalPlayerControl = Utils.findRequiredViewAsType(source, R.id.local_video_player_control, "field 'mLocalPlayerControl'", LocalPlayerControlView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        viewIvBack = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding
        // to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play_back, "method 'onPlaybackClick'");
        viewIvPlayBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlaybackClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LocalVideoFragment target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSurfaceView = null;
        target.mLocalPlayerControl = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvPlayBack.setOnClickListener(null);
        viewIvPlayBack = null;
    }
}
