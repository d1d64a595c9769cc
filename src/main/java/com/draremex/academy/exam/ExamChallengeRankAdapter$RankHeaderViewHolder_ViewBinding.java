/*
 * Attaches the thirteen views of a rank header row to a RankHeaderViewHolder and detaches them
 * again. The constructor looks up each view by its id inside the inflated row and stores it in the
 * matching holder field. unbind later sets every one of those fields to null. The constructor must
 * run before any holder field is read, and unbind may run only once per binding.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.BoldTextView;
import com.draremex.academy.view.CircleImageView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamChallengeRankAdapter$RankHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind, which is how a second unbind is detected.
   */
  private ExamChallengeRankAdapter.RankHeaderViewHolder target;

  public ExamChallengeRankAdapter$RankHeaderViewHolder_ViewBinding(
      ExamChallengeRankAdapter.RankHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view found has a different type.
    target.imvHeader3 = Utils.findRequiredViewAsType(source, R.id.imv_header3, "field 'imvHeader3'", CircleImageView.class);
    target.txtName3 = Utils.findRequiredViewAsType(source, R.id.txt_name3, "field 'txtName3'", BoldTextView.class);
    target.txtNum3 = Utils.findRequiredViewAsType(source, R.id.txt_num3, "field 'txtNum3'", BoldTextView.class);
    target.txtTime3 = Utils.findRequiredViewAsType(source, R.id.txt_time3, "field 'txtTime3'", TextView.class);
    target.imvHeader1 = Utils.findRequiredViewAsType(source, R.id.imv_header1, "field 'imvHeader1'", CircleImageView.class);
    target.txtName1 = Utils.findRequiredViewAsType(source, R.id.txt_name1, "field 'txtName1'", BoldTextView.class);
    target.txtNum1 = Utils.findRequiredViewAsType(source, R.id.txt_num1, "field 'txtNum1'", BoldTextView.class);
    target.txtTime1 = Utils.findRequiredViewAsType(source, R.id.txt_time1, "field 'txtTime1'", TextView.class);
    target.imvHeader2 = Utils.findRequiredViewAsType(source, R.id.imv_header2, "field 'imvHeader2'", CircleImageView.class);
    target.txtName2 = Utils.findRequiredViewAsType(source, R.id.txt_name2, "field 'txtName2'", BoldTextView.class);
    target.txtNum2 = Utils.findRequiredViewAsType(source, R.id.txt_num2, "field 'txtNum2'", BoldTextView.class);
    target.txtTime2 = Utils.findRequiredViewAsType(source, R.id.txt_time2, "field 'txtTime2'", TextView.class);
    // layoutHeader is the container that setHeader shows or collapses as a whole, separate from
    // the three numbered groups.
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExamChallengeRankAdapter.RankHeaderViewHolder target = this.target;
    // A second unbind reaches this check because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails at the check above instead of
    // running again.
    this.target = null;

    target.imvHeader3 = null;
    target.txtName3 = null;
    target.txtNum3 = null;
    target.txtTime3 = null;
    target.imvHeader1 = null;
    target.txtName1 = null;
    target.txtNum1 = null;
    target.txtTime1 = null;
    target.imvHeader2 = null;
    target.txtName2 = null;
    target.txtNum2 = null;
    target.txtTime2 = null;
    target.layoutHeader = null;
  }
}
