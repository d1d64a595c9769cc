/*
 * Connects the fragment's recycler view field to its layout and clears it again, on top of the
 * base fragment binding. The constructor lets the base class bind first, then looks up
 * recycler_view. unbind clears this class's field before handing over to the base, and fails if
 * called twice.
 */
package com.draremex.academy.download;

import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseFragment_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class RecordDownloadManagerLocalFragment_ViewBinding extends BaseFragment_ViewBinding {
    private RecordDownloadManagerLocalFragment target;

    @UiThread
    public RecordDownloadManagerLocalFragment_ViewBinding(RecordDownloadManagerLocalFragment target, View source) {
        super(target, source);

        this.target = target;
        // Fails at bind time if the layout has no recycler_view of type RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {

        RecordDownloadManagerLocalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        super.unbind();
    }
}
