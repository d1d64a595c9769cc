/*
 * Binds the four view stubs of the top bar into a TopBarBuilder and clears them again. The
 * constructor looks up each stub by id in the given root view and stores it in the matching
 * builder field. unbind() nulls those fields and works only once per binding.
 */
package com.draremex.academy.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseCustomTopBarActivity$TopBarBuilder_ViewBinding implements Unbinder {
  private BaseCustomTopBarActivity.TopBarBuilder target;

  @UiThread
  public BaseCustomTopBarActivity$TopBarBuilder_ViewBinding(BaseCustomTopBarActivity.TopBarBuilder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a ViewStub, so the layout passed
    // in must contain all four stubs.
    target.mStubTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'mStubTitle'", ViewStub.class);
    target.mStubCenterThreeBtn = Utils.findRequiredViewAsType(source, R.id.topbar_center_three_btn, "field 'mStubCenterThreeBtn'", ViewStub.class);
    target.mStubLeftButton = Utils.findRequiredViewAsType(source, R.id.topbar_left_button, "field 'mStubLeftButton'", ViewStub.class);
    target.mStubRightButton = Utils.findRequiredViewAsType(source, R.id.topbar_right_button, "field 'mStubRightButton'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCustomTopBarActivity.TopBarBuilder target = this.target;
    // A second call to unbind fails here, because the target reference was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStubTitle = null;
    target.mStubCenterThreeBtn = null;
    target.mStubLeftButton = null;
    target.mStubRightButton = null;
  }
}
