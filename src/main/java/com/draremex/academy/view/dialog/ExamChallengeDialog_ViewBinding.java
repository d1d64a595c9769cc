/*
 * Connects an ExamChallengeDialog to its layout. The constructor looks up seven required views and
 * assigns them to the dialog's fields. It routes the close, again and show-analysis views through
 * one debounced listener each to onViewClicked, which tells them apart by view id. unbind must run
 * once; after it the dialog's fields are null and the three click listeners are detached.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.view.BoldTextView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamChallengeDialog_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private ExamChallengeDialog target;

  /**
   * The three clickable views are kept here, not only on target, so unbind can remove their
   * listeners after the target fields are cleared.
   */
  private View imvCloseView;

  private View txtAgainView;

  private View txtShowAnalysisView;

  public ExamChallengeDialog_ViewBinding(final ExamChallengeDialog target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports which binding
    // needs it.
    view = Utils.findRequiredView(source, R.id.imv_close, "field 'imvClose' and method 'onViewClicked'");
    target.imvClose = Utils.castView(view, R.id.imv_close, "field 'imvClose'", ImageView.class);
    imvCloseView = view;
    // Each listener is debounced, so a quick double tap reaches onViewClicked once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtRecord = Utils.findRequiredViewAsType(source, R.id.txt_record, "field 'txtRecord'", BoldTextView.class);
    target.txtAnswerNum = Utils.findRequiredViewAsType(source, R.id.txt_answer_num, "field 'txtAnswerNum'", TextView.class);
    target.txtWinPercent = Utils.findRequiredViewAsType(source, R.id.txt_win_percent, "field 'txtWinPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_again, "field 'txtAgain' and method 'onViewClicked'");
    target.txtAgain = Utils.castView(view, R.id.txt_again, "field 'txtAgain'", TextView.class);
    txtAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_show_analysis, "field 'txtShowAnalysis' and method 'onViewClicked'");
    target.txtShowAnalysis = Utils.castView(view, R.id.txt_show_analysis, "field 'txtShowAnalysis'", TextView.class);
    txtShowAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imvEnd = Utils.findRequiredViewAsType(source, R.id.imv_end, "field 'imvEnd'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExamChallengeDialog target = this.target;
    // Calling unbind twice throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvClose = null;
    target.txtRecord = null;
    target.txtAnswerNum = null;
    target.txtWinPercent = null;
    target.txtAgain = null;
    target.txtShowAnalysis = null;
    target.imvEnd = null;

    imvCloseView.setOnClickListener(null);
    imvCloseView = null;
    txtAgainView.setOnClickListener(null);
    txtAgainView = null;
    txtShowAnalysisView.setOnClickListener(null);
    txtShowAnalysisView = null;
  }
}
