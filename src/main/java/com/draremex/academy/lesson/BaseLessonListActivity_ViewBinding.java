/*
 * ButterKnife binding for BaseLessonListActivity. The constructor looks up seven optional views
 * under the source view and assigns them to the activity's fields, leaving any missing one null.
 * unbind nulls those fields and then clears the superclass bindings.
 */
package com.draremex.academy.lesson;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseTitleActivity_ViewBinding;
import com.draremex.academy.view.CircleProgressView;
import com.draremex.academy.view.Header;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseLessonListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private BaseLessonListActivity target;

  @UiThread
  public BaseLessonListActivity_ViewBinding(BaseLessonListActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLessonListActivity_ViewBinding(BaseLessonListActivity target, View source) {
    // The superclass binds first, so BaseTitleActivity's fields are set before these.
    super(target, source);

    this.target = target;

    // The optional lookup returns null instead of throwing when the id is absent, which matches
    // the @Nullable fields.
    target.header = Utils.findOptionalViewAsType(source, R.id.header, "field 'header'", Header.class);
    target.txtName = Utils.findOptionalViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtSection = Utils.findOptionalViewAsType(source, R.id.txt_section, "field 'txtSection'", TextView.class);
    target.circleProgress = Utils.findOptionalViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    target.txtProgress = Utils.findOptionalViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    target.layoutTeacher = Utils.findOptionalViewAsType(source, R.id.layout_teacher, "field 'layoutTeacher'", LinearLayout.class);
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    BaseLessonListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.txtName = null;
    target.txtSection = null;
    target.circleProgress = null;
    target.txtProgress = null;
    target.layoutTeacher = null;
    target.appBarLayout = null;

    // Subclass fields are cleared before the superclass's, the reverse of the binding order.
    super.unbind();
  }
}
