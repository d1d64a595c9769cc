/*
 * Binds the five result views of LogOffResultActivity to its fields through ButterKnife, without
 * listeners, and releases them in unbind. The constructor requires every id, failing at bind time
 * if one is missing or has another type. unbind clears the target first so a second call throws,
 * then nulls the fields and calls the base unbind.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LogOffResultActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private LogOffResultActivity target;

  public LogOffResultActivity_ViewBinding(LogOffResultActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  public LogOffResultActivity_ViewBinding(LogOffResultActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivBgError = Utils.findRequiredViewAsType(source, R.id.iv_bg_error, "field 'ivBgError'", ImageView.class);
    target.tvTitleError = Utils.findRequiredViewAsType(source, R.id.tv_title_error, "field 'tvTitleError'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivBgSuccess = Utils.findRequiredViewAsType(source, R.id.iv_bg_success, "field 'ivBgSuccess'", ImageView.class);
    target.tvTitleSuccess = Utils.findRequiredViewAsType(source, R.id.tv_title_success, "field 'tvTitleSuccess'", TextView.class);
  }

  @Override
  public void unbind() {
    LogOffResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgError = null;
    target.tvTitleError = null;
    target.tvContent = null;
    target.ivBgSuccess = null;
    target.tvTitleSuccess = null;

    super.unbind();
  }
}
