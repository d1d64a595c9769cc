/*
 * Assigns the rating dialog's eight annotated view fields from a root view and clears them in
 * unbind. No click listeners are attached here; QAScoreDialog wires the star and submit taps
 * itself after binding.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.BoldTextView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class QAScoreDialog_ViewBinding implements Unbinder {
  private QAScoreDialog target;

  public QAScoreDialog_ViewBinding(QAScoreDialog target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another type fails with the
    // quoted field name.
    target.mStar1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'mStar1'", ImageView.class);
    target.mStar2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'mStar2'", ImageView.class);
    target.mStar3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'mStar3'", ImageView.class);
    target.mStar4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'mStar4'", ImageView.class);
    target.mStar5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'mStar5'", ImageView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.level_desc, "field 'mDescription'", BoldTextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", EditText.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    QAScoreDialog target = this.target;
    // Only the first unbind succeeds; a later one throws because the target is already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStar1 = null;
    target.mStar2 = null;
    target.mStar3 = null;
    target.mStar4 = null;
    target.mStar5 = null;
    target.mDescription = null;
    target.mComment = null;
    target.mSubmit = null;
  }
}
