/*
 * Binds and unbinds the AR list row holder's one text view: the constructor finds it by id and
 * stores it on the holder, and unbind clears the holder and the view field.
 */
package com.draremex.academy.vod;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PlaylistFragment$ArListAdapter$ArListHolder_ViewBinding implements Unbinder {
    private PlaylistFragment.ArListAdapter.ArListHolder target;

    public PlaylistFragment$ArListAdapter$ArListHolder_ViewBinding(PlaylistFragment.ArListAdapter.ArListHolder target, View source) {
        this.target = target;

        // Throws if the row layout has no view with this id or the view is not a TextView, naming
        // the field in the message.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    public void unbind() {
        PlaylistFragment.ArListAdapter.ArListHolder target = this.target;
        // A second unbind fails here because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
    }
}
