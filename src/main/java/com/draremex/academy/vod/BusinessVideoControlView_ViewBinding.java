/*
 * Connects a BusinessVideoControlView to the child views of its inflated layout and tears that
 * connection down again. The constructor finds each view by id and writes it into the matching
 * field of the target. It also attaches a click handler on the definition panel that forwards to
 * onDefinitionClick. unbind reverses all of this and may run only once per instance.
 */
package com.draremex.academy.vod;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.view.LoadingProgressView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BusinessVideoControlView_ViewBinding implements Unbinder {
    private BusinessVideoControlView target;

    /**
     * This reference is kept separately so that unbind can still remove the click listener after
     * the target's fields are cleared.
     */
    private View definitionView;

    public BusinessVideoControlView_ViewBinding(BusinessVideoControlView target) {
        // The view is its own layout root, so it serves as both the target and the place to
        // search.
        this(target, target);
    }

    public BusinessVideoControlView_ViewBinding(final BusinessVideoControlView target, View source) {
        this.target = target;

        // findRequiredView throws when the id is not found, with a message built from the given
        // description. A layout missing any of these ids therefore fails here rather than later on
        // a null field.
        target.mChangeLine = Utils.findRequiredView(source, R.id.layout_change_line, "field 'mChangeLine'");
        target.mLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'mLoading'");
        target.mComplete = Utils.findRequiredView(source, R.id.layout_complete, "field 'mComplete'");
        target.mAnalysisComplete = Utils.findRequiredView(source, R.id.layout_analysis_complete, "field 'mAnalysisComplete'");
        target.mBuy = Utils.findRequiredView(source, R.id.layout_buy, "field 'mBuy'");
        // The AsType variant also casts the found view to the given class and fails, naming the
        // field, if the type does not match.
        target.mLoadingProgressView = Utils.findRequiredViewAsType(source, R.id.loading_progress_view, "field 'mLoadingProgressView'", LoadingProgressView.class);
        target.mNextTitle = Utils.findRequiredViewAsType(source, R.id.tv_next_title, "field 'mNextTitle'", TextView.class);
        target.mNextButton = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton'");
        target.mNetRetry = Utils.findRequiredView(source, R.id.ll_play_net_retry, "field 'mNetRetry'");
        target.mReplayButton = Utils.findRequiredView(source, R.id.replay_button, "field 'mReplayButton'");
        target.mExamButton = Utils.findRequiredView(source, R.id.exam_button, "field 'mExamButton'");
        // The description names both the field and the method because this one view serves both.
        definitionView = Utils.findRequiredView(source, R.id.layout_definition, "field 'mDefinition' and method 'onDefinitionClick'");
        target.mDefinition = definitionView;
        ((View) definitionView).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops clicks that arrive before the previous one has been
            // handled, so a quick double tap triggers only one slide-out.
            @Override
            public void doClick(View clicked) {
                target.onDefinitionClick(clicked);
            }
        });
        target.mHeightDefinition = Utils.findRequiredViewAsType(source, R.id.tv_height_definition, "field 'mHeightDefinition'", TextView.class);
        target.mNormalDefinition = Utils.findRequiredViewAsType(source, R.id.tv_normal_definition, "field 'mNormalDefinition'", TextView.class);
        target.analysisReplayButton = Utils.findRequiredViewAsType(source, R.id.analysis_replay_button, "field 'analysisReplayButton'", TextView.class);
        target.analysisExamButton = Utils.findRequiredViewAsType(source, R.id.analysis_exam_button, "field 'analysisExamButton'", TextView.class);
    }

    @Override
    public void unbind() {
        BusinessVideoControlView target = this.target;
        // Clearing the target first makes a second unbind throw instead of running again on
        // already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After the fields are nulled, the definition panel's listener is removed through the
        // saved reference, since target.mDefinition is null by then.
        target.mChangeLine = null;
        target.mLoading = null;
        target.mComplete = null;
        target.mAnalysisComplete = null;
        target.mBuy = null;
        target.mLoadingProgressView = null;
        target.mNextTitle = null;
        target.mNextButton = null;
        target.mNetRetry = null;
        target.mReplayButton = null;
        target.mExamButton = null;
        target.mDefinition = null;
        target.mHeightDefinition = null;
        target.mNormalDefinition = null;
        target.analysisReplayButton = null;
        target.analysisExamButton = null;

        ((View) definitionView).setOnClickListener(null);
        definitionView = null;
    }
}
