/*
 * Looks up the holder's three child views by id in a row view, assigns them to the holder, and
 * later clears them. The constructor fails if any of these views is missing. The holder is dropped
 * once the fields are cleared, so unbind can run only once per binding.
 */
package com.draremex.academy.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveSwitchLineHtCountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveSwitchLineHtCountAdapter.ViewHolder target;

  public LiveSwitchLineHtCountAdapter$ViewHolder_ViewBinding(LiveSwitchLineHtCountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the quoted text names the field in that error.
    target.txtSwitchCount = Utils.findRequiredViewAsType(source, R.id.txt_switch_count, "field 'txtSwitchCount'", TextView.class);
    target.layoutSwitchCount = Utils.findRequiredViewAsType(source, R.id.layout_switch_count, "field 'layoutSwitchCount'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    LiveSwitchLineHtCountAdapter.ViewHolder target = this.target;
    // A second call to unbind ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSwitchCount = null;
    target.layoutSwitchCount = null;
    target.line = null;
  }
}
