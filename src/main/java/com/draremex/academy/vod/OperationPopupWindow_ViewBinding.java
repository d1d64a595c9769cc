/*
 * Connects an OperationPopupWindow to its inflated view: it finds the required list view, stores
 * it in mListView, and forwards each item click to the window's onItemClick with the row position.
 * unbind undoes both steps once; a second call throws.
 */
package com.draremex.academy.vod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class OperationPopupWindow_ViewBinding implements Unbinder {
  private OperationPopupWindow target;

  /**
   * Kept only so unbind can remove the click listener from the same list view.
   */
  private View view2131755318;

  @UiThread
  public OperationPopupWindow_ViewBinding(final OperationPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and castView then checks
    // that the view is a ListView.
    target.mListView = Utils.castView(view = Utils.findRequiredView(source, R.id.list_view, "field 'mListView' and method 'onItemClick'"), R.id.list_view, "field 'mListView'", ListView.class);
    view2131755318 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      @Instrumented
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The click goes to VdsAgent first; afterwards only the position is handed to the window,
        // not the row view or id.
        VdsAgent.onItemClick(this, parent, itemView, position, id);
        target.onItemClick(position);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the null check above.
    this.target = null;

    target.mListView = null;

    ((AdapterView<?>) view2131755318).setOnItemClickListener(null);
    view2131755318 = null;
  }
}
