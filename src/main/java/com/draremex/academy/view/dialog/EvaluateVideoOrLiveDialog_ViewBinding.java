/*
 * Wires an EvaluateVideoOrLiveDialog to its inflated layout: the constructor looks up each
 * required view by id, stores it in the dialog's fields and attaches a debounced click handler to
 * the submit button. unbind reverses that once. The binding keeps its own reference to the submit
 * view, so the listener can still be removed after the dialog's fields are nulled.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.view.SwipeStarView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class EvaluateVideoOrLiveDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private EvaluateVideoOrLiveDialog target;

  /**
   * Kept apart from target.btnSubmit so unbind can still detach the click listener after clearing
   * the target's fields.
   */
  private View btnSubmitView;

  public EvaluateVideoOrLiveDialog_ViewBinding(final EvaluateVideoOrLiveDialog target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so a
    // layout mismatch fails at bind time rather than later.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.starView = Utils.findRequiredViewAsType(source, R.id.starView, "field 'starView'", SwipeStarView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'btn_submit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops a second click that arrives in the same burst, so one tap
    // leads to at most one btn_submit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_submit(v);
      }
    });
    target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tvContentNum'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.tvShowContent = Utils.findRequiredViewAsType(source, R.id.tv_show_content, "field 'tvShowContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluateVideoOrLiveDialog target = this.target;
    // A second unbind call fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.starView = null;
    target.tvScore = null;
    target.rvLabel = null;
    target.etContent = null;
    target.btnSubmit = null;
    target.tvContentNum = null;
    target.emptyView = null;
    target.tvShowContent = null;
    target.tvTitle = null;

    // Detaching the listener drops the anonymous class's hold on target.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
