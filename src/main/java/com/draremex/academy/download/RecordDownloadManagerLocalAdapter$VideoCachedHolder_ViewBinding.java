/*
 * Connects a video list row's three text fields to the views of its inflated row and later
 * disconnects them. The constructor finds each view by id under the row's root view and stores it
 * in the holder; unbind clears those fields again and may be called only once.
 */
package com.draremex.academy.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RecordDownloadManagerLocalAdapter$VideoCachedHolder_ViewBinding implements Unbinder {

    private RecordDownloadManagerLocalAdapter.VideoCachedHolder target;

    @UiThread

    public RecordDownloadManagerLocalAdapter$VideoCachedHolder_ViewBinding(RecordDownloadManagerLocalAdapter.VideoCachedHolder target, View source) {

        this.target = target;
        // findRequiredViewAsType fails at bind time when the row has no view with this id or it is
        // not a TextView, so the row layout must contain tv_name, tv_size and tv_time.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        RecordDownloadManagerLocalAdapter.VideoCachedHolder target = this.target;
        // A second unbind ends here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvName = null;
        target.tvSize = null;
        target.tvTime = null;
    }
}
