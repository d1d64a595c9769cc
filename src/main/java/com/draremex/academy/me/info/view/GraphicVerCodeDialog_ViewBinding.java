/*
 * Connects GraphicVerCodeDialog's annotated fields and onViewClicked to the views of its inflated
 * layout, and undoes that in unbind. The constructor finds each view by id, checking that it
 * exists and has the expected type. It also keeps the three clickable views, so unbind can remove
 * their listeners.
 */
package com.draremex.academy.me.info.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class GraphicVerCodeDialog_ViewBinding implements Unbinder {
  private GraphicVerCodeDialog target;

  private View ivImgCodeView;

  private View tvCancelView;

  private View tvSureView;

  public GraphicVerCodeDialog_ViewBinding(GraphicVerCodeDialog target, View source) {
    this.target = target;

    // etInputImgCode gets no listener; it is only read in clickSure.
    target.etInputImgCode = Utils.findRequiredViewAsType(source, R.id.etInputImgCode, "field 'etInputImgCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivImgCode, "field 'ivImgCode' and method 'onViewClicked'");
    target.ivImgCode = Utils.castView(view, R.id.ivImgCode, "field 'ivImgCode'", ImageView.class);
    ivImgCodeView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap on
    // the image does not reload it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GraphicVerCodeDialog target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputImgCode = null;
    target.ivImgCode = null;
    target.tvCancel = null;
    target.tvSure = null;

    // Each listener is removed, so the views stop holding the dialog through the anonymous
    // listener classes.
    ivImgCodeView.setOnClickListener(null);
    ivImgCodeView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
