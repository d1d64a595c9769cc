/*
 * Binds MessageActivity's list view to its layout after the parent's bindings, failing if the view
 * is missing, and clears the field again in unbind after the parent's unbind.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class MessageActivity$$ViewBinder<T extends com.draremex.android.draremex.activity.MessageActivity> extends com.draremex.android.draremex.activity.BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_message, "field 'lvMessage'");
    target.lvMessage = finder.castView(view, R.id.lv_message, "field 'lvMessage'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lvMessage = null;
  }
}
