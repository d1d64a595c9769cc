/*
 * Fills the ViewHolder's view fields by looking each one up by id in the row's root view, and
 * nulls them again on unbind. Every lookup is optional, so a field whose id is absent from the
 * inflated layout stays null instead of failing. This lets one holder class serve both row layouts
 * the adapter inflates. The constructor must run before unbind, and unbind works once per
 * instance.
 */
package com.draremex.academy.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveChatAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LiveChatAdapter.ViewHolder target;

    /**
     * Each optional lookup finds the id under source, checks it against the given type and names
     * the field in any error message; it returns null when the id is missing.
     */
    public LiveChatAdapter$ViewHolder_ViewBinding(LiveChatAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvRole = Utils.findOptionalViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
        target.time = Utils.findOptionalViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.tvContent = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rlContent = Utils.findOptionalViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.tvRoleFlower = Utils.findOptionalViewAsType(source, R.id.tv_role_flower, "field 'tvRoleFlower'", TextView.class);
        target.tvDescribeFlower = Utils.findOptionalViewAsType(source, R.id.tv_describe_flower, "field 'tvDescribeFlower'", TextView.class);
        target.ivFlower = Utils.findOptionalViewAsType(source, R.id.iv_flower, "field 'ivFlower'", ImageView.class);
        target.ivFlowerBling = Utils.findOptionalViewAsType(source, R.id.iv_flower_bling, "field 'ivFlowerBling'", ImageView.class);
        target.tvTimeFlower = Utils.findOptionalViewAsType(source, R.id.tv_time_flower, "field 'tvTimeFlower'", TextView.class);
    }

    @Override
    public void unbind() {
        LiveChatAdapter.ViewHolder target = this.target;
        // A second unbind call lands here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is dropped before the fields are cleared, so the binding no longer references the
        // holder even though it keeps working with the local copy.
        this.target = null;

        target.tvName = null;
        target.tvRole = null;
        target.time = null;
        target.tvContent = null;
        target.rlContent = null;
        target.tvRoleFlower = null;
        target.tvDescribeFlower = null;
        target.ivFlower = null;
        target.ivFlowerBling = null;
        target.tvTimeFlower = null;
    }
}
