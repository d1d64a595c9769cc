/*
 * ButterKnife binding for SetLiveRemindActivity. It looks up four required views under the source
 * view, so a missing id throws at bind time. It also wires the two rows' clicks to the activity's
 * methods of the same name through debouncing listeners. The clickable rows are kept in their own
 * fields so unbind can detach their listeners after nulling the activity's fields and before the
 * superclass unbind.
 */
package com.draremex.academy.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseTitleActivity_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class SetLiveRemindActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SetLiveRemindActivity target;

  /**
   * Kept so unbind can remove the click listener from the same row.
   */
  private View view2131755512;

  private View view2131755510;

  @UiThread
  public SetLiveRemindActivity_ViewBinding(SetLiveRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLiveRemindActivity_ViewBinding(final SetLiveRemindActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Looked up once as a plain View and then cast, so the field and the listener use the same
    // instance.
    view = Utils.findRequiredView(source, R.id.rl_subscribe_course, "field 'rl_subscribe_course' and method 'rl_subscribe_course'");
    target.rl_subscribe_course = Utils.castView(view, R.id.rl_subscribe_course, "field 'rl_subscribe_course'", RelativeLayout.class);
    view2131755512 = view;
    // Debounced so rapid repeat taps on the row reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rl_subscribe_course(clicked);
      }
    });
    target.iv_subscribe_course = Utils.findRequiredViewAsType(source, R.id.iv_subscribe_course, "field 'iv_subscribe_course'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_all_course, "field 'rl_all_course' and method 'rl_all_course'");
    target.rl_all_course = Utils.castView(view, R.id.rl_all_course, "field 'rl_all_course'", RelativeLayout.class);
    view2131755510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rl_all_course(clicked);
      }
    });
    target.iv_all_course = Utils.findRequiredViewAsType(source, R.id.iv_all_course, "field 'iv_all_course'", ImageView.class);
  }

  @Override
  public void unbind() {
    SetLiveRemindActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_subscribe_course = null;
    target.iv_subscribe_course = null;
    target.rl_all_course = null;
    target.iv_all_course = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // the captured target.
    view2131755512.setOnClickListener(null);
    view2131755512 = null;
    view2131755510.setOnClickListener(null);
    view2131755510 = null;

    super.unbind();
  }
}
