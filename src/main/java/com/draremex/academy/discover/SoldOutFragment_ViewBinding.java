/*
 * Binds SoldOutFragment's views after the base fragment binding runs. It stores the required
 * tv_title TextView and routes iv_back1 clicks to iv_back through a debounced listener. unbind
 * clears both, detaches the listener and then lets the base class unbind; a second call throws.
 */
package com.draremex.academy.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SoldOutFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  private SoldOutFragment target;

  private View backView;

  public SoldOutFragment_ViewBinding(final SoldOutFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // findRequiredView throws if iv_back1 is missing, naming the method from this string in the
    // error.
    view = Utils.findRequiredView(source, R.id.iv_back1, "method 'iv_back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SoldOutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
