/*
 * ButterKnife binding for LiveSwitchLineHtAdapter.ViewHolder: it sets txtSwitch from the row view
 * and clears it again on unbind.
 */
package com.draremex.academy.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveSwitchLineHtAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveSwitchLineHtAdapter.ViewHolder target;

  public LiveSwitchLineHtAdapter$ViewHolder_ViewBinding(LiveSwitchLineHtAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws at bind time if txt_switch is missing from the layout or is not a TextView.
    target.txtSwitch = Utils.findRequiredViewAsType(source, R.id.txt_switch, "field 'txtSwitch'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveSwitchLineHtAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSwitch = null;
  }
}
