/*
 * Binds the player activity's media and list containers after the base activity's bindings are
 * done. unbind() clears those two fields before handing off to the superclass.
 */
package com.draremex.academy.vod;

import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VodPlayerActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private VodPlayerActivity target;

  public VodPlayerActivity_ViewBinding(VodPlayerActivity target) {
    // The one-argument form binds against the window's decor view, so the lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public VodPlayerActivity_ViewBinding(VodPlayerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMediaContainer = Utils.findRequiredView(source, R.id.media_container, "field 'mMediaContainer'");
    target.mListContainer = Utils.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
  }

  @Override
  public void unbind() {
    VodPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMediaContainer = null;
    target.mListContainer = null;

    // The superclass is unbound last, after this class's fields are cleared. A second call throws
    // before reaching it.
    super.unbind();
  }
}
