/*
 * Looks up the header views of a LessonBaseListActivity in its window or in a given root view,
 * stores them in the activity's fields, and clears them again on unbind. Every lookup is optional,
 * so a layout that lacks one of these ids leaves that field null instead of failing, and code
 * using the fields must handle null.
 */
package com.draremex.academy.lesson;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.CircleProgressView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LessonBaseListActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private LessonBaseListActivity target;

  public LessonBaseListActivity_ViewBinding(LessonBaseListActivity target) {
    // With no explicit root, the window's decor view is searched for all ids.
    this(target, target.getWindow().getDecorView());
  }

  public LessonBaseListActivity_ViewBinding(LessonBaseListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.txtName = Utils.findOptionalViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtSection = Utils.findOptionalViewAsType(source, R.id.txt_section, "field 'txtSection'", TextView.class);
    target.layoutProgress = Utils.findOptionalViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", FrameLayout.class);
    target.circleProgress = Utils.findOptionalViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    target.txtProgress = Utils.findOptionalViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    target.layoutTeacher = Utils.findOptionalViewAsType(source, R.id.layout_teacher, "field 'layoutTeacher'", LinearLayout.class);
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    // Plain findViewById with no type check or field description; an absent id also yields null
    // here.
    target.mRlLessonDownload = source.findViewById(R.id.rl_lesson_download);
  }

  @Override
  public void unbind() {
    LessonBaseListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtSection = null;
    target.layoutProgress = null;
    target.circleProgress = null;
    target.txtProgress = null;
    target.layoutTeacher = null;
    target.appBarLayout = null;
    target.mRlLessonDownload = null;

    super.unbind();
  }
}
