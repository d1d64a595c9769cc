/*
 * Looks up the eight views of a task row by id and assigns them to ItemViewHolder, and unbind
 * releases them. The ItemViewHolder1 binding extends this class. Its constructor runs this one
 * before binding its own view, and its unbind calls this one after clearing its own field. So
 * these fields are set and cleared for both holder kinds. Each lookup requires a view with that id
 * and type to exist in the row.
 */
package com.draremex.academy.clockin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.clockin.R;

public class ClockInNewListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ClockInNewListAdapter.ItemViewHolder target;

  public ClockInNewListAdapter$ItemViewHolder_ViewBinding(ClockInNewListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_person_number = Utils.findRequiredViewAsType(source, R.id.tv_person_number, "field 'tv_person_number'", TextView.class);
    target.tv_person_number_txt = Utils.findRequiredViewAsType(source, R.id.tv_person_number_txt, "field 'tv_person_number_txt'", TextView.class);
    target.iv_expire = Utils.findRequiredViewAsType(source, R.id.iv_expire, "field 'iv_expire'", ImageView.class);
    target.tv_enroll = Utils.findRequiredViewAsType(source, R.id.tv_enroll, "field 'tv_enroll'", TextView.class);
    target.iv_type_label = Utils.findRequiredViewAsType(source, R.id.iv_type_label, "field 'iv_type_label'", ImageView.class);
    target.tv_study = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'tv_study'", TextView.class);
  }

  @Override
  public void unbind() {
    ClockInNewListAdapter.ItemViewHolder target = this.target;
    // Only one unbind is allowed per binding; a repeated call, including one reached through the
    // subclass, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time = null;
    target.tv_person_number = null;
    target.tv_person_number_txt = null;
    target.iv_expire = null;
    target.tv_enroll = null;
    target.iv_type_label = null;
    target.tv_study = null;
  }
}
