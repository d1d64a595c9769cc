/*
 * Binds the eleven views of one top-level comment row to the holder's fields, and unbind sets
 * every one of them back to null. The adapter then reads these fields for the avatar, name, two
 * marks, content, time, like button and count, the expand or collapse text, and the two containers
 * it shows or hides. Each lookup is required and typed, so the row layout must contain every id
 * with a view of the matching class. The binding keeps its holder only until unbind, which may be
 * called once.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.discover.likebutton.LikeButton;
import com.draremex.academy.view.CircleImageView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ListBottomSheetDialogFragment$ItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ListBottomSheetDialogFragment.ItemAdapter.MyViewHolder target;

  public ListBottomSheetDialogFragment$ItemAdapter$MyViewHolder_ViewBinding(
      ListBottomSheetDialogFragment.ItemAdapter.MyViewHolder target, View source) {
    // The holder is stored before any field is filled, so unbind always refers to the holder these
    // lookups wrote into.
    this.target = target;

    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFirstMark = Utils.findRequiredViewAsType(source, R.id.tv_first_mark, "field 'tvFirstMark'", TextView.class);
    target.tvSecondMark = Utils.findRequiredViewAsType(source, R.id.tv_second_mark, "field 'tvSecondMark'", TextView.class);
    target.likeBtn = Utils.findRequiredViewAsType(source, R.id.likeBtn, "field 'likeBtn'", LikeButton.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The reply container and the top content block are the two views the adapter hides for blank
    // padding rows, so both must bind even when a comment has no replies.
    target.llSecondCommit = Utils.findRequiredViewAsType(source, R.id.ll_second_commit, "field 'llSecondCommit'", LinearLayout.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.tvExtendOrClose = Utils.findRequiredViewAsType(source, R.id.tv_extend_or_close, "field 'tvExtendOrClose'", TextView.class);
    target.llTopContent = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'llTopContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ListBottomSheetDialogFragment.ItemAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws because the first call has already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvName = null;
    target.tvFirstMark = null;
    target.tvSecondMark = null;
    target.likeBtn = null;
    target.tvContent = null;
    target.tvTime = null;
    target.llSecondCommit = null;
    target.tvLikeCount = null;
    target.tvExtendOrClose = null;
    target.llTopContent = null;
  }
}
