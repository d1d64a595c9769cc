/*
 * Connects an ItemViewHolder to the eight views of a study-content row: the title, time range,
 * learner count and its label, the expiry and type-label images, and the enroll and study texts.
 * The constructor looks up each view by id in the source view and fails if one is absent or of the
 * wrong class. Unbind nulls every field and the stored target.
 */
package com.draremex.academy.clockin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.clockin.R;

public class AdvancedListAdapter$ItemViewHolder_ViewBinding implements Unbinder {

  private AdvancedListAdapter.ItemViewHolder target;

  public AdvancedListAdapter$ItemViewHolder_ViewBinding(AdvancedListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup writes one package-visible field of the holder directly, so the holder's field
    // names and types must keep matching these assignments.
    target.tv_title = Utils
        .findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils
        .findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_person_number = Utils
        .findRequiredViewAsType(source, R.id.tv_person_number, "field 'tv_person_number'",
            TextView.class);
    target.tv_person_number_txt = Utils
        .findRequiredViewAsType(source, R.id.tv_person_number_txt, "field 'tv_person_number_txt'", TextView.class);
    target.iv_expire = Utils
        .findRequiredViewAsType(source, R.id.iv_expire, "field 'iv_expire'", ImageView.class);
    target.tv_enroll = Utils
        .findRequiredViewAsType(source, R.id.tv_enroll, "field 'tv_enroll'", TextView.class);
    target.iv_type_label = Utils
        .findRequiredViewAsType(source, R.id.iv_type_label, "field 'iv_type_label'", ImageView.class);
    target.tv_study = Utils
        .findRequiredViewAsType(source, R.id.tv_study, "field 'tv_study'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Throws on a second call because the target is nulled before the views.
    AdvancedListAdapter.ItemViewHolder target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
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
