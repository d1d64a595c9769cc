/*
 * Connects the fields of ClockTaskSignUpActivity to the views with matching ids in its layout, and
 * releases them again. Binding happens once in a constructor, either against the activity's decor
 * view or against a given root view. unbind then clears the same sixteen fields and refuses to run
 * a second time.
 */
package com.draremex.academy.clockin.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.clockin.R;
import com.draremex.academy.view.Header;

public class ClockTaskSignUpActivity_ViewBinding implements Unbinder {
  private ClockTaskSignUpActivity target;

  public ClockTaskSignUpActivity_ViewBinding(ClockTaskSignUpActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ClockTaskSignUpActivity_ViewBinding(ClockTaskSignUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_person_number = Utils.findRequiredViewAsType(source, R.id.tv_person_number, "field 'tv_person_number'", TextView.class);
    target.tv_person_number_txt = Utils.findRequiredViewAsType(source, R.id.tv_person_number_txt, "field 'tv_person_number_txt'", TextView.class);
    target.webviewDesc = Utils.findRequiredViewAsType(source, R.id.webview_desc, "field 'webviewDesc'", WebView.class);
    target.clockInName = Utils.findRequiredViewAsType(source, R.id.clock_in_name, "field 'clockInName'", TextView.class);
    target.clockInPeopleNumber = Utils.findRequiredViewAsType(source, R.id.clock_in_people_number, "field 'clockInPeopleNumber'", TextView.class);
    target.clockInDate = Utils.findRequiredViewAsType(source, R.id.clock_in_date, "field 'clockInDate'", TextView.class);
    target.clockInTime = Utils.findRequiredViewAsType(source, R.id.clock_in_time, "field 'clockInTime'", TextView.class);
    target.llClockInDetail = Utils.findRequiredViewAsType(source, R.id.ll_clock_in_detail, "field 'llClockInDetail'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // viewLine is declared as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvDescTitle = Utils.findRequiredViewAsType(source, R.id.tv_desc_title, "field 'tvDescTitle'", TextView.class);
    target.tv_study = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'tv_study'", TextView.class);
  }

  @Override
  public void unbind() {
    ClockTaskSignUpActivity target = this.target;
    // The target is held only until the first unbind; a second call throws because the bindings
    // are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared so that the binding keeps no link to
    // the activity.
    this.target = null;

    target.header = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_person_number = null;
    target.tv_person_number_txt = null;
    target.webviewDesc = null;
    target.clockInName = null;
    target.clockInPeopleNumber = null;
    target.clockInDate = null;
    target.clockInTime = null;
    target.llClockInDetail = null;
    target.ivBg = null;
    target.viewLine = null;
    target.llContent = null;
    target.tvDescTitle = null;
    target.tv_study = null;
  }
}
