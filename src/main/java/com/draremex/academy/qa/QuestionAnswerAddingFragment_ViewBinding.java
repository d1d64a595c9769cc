/*
 * Binds the five views the fragment reads to its fields, looking each up by id under the given
 * root view. unbind() clears those fields again and may run only once per binding.
 */
package com.draremex.academy.qa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class QuestionAnswerAddingFragment_ViewBinding implements Unbinder {
  private QuestionAnswerAddingFragment target;

  @UiThread
  public QuestionAnswerAddingFragment_ViewBinding(QuestionAnswerAddingFragment target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
    // view has the wrong class. The quoted field name goes into that error message.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.edit_scroll, "field 'mScrollView'", ScrollView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", EditText.class);
    target.mSumInfo = Utils.findRequiredViewAsType(source, R.id.sum_info, "field 'mSumInfo'", TextView.class);
    target.mSumInfoTail = Utils.findRequiredViewAsType(source, R.id.sum_info_tail, "field 'mSumInfoTail'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAnswerAddingFragment target = this.target;
    // A second unbind() call fails here, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.mScrollView = null;
    target.mEdit = null;
    target.mSumInfo = null;
    target.mSumInfoTail = null;
    target.mRecyclerView = null;
  }
}
