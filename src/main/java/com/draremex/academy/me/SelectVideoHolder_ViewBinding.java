/*
 * Finds each of SelectVideoHolder's five views by id inside the row view and assigns it to the
 * matching field; unbind sets them all back to null.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.ShadowLayout;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SelectVideoHolder_ViewBinding implements Unbinder {
    private SelectVideoHolder target;

    public SelectVideoHolder_ViewBinding(SelectVideoHolder target, View source) {
        // Kept so unbind knows which holder's fields to clear.
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row layout or the view has
        // another type, and the quoted field name appears in the error message.
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.imvCategory = Utils.findRequiredViewAsType(source, R.id.imv_category, "field 'imvCategory'", CircleImageView.class);
        target.imvCheck = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imvCheck'", ImageView.class);
        target.layoutCategory = Utils.findRequiredViewAsType(source, R.id.layout_category, "field 'layoutCategory'", FrameLayout.class);
        target.layoutShadow = Utils.findRequiredViewAsType(source, R.id.layout_shadow, "field 'layoutShadow'", ShadowLayout.class);
    }

    @Override
    public void unbind() {
        SelectVideoHolder target = this.target;
        // target is cleared before the fields, so a repeated unbind throws instead of running the
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtName = null;
        target.imvCategory = null;
        target.imvCheck = null;
        target.layoutCategory = null;
        target.layoutShadow = null;
    }
}
