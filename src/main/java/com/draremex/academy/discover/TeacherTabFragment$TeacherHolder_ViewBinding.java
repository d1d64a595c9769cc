/*
 * Binds the avatar, name and description views of one teacher row from a root view onto a
 * TeacherHolder, and unbind clears those fields again. Construction throws if any of the three ids
 * is missing or has the wrong view type.
 */
package com.draremex.academy.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.CircleImageView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class TeacherTabFragment$TeacherHolder_ViewBinding implements Unbinder {
  private TeacherTabFragment.TeacherHolder target;

  public TeacherTabFragment$TeacherHolder_ViewBinding(TeacherTabFragment.TeacherHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherTabFragment.TeacherHolder target = this.target;
    // target is nulled on the first unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.tv_name = null;
    target.tv_des = null;
  }
}
