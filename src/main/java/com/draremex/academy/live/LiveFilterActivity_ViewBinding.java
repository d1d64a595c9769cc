/*
 * Binds the filter screen's views to fields of a LiveFilterActivity and wires three of them
 * (close, reset, confirm) to its onViewClicked method through debounced click listeners. The
 * constructor must run before the activity reads any bound field. unbind reverses the work: it
 * nulls every field, detaches the listeners and then lets the base binding clean up its own views.
 * Each lookup is required, so a layout lacking one of these ids fails at bind time rather than
 * later.
 */
package com.draremex.academy.live;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveFilterActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private LiveFilterActivity target;

  /**
   * Kept so unbind can detach the click listener; the same holds for the two view fields below.
   */
  private View ivCloseView;

  private View tvResetView;

  private View tvOkView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity layout.
   */
  public LiveFilterActivity_ViewBinding(LiveFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveFilterActivity_ViewBinding(final LiveFilterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string goes into the exception thrown if the id is absent, naming both the
    // field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // All three clickable views share one handler, so onViewClicked must tell them apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbNoWatched = Utils.findRequiredViewAsType(source, R.id.rb_no_watched, "field 'rbNoWatched'", RadioButton.class);
    target.rbWatched = Utils.findRequiredViewAsType(source, R.id.rb_watched, "field 'rbWatched'", RadioButton.class);
    target.rgIsWatched = Utils.findRequiredViewAsType(source, R.id.rg_is_watched, "field 'rgIsWatched'", RadioGroup.class);
    target.llIsWatched = Utils.findRequiredViewAsType(source, R.id.ll_is_watched, "field 'llIsWatched'", LinearLayout.class);
    target.cbAllSubjects = Utils.findRequiredViewAsType(source, R.id.cb_all_subjects, "field 'cbAllSubjects'", CheckBox.class);
    target.rvSubjects = Utils.findRequiredViewAsType(source, R.id.rv_subjects, "field 'rvSubjects'", RecyclerView.class);
    target.llSubjects = Utils.findRequiredViewAsType(source, R.id.ll_subjects, "field 'llSubjects'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveFilterActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rlTitle = null;
    target.rbAll = null;
    target.rbNoWatched = null;
    target.rbWatched = null;
    target.rgIsWatched = null;
    target.llIsWatched = null;
    target.cbAllSubjects = null;
    target.rvSubjects = null;
    target.llSubjects = null;
    target.tvReset = null;
    target.tvOk = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous classes that capture target.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;

    // The base class is cleared last, after this subclass's fields.
    super.unbind();
  }
}
