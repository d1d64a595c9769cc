/*
 * Binds and releases the four views of QuestionAnswerDetailFragment through ButterKnife, after the
 * base binding has done its part.
 */
package com.draremex.academy.qa;

import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.draremex.academy.base.BaseFragment_ViewBinding;
import com.draremex.academy.view.CustomLoadMoreView;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class QuestionAnswerDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
    private QuestionAnswerDetailFragment target;

    @UiThread
    public QuestionAnswerDetailFragment_ViewBinding(QuestionAnswerDetailFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type, so the layout
        // must contain all four views.
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeToLoadLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshHeadView = Utils.findRequiredView(source, R.id.swipe_refresh_header, "field 'mRefreshHeadView'");
        target.mLoadMoreView = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mLoadMoreView'", CustomLoadMoreView.class);
    }

    @Override
    public void unbind() {
        QuestionAnswerDetailFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of repeating the
        // work; the fields are nulled before the base unbind runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeLayout = null;
        target.mRecyclerView = null;
        target.mRefreshHeadView = null;
        target.mLoadMoreView = null;

        super.unbind();
    }
}
