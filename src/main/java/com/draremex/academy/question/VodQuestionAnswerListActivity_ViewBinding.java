/*
 * Binds this activity's own views after the base activity binding has bound the inherited ones,
 * and releases them in the reverse order. The single-argument constructor searches the window's
 * decor view, so the binding has to be created after the content view is set. Every lookup is
 * required and throws if its id is missing or the view has another type. unbind may run only once:
 * it nulls this class's fields and then lets the base class clear its own.
 */
package com.draremex.academy.question;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.EmptyView;
import com.draremex.academy.view.LoadingProgressView;
import com.draremex.academy.view.NetErrorView;
import com.draremex.academy.view.custom.Custom4ScrollViewRecyleView;
import com.draremex.academy.view.custom.CustomSmothScrollView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VodQuestionAnswerListActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private VodQuestionAnswerListActivity target;

    public VodQuestionAnswerListActivity_ViewBinding(VodQuestionAnswerListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VodQuestionAnswerListActivity_ViewBinding(VodQuestionAnswerListActivity target, View source) {
        // The base binding runs first, so the inherited fields are bound before this class adds
        // its own.
        super(target, source);
        this.target = target;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", Custom4ScrollViewRecyleView.class);
        target.scrollViewContent = Utils.findRequiredViewAsType(source, R.id.scroll_view_content, "field 'scrollViewContent'", CustomSmothScrollView.class);
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", LoadingProgressView.class);
        target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
        target.flFooter = Utils.findRequiredViewAsType(source, R.id.fl_footer, "field 'flFooter'", FrameLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'emptyView'", EmptyView.class);
        target.netErrorView = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'netErrorView'", NetErrorView.class);
        target.refreshContent = Utils.findRequiredViewAsType(source, R.id.refresh_content, "field 'refreshContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        VodQuestionAnswerListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before nulling the fields makes a second unbind throw above instead of
        // clearing the fields again.
        this.target = null;
        target.rv = null;
        target.scrollViewContent = null;
        target.loadingProgress = null;
        target.tvNoMore = null;
        target.flFooter = null;
        target.emptyView = null;
        target.netErrorView = null;
        target.refreshContent = null;
        // The base class is released last, the reverse of the constructor, which binds it first.
        super.unbind();
    }
}
