/*
 * Attaches the eight views of one ranking row to a RankViewHolder and detaches them. The
 * constructor finds each view by id inside the row and assigns it to the holder. unbind nulls the
 * same fields and the binding reference, and a second unbind throws.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.CircleImageView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamChallengeRankAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private ExamChallengeRankAdapter.RankViewHolder target;

  public ExamChallengeRankAdapter$RankViewHolder_ViewBinding(
      ExamChallengeRankAdapter.RankViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, if the id is absent or the view has another
    // type.
    target.txtRank = Utils.findRequiredViewAsType(source, R.id.txt_rank, "field 'txtRank'", BoldTextView.class);
    target.imvHeader = Utils.findRequiredViewAsType(source, R.id.imv_header, "field 'imvHeader'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", BoldTextView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", BoldTextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
    // The two divider lines are plain View fields, so only their presence is checked, not their
    // type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.lineMy = Utils.findRequiredView(source, R.id.line_my, "field 'lineMy'");
  }

  @Override
  public void unbind() {
    ExamChallengeRankAdapter.RankViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call fails at the check above rather than
    // running silently.
    this.target = null;

    target.txtRank = null;
    target.imvHeader = null;
    target.txtName = null;
    target.txtNum = null;
    target.txtTime = null;
    target.layoutContent = null;
    target.line = null;
    target.lineMy = null;
  }
}
