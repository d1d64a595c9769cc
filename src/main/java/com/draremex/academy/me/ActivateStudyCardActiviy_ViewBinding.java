/*
 * Binds the five views of the activation screen to its fields after the base binding has run.
 * Unbind clears them before handing on to the base unbind. The one-argument constructor searches
 * from the window's decor view as the root.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.CacheTitleBar;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ActivateStudyCardActiviy_ViewBinding extends BaseAppActivity_ViewBinding {
    private ActivateStudyCardActiviy target;

    public ActivateStudyCardActiviy_ViewBinding(ActivateStudyCardActiviy target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivateStudyCardActiviy_ViewBinding(ActivateStudyCardActiviy target, View source) {
        // The base class binds its fields first, so they are set before this class's lookups run.
        super(target, source);

        this.target = target;

        target.etIput = Utils.findRequiredViewAsType(source, R.id.et_activate_input, "field 'etIput'", EditText.class);
        target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
        target.tvTipsContent = Utils.findRequiredViewAsType(source, R.id.tv_tips_content, "field 'tvTipsContent'", TextView.class);
        target.ivIconDown = Utils.findRequiredViewAsType(source, R.id.iv_icon_down, "field 'ivIconDown'", ImageView.class);
        target.cacheTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'cacheTitleBar'", CacheTitleBar.class);
    }

    @Override
    public void unbind() {
        ActivateStudyCardActiviy target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target means a second unbind throws at the check above.
        this.target = null;

        target.etIput = null;
        target.tvExchange = null;
        target.tvTipsContent = null;
        target.ivIconDown = null;
        target.cacheTitleBar = null;

        // The base unbind runs last, after this class's own fields are cleared.
        super.unbind();
    }
}
