/*
 * Binds PrivacyDetailActivity's three text views by resource id and nulls them again on unbind. A
 * missing view or a view of the wrong type throws an IllegalStateException that names the field.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class PrivacyDetailActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; null once unbound.
   */
  private PrivacyDetailActivity target;

  public PrivacyDetailActivity_ViewBinding(PrivacyDetailActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyDetailActivity_ViewBinding(PrivacyDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvPrivacySubtitle = Utils.findRequiredViewAsType(source, R.id.tv_privacy_subtitle, "field 'tvPrivacySubtitle'", TextView.class);
    target.tvPrivacyPurpose = Utils.findRequiredViewAsType(source, R.id.tv_privacy_purpose, "field 'tvPrivacyPurpose'", TextView.class);
    target.tvPrivacyExplain = Utils.findRequiredViewAsType(source, R.id.tv_privacy_explain, "field 'tvPrivacyExplain'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyDetailActivity target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivacySubtitle = null;
    target.tvPrivacyPurpose = null;
    target.tvPrivacyExplain = null;

    // Base-class cleanup runs after this class's own fields are cleared.
    super.unbind();
  }
}
